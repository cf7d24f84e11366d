package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class BossSevenFightTest {
    /** Throws darts (weapon 0, facing right) whenever the boss is in their reach until one costs it a hit point. */
    static void dartUntilHit(GameCanvas game, Actor boss) {
        Actor p = game.battleField.player;
        int before = boss.hitPoints;
        // At most 10 tries, stopping at the first lost point.
        for (int i = 0; i < 10 && boss.hitPoints == before; i++) {
            // Fires only in states 2 or 4, and only when the boss is 30 to 110 pixels right of the
            // player.
            waitFor(() -> boss.hitX > p.hitX + 30 && boss.hitX < p.hitX + 110 && (boss.state == 2 || boss.state == 4), 15000);
            press(FIRE);
            pause(600);
        }
        assertEquals("a dart costs one hit point", before - 1, boss.hitPoints);
    }

    @Test
    public void patrolsSlashesFlinchesFromDartsAndWeaponFiveAndHurtsByTouch() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        GameStage stage = BossEntranceTest.toBoss(game, 6);
        BossEntranceTest.skipScript(game);
        Actor boss = stage.actor, p = game.battleField.player;
        p.hitPoints = 99; // stands for health pickups: the player stands in its way through all the tries
        assertEquals(10, boss.hitPoints);
        int x0 = boss.x;
        waitFor(() -> boss.state == 2 && boss.x != x0 && (boss.pose == 1 || boss.pose == 8), 2000); // patrols
        waitFor(() -> boss.state == 4 && (boss.pose == 2 || boss.pose == 9), 3000); // slashes
        waitFor(() -> boss.state == 2, 2000); // and patrols on

        dartUntilHit(game, boss);
        assertEquals("flinches", 6, boss.state);
        // Read while the boss is still in state 6, before it resumes.
        int resume = boss.previousState;
        assertTrue("was patrolling or slashing: " + resume, resume == 2 || resume == 4);
        waitFor(() -> boss.state != 6, 2000);
        assertEquals("goes on where it was", resume, boss.state);

        PlayFlow.fireWeaponFive(game);
        // The dart took 10 -> 9; each of weapon 5's three frames takes one more, because this boss
        // does not blink.
        waitFor(() -> boss.hitPoints == 6, 1000); // three frames of weapon 5: 9 -> 6
        assertEquals(6, boss.state);
        assertTrue("hits during the flinch keep the state before it", boss.previousState == 2 || boss.previousState == 4);
        waitFor(() -> boss.state == 2 || boss.state == 4, 2000);
        // Checks that no late hit lands once the flinch is over.
        pause(500);
        assertEquals("no more hits after the flash", 6, boss.hitPoints);

        int hp = p.hitPoints;
        waitFor(() -> p.hitPoints < hp, 20000); // it patrols over the player standing still
        assertTrue("a moment of safety after a hit", game.battleField.blinking);
        assertEquals(7, GameCanvas.state);
    }
}
