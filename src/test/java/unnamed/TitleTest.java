/*
 * Follows start-up from the splash through the cp.png screen (state 0) and loading to the title
 * (state 1). It then moves the menu cursor over six items with the arrow keys and with taps at y
 * 270. Help opens from a tap and the high-score table from the left soft key.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class TitleTest {
    @Test
    public void cpScreenThenLoadingThenTheSixItemMenuByKeysAndTaps() throws Exception {
        start();
        waitFor(() -> current() instanceof GameCanvas, 5000);
        Object splash = current();
        waitFor(() -> current() != splash && current() instanceof GameCanvas, 8000);
        GameCanvas game = (GameCanvas) current();
        waitFor(() -> pixel(screen(), 120, 160) == colourOf("/cp.png"), 3000);
        assertEquals(0, GameCanvas.state);
        waitState(1, 8000);
        assertEquals("through the loading screen", 6, GameCanvas.prevState);
        waitFor(() -> game.introDone, 5000);
        waitFor(() -> pixel(screen(), 120, 100) == colourOf("/cover0.png"), 1000); // the title art

        press(RIGHT);
        assertEquals(1, game.cursor);
        press(LEFT);
        press(LEFT);
        // From item 0, two LEFTs wrap past 0 to item 5.
        assertEquals("wraps to exit", 5, game.cursor);
        tap(140, 270);
        assertEquals("right arrow tapped", 0, game.cursor);
        // Two more taps on the right arrow move from item 0 to item 2; the tap at x 60 then opens
        // it, giving help (state 2).
        tap(140, 270);
        tap(140, 270);
        waitFor(() -> !game.cursorSpinning, 2000);
        tap(60, 270);
        waitState(2, 2000);
        press(SOFT_RIGHT);
        waitState(1, 2000);
        // LEFT moves to item 1, and the left soft key opens it as the high-score table (state 11).
        press(LEFT);
        waitFor(() -> !game.cursorSpinning, 2000);
        press(SOFT_LEFT);
        waitState(11, 2000);
    }
}
