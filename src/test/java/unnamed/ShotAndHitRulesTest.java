/*
 * Calls the game's shot and hit rules directly while play is paused, so no tick moves shots or the
 * player in between. Each shot kind is stepped with updateShot and its end position is checked.
 * Then hurtByShot and hurtByEnemy are shown to take one hit point only when the scene is not
 * blinking.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class ShotAndHitRulesTest {
    /** Moves the shot frame by frame (GameCanvas.updateShot) until done or exploding; returns the frames. */
    static int fly(GameCanvas game, Shot s, int[] topY) {
        int frames = 0;
        // The 100-frame cap ends the loop even for a shot that never finishes; topY keeps the
        // highest point reached, which is the smallest y, for the bomb check.
        while (!s.done && !s.exploding && frames < 100) {
            game.updateShot(s);
            topY[0] = Math.min(topY[0], s.y);
            frames++;
        }
        return frames;
    }

    @Test
    public void shotsFlyTheirWayAndRangeAndAHitCostsOneHitPointUntilTheBlinkEnds() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        press(SOFT_RIGHT); // the pause menu: the game stands still while the rules are called
        waitState(12, 2000);
        int[] top = { 999 };

        Shot dart = new Shot(0, 0, 200, 3);
        fly(game, dart, top);
        assertTrue(dart.done);
        assertEquals("the dart's range", 120, dart.x);
        Shot longShot = new Shot(1, 0, 200, 3);
        fly(game, longShot, top);
        assertEquals("the long shot flies to the edge", 225, longShot.x);
        Shot scatter = new Shot(2, 230, 200, 2);
        fly(game, scatter, top);
        assertEquals(0, scatter.x);
        Shot diagonal = new Shot(4, 100, 200, 7); // down-right
        fly(game, diagonal, top);
        assertEquals("stops above the floor", 288, diagonal.y);
        // Direction 7 moves equally in x and y: falling from 200 to 288 takes 88 pixels, so x goes
        // from 100 to 188.
        assertEquals(100 + 88, diagonal.x);
        Shot up = new Shot(4, 100, 200, 0);
        fly(game, up, top);
        assertEquals(0, up.y);

        top[0] = 999;
        Shot bomb = new Shot(3, 100, 277, 3); // thrown from the floor
        int frames = fly(game, bomb, top);
        // Thrown from y 277, the bomb peaks at 235, 42 higher, then falls to 295 and explodes,
        // having moved 6 pixels right on every frame.
        assertEquals("rises 42", 235, top[0]);
        assertTrue("then explodes at the floor", bomb.exploding && !bomb.done);
        assertEquals(295, bomb.y);
        assertEquals(100 + 6 * frames, bomb.x);
        Shot wallBomb = new Shot(3, 230, 200, 3);
        game.updateShot(wallBomb);
        assertTrue("explodes at the wall", wallBomb.exploding);
        // At x 230 the bomb explodes on its first step without moving.
        assertEquals(230, wallBomb.x);

        GameScene scene = game.battleField;
        Actor player = scene.player, enemy = new Actor(1, 0, 0);
        player.hitPoints = 3;
        scene.blinking = false;
        game.hurtByShot(new Shot(0, player.x + 40, player.y, 2)); // an enemy's shot
        assertEquals(2, player.hitPoints);
        assertTrue(scene.blinking);
        game.hurtByEnemy(enemy); // a touch while blinking
        assertEquals("no loss while blinking", 2, player.hitPoints);
        scene.blinking = false; // stands for the blink running out (20 frames of play)
        game.hurtByEnemy(enemy);
        assertEquals("a touch costs one too", 1, player.hitPoints);
        // Losing a hit point leaves the state alone: the game is still paused.
        assertEquals(12, GameCanvas.state);
    }
}
