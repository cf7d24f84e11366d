package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.doBetter.game.GameMidlet;

public class NewGameTest {
    @Test
    public void newGameLoadsTellsTheStoryOffersHellModeAndRunsIn() throws Exception {
        GameCanvas game = toTitle();
        assertFalse("hell mode locked", GameMidlet.soundOn);
        HelpAboutTest.choose(game, 0);
        // Either state is accepted because loading can already be showing when the check first
        // runs.
        waitFor(() -> GameCanvas.state == 6 || GameCanvas.state == 5, 2000);
        waitState(5, 15000);
        // A prevState of 6 shows the story was reached through the loading screen.
        assertEquals("the story comes through loading", 6, GameCanvas.prevState);
        ScrollingText story = game.story;
        // the text scrolls by itself only when it is longer than its box (here the font makes it fit)
        assertEquals(story.lineHeight * story.lines.length > story.clipHeight, story.scrolling);
        waitFor(() -> PlayFlow.count(5, 20, 235, 300, 0) > 300, 2000); // the story text
        if (!story.scrolling)
            press(SOFT_LEFT); // the left soft key (滚动) starts it
        assertTrue(story.scrolling);
        // The offset is taken here so the wait below can see the text move.
        int offset = story.scrollOffset;
        waitFor(() -> story.scrollOffset != offset, 1000);
        press(SOFT_LEFT);
        assertFalse("the left soft key pauses", story.scrolling);
        int stopped = story.scrollOffset;
        pause(400);
        assertEquals("no scrolling while paused", stopped, story.scrollOffset);
        press(SOFT_LEFT);
        assertTrue("and resumes", story.scrolling);
        waitFor(() -> story.scrollOffset != stopped, 1000);
        // a text box made with no text paints nothing
        new ScrollingText(null, 230, 280, 12, 5, KeyState.smallFont).paint(Image.createImage(240, 320).getGraphics(), 5, 20, -1, 0);

        press(SOFT_RIGHT); // skip
        waitState(16, 2000);
        assertEquals("the hell-mode offer", 3, game.subState);
        waitFor(() -> PlayFlow.count(0, 40, 240, 280, 0) > 200, 2000);
        // FIRE is held until state 8 so the answer is not lost between ticks.
        hold(FIRE); // the stand-in answers unpaid
        waitState(8, 2000);
        release(FIRE);
        assertFalse("normal game", game.hellMode);
        Actor player = game.battleField.player;
        int y0 = player.y;
        // y0 is taken at the start of state 8, and the run-in must move the player down from it.
        waitFor(() -> player.y > y0, 1000); // runs in, falling to the floor

        waitState(7, 5000);
        assertEquals("hit points", 5, player.hitPoints);
        assertEquals("lives", 3, player.lives);
        assertEquals("level", 1, game.level);
        // 320 - 40 - 20 = 260, the floor y also used by the movement tests.
        assertEquals("on the floor", 320 - 40 - 20, player.y);
        waitFor(() -> PlayFlow.count(0, 0, 166, 32, colourOf("/playerhead.png")) > 1000, 2000); // the HUD
    }
}
