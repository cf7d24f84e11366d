/*
 * Opens the music option (state 4) from title item 3. It checks that the left soft key and a tap
 * on its label each flip musicOn, and that the right soft key returns to the title without
 * changing the setting.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class MusicOptionTest {
    @Test
    public void musicOptionTogglesAndGoesBack() throws Exception {
        GameCanvas game = toTitle();
        assertTrue(game.musicOn);
        HelpAboutTest.choose(game, 3);
        waitState(4, 2000);
        press(SOFT_LEFT);
        assertFalse(game.musicOn);
        tap(10, 312);
        assertTrue("the label toggles too", game.musicOn);
        press(SOFT_LEFT);
        press(SOFT_RIGHT);
        waitState(1, 2000);
        assertFalse(game.musicOn);
    }
}
