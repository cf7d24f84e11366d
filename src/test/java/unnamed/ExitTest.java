/*
 * Checks that the title menu's exit item ends the game: LEFT takes the cursor to item 5, then FIRE
 * once it stops spinning.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

import com.doBetter.game.GameMidlet;

public class ExitTest {
    @Test
    public void exitItemEndsTheMidlet() throws Exception {
        GameCanvas game = toTitle();
        press(LEFT);
        assertEquals(5, game.cursor);
        waitFor(() -> !game.cursorSpinning, 2000);
        press(FIRE);
        // The emulator then shows its launcher instead of the game.
        waitFor(GameHarness::destroyed, 3000);
        assertNull(GameMidlet.instance);
    }
}
