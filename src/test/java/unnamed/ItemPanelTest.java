package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class ItemPanelTest {
    static final int RED = 0xffff0000; // the chosen row's text

    static void chosenRowIs(int row) {
        waitFor(() -> PlayFlow.count(176, 24 * row, 240, 24 * row + 24, RED) > 0
                && PlayFlow.count(176, 24 - 24 * row, 240, 48 - 24 * row, RED) == 0, 2000);
    }

    static void backToPlay() {
        press(SOFT_RIGHT); // the prompt's cancel
        waitState(7, 2000);
    }

    @Test
    public void softKeyOrLabelOpensThePanelUpDownChooseFireOrARowTapOpensThePrompt() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        press(SOFT_LEFT);
        waitState(17, 2000);
        assertEquals(0, game.subState);
        waitFor(() -> PlayFlow.count(176, 0, 240, 48, colourOf("/dialogframe.png")) > 1000, 2000);
        chosenRowIs(0);
        press(DOWN);
        assertEquals(1, game.subState);
        chosenRowIs(1);
        press(UP);
        assertEquals(0, game.subState);
        chosenRowIs(0);
        press(FIRE);
        waitState(16, 2000);
        assertEquals("散射飞镖 prompt", 0, game.subState);
        backToPlay();

        int labelY = 298 - GameCanvas.buttonHeight / 2; // the 道具 label
        int[] rowY = { 36, 12 };
        for (int y : rowY) {
            tap(12, labelY);
            waitState(17, 2000);
            tap(208, y);
            waitState(16, 2000);
            assertEquals("row tapped", y / 24, game.subState);
            backToPlay();
        }
    }
}
