/*
 * Buys items through the item panel's purchase prompt. It checks that FIRE changes the weapon and
 * ammo only once SmsSender.paid is set, and that the right soft key leaves the weapon as it is.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class PurchaseTest {
    /** Item panel, the item's row, its purchase prompt, then the given key. */
    static void buy(GameCanvas game, int item, int key) {
        press(SOFT_LEFT);
        waitState(17, 2000);
        // The panel opens on row 0, so one DOWN chooses item 1.
        if (item == 1) press(DOWN);
        press(FIRE);
        waitState(16, 2000);
        assertEquals(item, game.subState);
        waitFor(() -> PlayFlow.count(0, 40, 240, 280, 0) > 200, 2000);
        press(key);
        waitState(7, 2000);
    }

    @Test
    public void fireBuysOnlyWhenPaidSoftRightCancels() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        int ammo = game.ammo;
        buy(game, 0, FIRE); // unpaid
        assertEquals("weapon unchanged", 0, game.weapon);
        assertEquals(ammo, game.ammo);

        SmsSender.paid = true;
        buy(game, 0, FIRE);
        assertEquals("散射飞镖", 4, game.weapon);
        assertEquals(100, game.ammo);
        // Lowering ammo before the next purchase shows that buying sets ammo to 100 rather than
        // keeping the old count.
        game.ammo = 7; // stands for shots fired since
        buy(game, 1, FIRE);
        assertEquals("轰天雷", 5, game.weapon);
        assertEquals(100, game.ammo);
        buy(game, 0, SOFT_RIGHT);
        assertEquals("cancelled", 5, game.weapon);
    }
}
