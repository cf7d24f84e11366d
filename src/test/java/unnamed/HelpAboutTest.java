/*
 * Opens help and about from the title menu, checks each draws text, and returns to the title by
 * the right soft key or a tap on its label.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class HelpAboutTest {
    /**
     * Counts non-black pixels, alpha ignored, across full rows top to bottom-1, as a sign that
     * text was drawn.
     */
    static int litPixels(int top, int bottom) {
        int[] s = screen();
        int n = 0;
        for (int y = top; y < bottom; y++)
            for (int x = 0; x < WIDTH; x++)
                if ((pixel(s, x, y) & 0xffffff) != 0) n++;
        return n;
    }

    static void choose(GameCanvas game, int item) {
        while (game.cursor != item)
            press(RIGHT);
        waitFor(() -> !game.cursorSpinning, 2000);
        press(FIRE);
    }

    @Test
    public void helpAndAboutListsGoBackWithTheRightSoftKeyOrItsLabel() throws Exception {
        GameCanvas game = toTitle();
        choose(game, 2);
        waitState(2, 2000);
        waitFor(() -> litPixels(60, 260) > 300, 2000);
        press(DOWN);
        // DOWN on a one-page help leaves page at 0.
        assertEquals("the help fits one page", 0, game.page);
        press(SOFT_RIGHT);
        waitState(1, 2000);

        choose(game, 4);
        waitState(3, 2000);
        waitFor(() -> litPixels(60, 260) > 200, 2000);
        tap(230, 312);
        waitState(1, 2000);
    }
}
