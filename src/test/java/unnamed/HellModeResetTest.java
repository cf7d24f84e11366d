/*
 * Checks that answering no after a hell-mode game starts a normal game, not another hell one.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

import com.doBetter.game.GameMidlet;

public class HellModeResetTest {
    @Test
    public void noAfterAHellGameStartsANormalGame() throws Exception {
        GameCanvas game = toTitle();
        GameMidlet.soundOn = true; // stands for having won level 21 once
        HellModeTest.skipStory(game);
        // With soundOn set, the story leads straight to the yes-or-no question, state 18, without
        // the locked offer.
        waitState(18, 2000);
        HellModeTest.startsIn(game, SOFT_LEFT, true); // yes
        HellModeTest.quitToTitle(game);
        HellModeTest.skipStory(game);
        waitState(18, 2000);
        HellModeTest.startsIn(game, SOFT_RIGHT, false); // no
    }
}
