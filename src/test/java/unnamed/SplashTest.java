/*
 * Starts the midlet and checks the first canvas: while it shows, the clock reads 0 and
 * checkTampered7 reports true. White pixels fill the top-left label band and lit pixels fill the
 * middle. After more than a second another GameCanvas replaces it, both checks report false and
 * the clock is running.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class SplashTest {
    @Test
    public void splashShowsTheDecryptedLogoAndLabelThenTheGatesPassOnTheirOwn() throws Exception {
        start();
        waitFor(() -> current() instanceof GameCanvas, 5000);
        GameCanvas splash = (GameCanvas) current();
        pause(500);
        assertEquals("no clock while the splash runs", 0L, GameCanvas.currentTime());
        assertTrue("integrity gates closed during the splash", GameCanvas.checkTampered7());
        int[] s = screen();
        int white = 0, lit = 0;
        // Counts opaque pure white (0xffffffff) pixels in the 140 by 18 top-left band.
        for (int y = 0; y < 18; y++)
            for (int x = 0; x < 140; x++)
                if (pixel(s, x, y) == 0xffffffff) white++;
        for (int y = 100; y < 220; y++)
            for (int x = 60; x < 180; x++)
                if ((pixel(s, x, y) & 0xffffff) != 0) lit++;
        assertTrue("forum.minisoyo.com over the splash", white > 50);
        assertTrue("the logo in the middle", lit > 500);

        long shown = System.currentTimeMillis();
        waitFor(() -> current() != splash && current() instanceof GameCanvas, 6000);
        assertTrue("about 2 s of splash", System.currentTimeMillis() - shown > 1000);
        assertFalse(GameCanvas.checkTampered7());
        assertFalse(GameCanvas.checkTampered18());
        assertTrue(GameCanvas.currentTime() > 0);
    }
}
