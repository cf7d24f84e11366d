/*
 * Opens the high-score table (state 11) from title item 1 on a cleared record store. It checks by
 * pixel colour that each of five rows shows a rank and a score in the num.png colour and a name in
 * the letter.png colour. It then leaves the table by FIRE, by each soft key and by a tap on each
 * soft-key label, each time returning to the title (state 1). Finally it checks that the top score
 * is still 0.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class HighScoreViewTest {
    @Test
    public void titleItemOneShowsTheTableAndFireSoftKeysOrTheirLabelsGoBack() throws Exception {
        clearRecordStores();
        GameCanvas game = toTitle();
        int digit = colourOf("/num.png"), letter = colourOf("/letter.png");
        HelpAboutTest.choose(game, 1);
        waitState(11, 2000);
        waitFor(() -> PlayFlow.count(31, 70, 40, 81, digit) > 0, 2000);
        for (int row = 0; row < 5; row++) {
            // Row 0 starts at y 70 and each later row sits 36 lower, so row 4 is at 70 + 144 =
            // 214.
            int y = 70 + 36 * row;
            assertTrue("rank " + (row + 1), PlayFlow.count(31, y, 40, y + 11, digit) > 0);
            assertTrue("name in letter.png", PlayFlow.count(80, y, 113, y + 11, letter) > 0);
            assertTrue("score in num.png", PlayFlow.count(191, y, 200, y + 11, digit) > 0);
        }
        assertTrue("soft-key labels", PlayFlow.count(2, 300, 30, 318, 0) > 0 && PlayFlow.count(210, 300, 238, 318, 0) > 0);
        press(FIRE);
        waitState(1, 2000);

        int[] backKeys = { SOFT_LEFT, SOFT_RIGHT };
        for (int key : backKeys) {
            HelpAboutTest.choose(game, 1);
            waitState(11, 2000);
            press(key);
            waitState(1, 2000);
        }
        int[] labelX = { 10, 230 };
        for (int x : labelX) {
            HelpAboutTest.choose(game, 1);
            waitState(11, 2000);
            tap(x, 312);
            waitState(1, 2000);
        }
        assertEquals("viewing leaves the table alone", 0, HighScoreTable.scores[0]);
    }
}
