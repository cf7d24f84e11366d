package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class ItemsTest {
    @Test
    public void walkingOntoADroppedItemTakesItsWeaponAndAmmoAndTenCoins() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        Actor player = game.battleField.player;
        int prop = colourOf("/prop.png"), digit = colourOf("/num.png");
        assertEquals(0, game.weapon);
        assertTrue(PlayFlow.count(181, 305, 190, 316, digit) == 0); // score: one digit

        // stands for a killed enemy dropping the "clear screen" item (maybeDropItem)
        game.itemKind = 5;
        game.itemX = player.x + 70;
        game.itemY = 284;
        game.counters[2] = 0;
        game.itemOnGround = true;
        int itemX = game.itemX;
        // Wait until the item is painted on the ground before walking to it 70 pixels to the
        // right.
        waitFor(() -> PlayFlow.count(itemX, 284, itemX + 16, 300, prop) > 20, 1000);

        hold(RIGHT);
        waitFor(() -> game.itemPicked, 3000);
        release(RIGHT);
        assertFalse("picked up", game.itemOnGround);
        assertEquals("weapon", 5, game.weapon);
        // Picking up weapon 5 leaves 30 - 5 * 5 = 5 rounds of ammo.
        assertEquals("ammo", 30 - 5 * 5, game.ammo);
        assertEquals("score", 10, game.score);

        // the picked item flies to the HUD, then goes
        waitFor(() -> game.pickedX == 154, 2000); // flies sideways from the item to x 154, above the bottom bar
        waitFor(() -> !game.itemPicked, 2000);
        // A second score digit appears here only once the score reaches 10.
        waitFor(() -> PlayFlow.count(181, 305, 190, 316, digit) > 10, 1000); // score: 10
        waitFor(() -> PlayFlow.count(48, 305, 57, 316, digit) > 10
                && PlayFlow.count(48, 305, 63, 316, colourOf("/sign.png")) == 0, 1000); // ammo 5, no dart sign
        assertEquals(7, GameCanvas.state);
    }
}
