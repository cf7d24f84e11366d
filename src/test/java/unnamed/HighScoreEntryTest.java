package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class HighScoreEntryTest {
    static final int KEY_0 = '0'; // a key with no use in the name entry

    @Test
    public void aBeatingScoreIsRankedNamedSavedAndReadBackALowOneGoesStraightToTheTitle() throws Exception {
        clearRecordStores();
        GameCanvas game = toTitle();
        HighScoreTable.scores = new int[] { 900, 700, 500, 300, 100 }; // stands for earlier games (empty store: kept in memory)
        HighScoreTable.names = new String[] { "AAA", "BBB", "CCC", "DDD", "EEE" };
        PlayFlow.newGame(game);
        game.score = 600; // stands for the points of the enemies killed
        PlayFlow.loseLastLife(game);
        waitFor(() -> pixel(screen(), 120, 160) == colourOf("/gamelose.png"), 2000);
        press(KEY_0);
        waitState(11, 2000);
        // 600 goes between 700 and 500, and 100 drops off the end.
        assertArrayEquals("inserted at rank 3", new int[] { 900, 700, 600, 500, 300 }, HighScoreTable.scores);
        assertEquals("DDD", HighScoreTable.names[4]);
        assertEquals(2, game.highScores.editRow);
        // Row 2 is at 70 + 36 * 2 = 142, so the underline is at y 155.
        int y = 70 + 36 * 2 + 13; // the underline under the letter place
        // 18 = a 9-pixel-wide cell x 2 rows, all white.
        waitFor(() -> PlayFlow.count(80, y, 89, y + 2, 0xffffffff) == 18, 2000);

        press(DOWN);             // A -> B
        press(RIGHT);            // place 2
        // The underline has moved to place 2 (x 92..100) and place 1 holds no pixel of colour 0.
        waitFor(() -> PlayFlow.count(92, y, 101, y + 2, 0xffffffff) == 18 && PlayFlow.count(80, y, 89, y + 2, 0) == 0, 2000);
        press(UP);               // A -> Z
        press(RIGHT);
        press(RIGHT);            // wraps to place 1
        press(LEFT);             // wraps to place 3
        press(DOWN);
        press(DOWN);             // A -> C
        assertEquals(11, GameCanvas.state);
        press(FIRE);
        waitState(1, 8000);
        assertEquals("through loading", 6, GameCanvas.prevState);
        // Place 1 went A -> B, place 2 A -> Z, place 3 A -> C.
        assertEquals("BZC", HighScoreTable.names[2]);

        PlayFlow.newGame(game);
        // Below 300, so the end screen goes straight on without a name entry.
        game.score = 250; // below the lowest score, 300
        game.setState((byte) 13); // stands for winning level 21
        waitFor(() -> pixel(screen(), 120, 160) == colourOf("/gameover.png"), 2000);
        press(KEY_0);
        waitState(1, 8000);
        assertEquals("no entry: through loading", 6, GameCanvas.prevState);
        assertEquals(300, HighScoreTable.scores[4]);

        // Fresh statics, so the table is only the one read back from the record store.
        startFresh(); // the phone starts the game again: the table comes from the record store
        waitFor(() -> ((Number) getStatic("unnamed.GameCanvas", "state")).intValue() == 1, 20000);
        assertArrayEquals(new int[] { 900, 700, 600, 500, 300 }, (int[]) getStatic("unnamed.HighScoreTable", "scores"));
        assertArrayEquals(new String[] { "AAA", "BBB", "BZC", "CCC", "DDD" }, (String[]) getStatic("unnamed.HighScoreTable", "names"));
    }
}
