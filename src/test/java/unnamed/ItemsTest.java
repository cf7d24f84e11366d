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
        assertEquals(0, game.scrollX);
        assertTrue(PlayFlow.count(181, 305, 190, 316, digit) == 0); // coins: one digit

        // stands for a killed enemy dropping the "clear screen" item (maybeSpawnTarget)
        game.aimTarget = 5;
        game.cursorX = player.x + 70;
        game.cursorY = 284;
        game.counters[2] = 0;
        game.attacking = true;
        int itemX = game.cursorX;
        waitFor(() -> PlayFlow.count(itemX, 284, itemX + 16, 300, prop) > 20, 1000);

        hold(RIGHT);
        waitFor(() -> game.hitFlash2, 3000);
        release(RIGHT);
        assertFalse("picked up", game.attacking);
        assertEquals("weapon", 5, game.scrollX);
        assertEquals("ammo", 30 - 5 * 5, game.ammo);
        assertEquals("coins", 10, game.coins);

        // the picked item flies to the HUD, then goes
        waitFor(() -> game.hitX == 154, 2000); // flies sideways from the item to x 154, above the bottom bar
        waitFor(() -> !game.hitFlash2, 2000);
        waitFor(() -> PlayFlow.count(181, 305, 190, 316, digit) > 10, 1000); // coins: 10
        waitFor(() -> PlayFlow.count(48, 305, 57, 316, digit) > 10
                && PlayFlow.count(48, 305, 63, 316, colourOf("/sign.png")) == 0, 1000); // ammo 5, no dart sign
        assertEquals(7, GameCanvas.state);
    }
}
