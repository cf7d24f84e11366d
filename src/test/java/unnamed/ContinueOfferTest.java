package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class ContinueOfferTest {
    static void toOffer(GameCanvas game) {
        PlayFlow.loseLastLife(game);
        waitState(16, 5000); // no key on the lose screen: the offer follows
        assertEquals(2, game.subState);
        // Over 200 pixels of colour 0 in the middle band means the offer is drawn before any key
        // goes in.
        waitFor(() -> PlayFlow.count(0, 40, 240, 280, 0) > 200, 2000);
    }

    @Test
    public void paidContinueRestoresLivesAndHitPointsUnpaidEndsTheGame() throws Exception {
        clearRecordStores();
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        toOffer(game);
        // Set before FIRE so that continue counts as paid. It is reset below so later offers are
        // unpaid.
        SmsSender.paid = true;
        hold(FIRE);
        waitState(8, 2000);
        // Read while FIRE is still held, as soon as the run-in starts.
        int lives = game.battleField.player.lives, hitPoints = game.battleField.player.hitPoints;
        release(FIRE);
        assertEquals("lives", 3, lives);
        assertEquals("hit points", 3, hitPoints);
        waitState(7, 5000); // the run-in ends in play
        SmsSender.paid = false;

        game.score = 200; // stands for the points of the enemies killed; beats the empty table
        toOffer(game);
        press(FIRE);
        waitState(11, 2000);
        assertEquals("name entry at rank 1", 0, game.highScores.editRow);
        assertEquals(200, HighScoreTable.scores[0]);
        press(FIRE);
        waitState(1, 8000);

        PlayFlow.newGame(game);
        // A tie with the lowest score gets no entry: the table must be beaten.
        game.score = 0; // no kills: does not beat the table's lowest score, 0
        toOffer(game);
        press(FIRE);
        waitState(1, 8000);
        assertEquals("no entry: through loading", 6, GameCanvas.prevState);
    }
}
