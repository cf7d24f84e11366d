package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class EndScreenKeyTest {
    @Test
    public void fireThatClosesTheLoseScreenDoesNotAlsoConfirmTheName() throws Exception {
        clearRecordStores();
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        game.score = 100; // stands for the points of the enemies killed
        PlayFlow.loseLastLife(game);
        // press holds FIRE for 200 ms. If that same press reached the name entry, it would confirm
        // the name and leave state 11.
        press(FIRE); // "any key" on the lose screen
        pause(500);
        assertEquals("the name entry waits for its own keys", 11, GameCanvas.state);
        assertEquals(0, game.highScores.editRow);
    }
}
