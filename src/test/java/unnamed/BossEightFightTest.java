package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class BossEightFightTest {
    @Test
    public void fliesWithItsCloudStrikesWithThunderBlinksWhenHitAndIgnoresHitsWhileBlinking() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        GameStage stage = BossEntranceTest.toBoss(game, 13);
        BossEntranceTest.skipScript(game);
        Actor boss = stage.actor, p = game.battleField.player;
        p.hitPoints = 99; // stands for health pickups: the player stands in its way through all the tries
        assertEquals(15, boss.hitPoints);
        int cloud = colourOf("/cloud.png");
        waitFor(() -> stage.cloudPhase == 1 && boss.flying && boss.y < 150, 5000); // takes off
        // Counts cloud-coloured pixels in a 48 x 23 box at the boss, with x clamped to 0..240 so
        // the box never leaves the screen.
        waitFor(() -> PlayFlow.count(Math.max(0, boss.x), boss.y, Math.min(240, boss.x + 48), boss.y + 23, cloud) > 100, 1000); // on its cloud
        waitFor(() -> boss.state == 4 && boss.pose == 2, 15000); // lands in the middle and calls the thunder
        waitFor(() -> boss.state == 2 && stage.cloudPhase == 0, 3000);

        // darts (facing right) until one meets it on the ground
        int before = boss.hitPoints;
        // At most 15 tries, and the loop stops at the first lost hit point, so the assertion below
        // also catches a dart that costs more than one.
        for (int i = 0; i < 15 && boss.hitPoints == before; i++) {
            // Fires only when the boss is on the ground (y 237) and 30 to 110 pixels right of the
            // player, the dart reach also used against boss seven.
            waitFor(() -> boss.y == 237 && boss.hitX > p.hitX + 30 && boss.hitX < p.hitX + 110, 20000);
            press(FIRE);
            pause(500);
        }
        assertEquals("a dart costs one hit point", before - 1, boss.hitPoints);
        waitFor(() -> !stage.blinking, 2000);

        PlayFlow.fireWeaponFive(game);
        waitFor(() -> stage.blinking, 1000);
        pause(500);
        assertEquals("three frames of weapon 5, but the first starts the blinking", before - 2, boss.hitPoints);

        int hp = p.hitPoints;
        waitFor(() -> p.hitPoints < hp, 20000); // it sweeps the ground the player stands on
        assertTrue(game.battleField.blinking);

        // the thunder from its cloud reaches a player standing under it, not one at the wall
        Actor standing = new Actor(0, 0, 0);
        standing.hitWidth = p.hitWidth;
        standing.hitHeight = p.hitHeight;
        // hitY is copied only once the player is in state 2, so the probe takes its height from
        // that state.
        waitFor(() -> p.state == 2, 5000);
        standing.hitY = p.hitY;
        standing.hitX = 100;
        assertTrue(stage.thunderHits(standing));
        standing.hitX = 0;
        assertFalse(stage.thunderHits(standing));
    }
}
