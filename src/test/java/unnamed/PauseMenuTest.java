/*
 * Drives the pause menu (state 12) by keys: the right soft key pauses play and drops the audio
 * manager, and the cursor moves over five rows. The test continues play, then opens help and the
 * music option and returns from each. It turns music off, so neither resuming play nor starting
 * the next stage brings an audio manager back. Last it goes back to the title through loading,
 * which clears the player and the bullet images.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class PauseMenuTest {
    /** The pause menu's highlighted row (systemmenu1.png) stands at row `row`. */
    static boolean highlighted(int row) throws Exception {
        // A row counts as highlighted when more than 100 pixels in the band from 1 to 19 below its
        // top, x 82 to 157, match the systemmenu1.png colour.
        return PlayFlow.count(82, GameCanvas.pauseItemY[row] + 1, 158, GameCanvas.pauseItemY[row] + 19, colourOf("/systemmenu1.png")) > 100;
    }

    static void pauseByKey() {
        press(SOFT_RIGHT);
        waitState(12, 2000);
        assertNull("music stops", GameCanvas.audioManager);
    }

    @Test
    public void pauseMenuByKeysContinuesShowsHelpSwitchesMusicOffAndGoesBackToTheTitle() throws Exception {
        GameCanvas game = toTitle();
        assertTrue(game.musicOn);
        PlayFlow.newGame(game);
        assertNotNull("the stage's music plays", GameCanvas.audioManager);

        pauseByKey();
        waitFor(() -> highlighted(0), 1000);
        press(SOFT_LEFT); // takes row 0, continue
        waitState(7, 1000);
        assertNotNull("music resumes", GameCanvas.audioManager);

        pauseByKey();
        press(DOWN);
        waitFor(() -> highlighted(1) && !highlighted(0), 1000);
        press(FIRE);
        waitState(2, 1000); // help
        waitFor(() -> HelpAboutTest.litPixels(60, 260) > 300, 1000);
        press(SOFT_RIGHT);
        waitState(12, 1000);

        // The cursor is still on row 1 after help, so one DOWN reaches row 2, the music option.
        press(DOWN);
        assertEquals(2, game.cursor);
        press(FIRE);
        waitState(4, 1000); // music option
        press(SOFT_LEFT);
        assertFalse(game.musicOn);
        press(SOFT_RIGHT);
        waitState(12, 1000);
        // Two UPs from row 2 reach row 0, continue.
        press(UP);
        press(UP);
        press(FIRE);
        waitState(7, 1000);
        assertNull("music off stays off", GameCanvas.audioManager);

        pauseByKey();
        // From row 0, UP wraps to row 4; one more UP reaches row 3, which leads back to the title.
        press(UP);
        assertEquals("wraps round", 4, game.cursor);
        press(UP);
        press(FIRE); // back to the title
        waitState(1, 8000);
        assertEquals("through loading", 6, GameCanvas.prevState);
        assertNull("stage unloaded", game.battleField.player);
        assertNull(game.bulletImages);

        PlayFlow.newGame(game);
        assertNull("no music with the next stage", GameCanvas.audioManager);
    }
}
