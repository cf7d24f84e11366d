/*
 * Checks the in-play item panel (state 17), which opens from the left soft key or a tap on its
 * label. UP and DOWN move subState between rows 0 and 1 and the red text follows. FIRE, or a tap
 * on a row, opens that row's purchase prompt (state 16).
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class ItemPanelTest {
    /**
     * Counts strong-red pixels in a 24-pixel-high band of the panel's columns, x 176 to 239,
     * starting at top. A pixel counts when its red byte is over 150 and its green and blue bytes
     * are under 100.
     */
    static int reddish(int top) { // the chosen row's text is red (antialiased)
        int[] s = screen();
        int n = 0;
        for (int y = top; y < top + 24; y++)
            for (int x = 176; x < 240; x++) {
                int c = pixel(s, x, y);
                if ((c >> 16 & 0xff) > 150 && (c >> 8 & 0xff) < 100 && (c & 0xff) < 100) n++;
            }
        return n;
    }

    static void chosenRowIs(int row) {
        // 24 - 24 * row is the other row's top: row 0 checks bands 0 and 24, and row 1 checks
        // bands 24 and 0.
        waitFor(() -> reddish(24 * row) > 0 && reddish(24 - 24 * row) == 0, 2000);
    }

    static void backToPlay() {
        press(SOFT_RIGHT); // the prompt's cancel
        waitState(7, 2000);
    }

    @Test
    public void softKeyOrLabelOpensThePanelUpDownChooseFireOrARowTapOpensThePrompt() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        press(SOFT_LEFT);
        waitState(17, 2000);
        assertEquals(0, game.subState);
        waitFor(() -> PlayFlow.count(176, 0, 240, 48, colourOf("/dialogframe.png")) > 1000, 2000);
        chosenRowIs(0);
        press(DOWN);
        assertEquals(1, game.subState);
        chosenRowIs(1);
        press(UP);
        assertEquals(0, game.subState);
        chosenRowIs(0);
        press(FIRE);
        waitState(16, 2000);
        assertEquals("散射飞镖 prompt", 0, game.subState);
        backToPlay();

        int labelY = 298 - GameCanvas.fontHeight / 2; // the 道具 label
        int[] rowY = { 36, 12 };
        for (int y : rowY) {
            tap(12, labelY);
            waitState(17, 2000);
            tap(208, y);
            waitState(16, 2000);
            // Rows are 24 pixels high, so y 36 maps to row 1 and y 12 to row 0.
            assertEquals("row tapped", y / 24, game.subState);
            backToPlay();
        }
    }
}
