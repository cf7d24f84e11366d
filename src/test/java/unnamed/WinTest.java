/*
 * Plays from a cleared record store to the last boss and beats it, bringing up a four-line dialog
 * (state 10). Two FIRE presses return to play, where item kind 8 drops and is left to vanish. Play
 * then goes to state 15 and through loading to state 13 at level 21, where GameMidlet.soundOn
 * becomes true. A score of 500 and a FIRE press open the high-score table with the name entry on
 * row 0.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

import com.doBetter.game.GameMidlet;

public class WinTest {
    @Test
    public void beatingTheLastBossShowsTheWinScreenUnlocksHellModeAndAKeyGoesToTheNameEntry() throws Exception {
        clearRecordStores();
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        GameStage stage = BossEntranceTest.toBoss(game, 20);
        BossEntranceTest.skipScript(game);
        BossDefeatTest.lastCharge(game);
        assertEquals(10, GameCanvas.state);
        assertEquals(4, GameCanvas.dialogLines.length); // 山田秀作：哼！打到现在 ...
        press(FIRE);
        press(FIRE);
        waitState(7, 1000);
        assertEquals(8, game.itemKind);
        assertFalse("locked until won", GameMidlet.soundOn);
        waitFor(() -> game.itemFalling || game.itemOnGround, 1000);
        waitFor(() -> !game.itemFalling && !game.itemOnGround, 6000); // the extra life left lying: it goes
        waitState(15, 2000);
        waitState(13, 8000); // walked off, loading: no level 22
        assertEquals(6, GameCanvas.prevState);
        assertEquals(21, game.level);
        assertTrue("hell mode unlocked", GameMidlet.soundOn);
        waitFor(() -> pixel(screen(), 120, 160) == colourOf("/gameover.png"), 1000);
        pause(500);
        assertEquals("waits for a key", 13, GameCanvas.state);

        game.score = 500; // stands for the points of the enemies killed on the way; beats the empty table
        press(FIRE);
        waitState(11, 2000);
        assertEquals("name entry at rank 1", 0, game.highScores.editRow);
        assertEquals(500, HighScoreTable.scores[0]);
    }
}
