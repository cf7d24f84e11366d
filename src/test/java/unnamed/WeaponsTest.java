/*
 * Fires each weapon once during play and checks the shots it puts in the scene, written as
 * kind/dir. Weapon 5 flashes the screen and hits every enemy, and weapons 0 to 2 throw one or
 * three forward shots. Weapon 4 throws five directions, and weapon 3 throws a bomb that arcs up
 * and explodes ahead. Spending the last round keeps the weapon until the next FIRE, which falls
 * back to darts and swaps the HUD's ammo digits for the dart sign.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WeaponsTest {
    /** Throws one volley of `weapon` (set as if picked up) and returns the shots it made. */
    static List<Shot> fire(GameCanvas game, int weapon, int ammo) throws Exception {
        GameScene scene = game.battleField;
        // Waits until no shot is in flight and the private attacking flag, read by reflection, is
        // false, so the shots collected come from this FIRE alone.
        waitFor(() -> scene.shots.isEmpty() && !(Boolean) get(scene, "attacking"), 4000);
        game.weapon = weapon; // stands for a picked-up weapon and its ammo
        game.ammo = (byte) ammo;
        hold(FIRE);
        // Weapon 5 adds no shot but sets specialActive, so either one ends the wait.
        waitFor(() -> !scene.shots.isEmpty() || scene.specialActive, 1000);
        release(FIRE);
        List<Shot> shots = new ArrayList<>();
        for (Object o : scene.shots.toArray()) shots.add((Shot) o);
        return shots;
    }

    static String pattern(List<Shot> shots) {
        StringBuilder b = new StringBuilder();
        for (Shot s : shots) b.append(s.kind).append('/').append(s.dir).append(' ');
        return b.toString().trim();
    }

    @Test
    public void eachWeaponThrowsItsPatternAndAmmoFallsBackToDarts() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        Actor player = game.battleField.player;

        // Waits for an enemy walking on the floor (state 2), so weapon 5 has a target and the kill
        // count can rise.
        waitFor(() -> game.playerView.actors.stream().anyMatch(a -> ((Actor) a).state == 2), 5000);
        fire(game, 5, 3);
        assertTrue(game.battleField.specialActive);
        waitFor(() -> PlayFlow.count(0, 0, 240, 320, 0xffffffff) > 70000, 1000); // the screen flashes
        for (Object o : game.playerView.actors.toArray())
            assertTrue("every enemy in the field is hit", ((Actor) o).state == 5 || ((Actor) o).state == 0);
        waitFor(() -> game.kills > 0, 2000);

        assertEquals("0/3", pattern(fire(game, 0, 3)));
        assertEquals("1/3", pattern(fire(game, 1, 3)));
        List<Shot> scatter = fire(game, 2, 3);
        assertEquals("2/3 2/3 2/3", pattern(scatter));
        // The three scatter shots come out at rising y, from top to bottom.
        assertTrue("three heights", scatter.get(0).y < scatter.get(1).y && scatter.get(1).y < scatter.get(2).y);
        assertEquals("8-way on the floor: no downward shots", "4/0 4/2 4/4 4/3 4/6", pattern(fire(game, 4, 3)));

        Shot bomb = fire(game, 3, 3).get(0);
        assertEquals(3, bomb.kind);
        int y0 = bomb.y, x0 = bomb.x;
        waitFor(() -> !bomb.rising, 2000);
        assertTrue("arcs up: " + y0 + " -> " + bomb.y, bomb.y < y0 - 20);
        waitFor(() -> bomb.exploding, 2000);
        assertTrue("forward", bomb.x > x0);
        // A bomb that meets an enemy explodes above the floor, so either the floor y of 295 or a
        // further kill passes.
        assertTrue("explodes at the floor or on an enemy", bomb.y == 295 || game.kills > 1);
        waitFor(() -> PlayFlow.count(0, 200, 240, 300, colourOf("/explode.png")) > 50, 1000);

        // the last shot of a weapon, then darts again
        assertEquals("1/3", pattern(fire(game, 1, 1)));
        // Firing the one remaining round leaves ammo at 0 but keeps weapon 1 until the next press.
        assertEquals(0, game.ammo);
        assertEquals(1, game.weapon);
        int digit = colourOf("/num.png"), sign = colourOf("/sign.png");
        waitFor(() -> PlayFlow.count(48, 305, 63, 316, digit) > 10, 1000); // HUD: ammo 0
        game.ammo = 0; // keep the weapon as it was: fire() sets it
        GameScene scene = game.battleField;
        waitFor(() -> scene.shots.isEmpty() && !(Boolean) get(scene, "attacking"), 4000);
        press(FIRE);
        assertEquals("falls back to the dart", 0, game.weapon);
        waitFor(() -> PlayFlow.count(48, 305, 63, 316, sign) > 10 && PlayFlow.count(48, 305, 63, 316, digit) == 0, 1000);
        assertEquals(7, GameCanvas.state);
    }
}
