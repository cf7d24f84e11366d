package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

import com.doBetter.game.GameMidlet;

public class HellModeTest {
    /** From the title: new game, skip the story with the right soft key. */
    static void skipStory(GameCanvas game) {
        HelpAboutTest.choose(game, 0);
        waitState(5, 15000);
        press(SOFT_RIGHT);
    }

    /** Play, then the pause menu's fourth item (back to the title). */
    static void quitToTitle(GameCanvas game) {
        waitState(7, 10000);
        press(SOFT_RIGHT);
        waitState(12, 2000);
        while (game.cursor != 3) press(DOWN);
        press(FIRE);
        waitState(1, 8000);
    }

    static void startsIn(GameCanvas game, int key, boolean hell) {
        // The key stays held until the run-in starts, then hellMode is read.
        hold(key);
        waitState(8, 2000); // the run-in
        release(key);
        assertEquals("hell mode", hell, game.hellMode);
    }

    @Test
    public void lockedOfferUnpaidPlaysNormalPaidUnlocksAndAsksYesOrNo() throws Exception {
        GameCanvas game = toTitle();
        skipStory(game);
        waitState(16, 2000);
        // The same state 16 as the continue offer, which has subState 2.
        assertEquals(3, game.subState);
        waitFor(() -> PlayFlow.count(0, 40, 240, 280, 0) > 200, 2000);
        startsIn(game, FIRE, false); // unpaid
        assertFalse("still locked", GameMidlet.soundOn);
        quitToTitle(game);

        SmsSender.paid = true;
        skipStory(game);
        waitState(16, 2000);
        // Paid: FIRE leads to state 18, the yes/no question.
        press(FIRE);
        waitState(18, 2000);
        assertTrue("unlocked", GameMidlet.soundOn);
        waitFor(() -> PlayFlow.count(0, 150, 240, 180, 0) > 50, 2000); // 是否挑战地狱模式
        startsIn(game, SOFT_RIGHT, false); // no
        quitToTitle(game);
        SmsSender.paid = false;

        skipStory(game);
        waitState(18, 2000); // unlocked: no offer any more
        startsIn(game, SOFT_LEFT, true); // yes
    }
}
