package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class DeathTest {
    /** Pixels of block.png's colour in hit-point slot `slot` (x 136 - slot*26, y 4..8). */
    static int block(int slot) throws Exception {
        // Each slot is 26 pixels wide: slot 0 spans x 136..161, slot 4 spans x 32..57.
        return PlayFlow.count(136 - slot * 26, 4, 162 - slot * 26, 9, colourOf("/block.png"));
    }

    @Test
    public void enemiesWearDownTheHitPointsTheHudShowsItAndTheLastLifeEndsTheGame() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        Actor player = game.battleField.player;
        // At full hit points no slot is filled. Each lost point fills the next slot from slot 0.
        assertEquals(0, block(0) + block(1) + block(2) + block(3) + block(4));
        assertTrue("lives", PlayFlow.count(36, 16, 45, 27, colourOf("/num.png")) > 10);
        assertTrue("weapon icon", PlayFlow.count(18, 303, 34, 319, colourOf("/prop.png")) > 10);
        assertTrue("score", PlayFlow.count(172, 305, 181, 316, colourOf("/num.png")) > 10);

        // standing still, the enemies' shots and touches take the hit points
        waitFor(() -> player.hitPoints == 4, 10000);
        waitFor(() -> block(0) > 0 && block(1) == 0, 1000);
        waitFor(() -> player.hitPoints == 3, 10000);
        waitFor(() -> block(1) > 0 && block(2) == 0, 1000);
        waitFor(() -> player.hitPoints == 1, 20000);
        waitFor(() -> block(3) > 0, 1000);
        int[] seen = new int[2]; // the last one blinks: white, then not
        // Slot 4 is 26 x 5 = 130 pixels. All white counts as lit and anything else as unlit, and
        // both phases must be seen.
        waitFor(() -> { int w = PlayFlow.count(32, 4, 58, 9, 0xffffffff);
            seen[w == 26 * 5 ? 0 : 1]++; return seen[0] > 0 && seen[1] > 0; }, 2000);

        waitState(9, 10000); // the last hit point: the death animation
        assertEquals(0, player.hitPoints);
        assertEquals(3, player.lives);
        waitState(8, 5000);
        assertEquals("a life less", 2, player.lives);
        waitState(7, 5000);
        assertEquals(5, player.hitPoints);
        waitFor(() -> block(0) == 0, 1000);

        // With one life left the next death ends the game.
        player.lives = 1; // stands for losing the second life the same way
        waitState(9, 30000);
        waitState(14, 5000);
        waitFor(() -> PlayFlow.count(20, 110, 220, 210, colourOf("/gamelose.png")) > 5000, 1000);
        assertEquals(0, player.lives);
        waitState(16, 4000); // 30 frames later, no key: the continue offer
        assertEquals(2, game.subState);
        assertEquals("no kills", 0, game.score);
        press(FIRE); // unpaid; a score of 0 does not beat the table
        waitState(1, 8000);
        assertEquals("through loading", 6, GameCanvas.prevState);
        assertNull("stage unloaded", game.battleField.player);
    }
}
