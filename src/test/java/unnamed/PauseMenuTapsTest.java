/*
 * Pauses play by tapping the bottom right corner and drives the five pause rows by taps. Help and
 * the music option each return to the pause menu, and continue resumes play along with its music.
 * The fourth row unloads the stage and returns to the title through loading. The fifth row ends
 * the midlet, leaving no audio manager.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

import com.doBetter.game.GameMidlet;

public class PauseMenuTapsTest {
    /**
     * Taps at the screen's middle column, 10 pixels below the row's top taken from
     * GameCanvas.pauseItemY.
     */
    static void tapRow(int row) { tap(120, GameCanvas.pauseItemY[row] + 10); }

    static void pauseByTap() {
        tap(224, 310); // the bottom right corner of the play screen
        waitState(12, 2000);
        assertNull("music stops", GameCanvas.audioManager);
    }

    @Test
    public void pauseMenuByTapsHelpMusicContinueBackToTheTitleAndExit() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        assertNotNull(GameCanvas.audioManager);

        pauseByTap();
        tapRow(1);
        waitState(2, 1000);
        tap(230, 312); // 返回
        waitState(12, 1000);
        tapRow(2);
        waitState(4, 1000);
        tap(10, 312); // music off
        tap(10, 312); // and on again
        assertTrue(game.musicOn);
        tap(230, 312);
        waitState(12, 1000);
        tapRow(0);
        waitState(7, 1000);
        assertNotNull("music resumes", GameCanvas.audioManager);

        pauseByTap();
        tapRow(3);
        waitState(1, 8000);
        assertEquals(6, GameCanvas.prevState);
        assertNull("stage unloaded", game.battleField.player);

        PlayFlow.newGame(game);
        assertNotNull(GameCanvas.audioManager);
        pauseByTap();
        tapRow(4); // exit
        waitFor(GameHarness::destroyed, 3000);
        assertNull(GameMidlet.instance);
        assertNull("no music left playing", GameCanvas.audioManager);
    }
}
