package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class BossNineFightTest {
    static void fireWhenReady(GameCanvas game) throws Exception {
        // The private field is read by reflection, and FIRE is pressed only once it reads false.
        waitFor(() -> !(Boolean) get(game.battleField, "attacking"), 3000); // the last throw's pause is over
        press(FIRE);
    }

    @Test
    public void hurtOnlyWhileThrowingEightWayHazardsHurtTeleportsAndDartsMeetHazards() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        Actor p = game.battleField.player;
        hold(RIGHT); // to where a down-left hazard of the boss (entering at x 115) falls, out of its reach
        waitFor(() -> p.x >= 72, 3000);
        release(RIGHT);
        GameStage stage = BossEntranceTest.toBoss(game, 20);
        BossEntranceTest.skipScript(game);
        Actor boss = stage.actor;
        assertEquals("starts by throwing", 4, boss.state);
        PlayFlow.fireWeaponFive(game);
        waitFor(() -> stage.blinking, 1000);
        // 20 -> 19: weapon 5's three frames cost only one point, because the first starts the
        // blinking.
        assertEquals("hurt while throwing, once for the three frames of weapon 5", 19, boss.hitPoints);

        int hp = p.hitPoints;
        waitFor(() -> stage.hazards.size() == 8, 3000); // throws eight ways
        assertEquals(8, boss.state);
        waitFor(() -> p.hitPoints < hp, 2000); // one falls on the player
        waitFor(() -> !stage.blinking, 1000);
        fireWhenReady(game);
        assertEquals(8, boss.state);
        pause(500);
        assertEquals("not hurt after the throw", 19, boss.hitPoints);

        waitFor(() -> boss.state == 2, 3000);
        pause(300);
        // Boss-coloured pixels in a 30-wide column from its top down to y 300; none means it is
        // not drawn.
        assertEquals("gone", 0, PlayFlow.count(boss.x, boss.y, boss.x + 30, 300, colourOf("/9.png")));
        waitFor(() -> boss.state == 0, 3000); // comes back somewhere
        waitFor(() -> PlayFlow.count(boss.x, boss.y, boss.x + 30, 300, colourOf("/9.png")) > 100, 1000);

        // on level 21 a dart meets a hazard: both go
        waitFor(() -> boss.state == 2 && stage.hazards.isEmpty(), 8000); // hidden, between throws
        game.weapon = 0; // back to darts
        game.ammo = 0;
        // Starts 114 pixels right of the player's hitX, so a dart meets it before it reaches the
        // player.
        Shot hazard = new Shot(4, p.hitX + 24 + 90, p.hitY + 13, 2); // stands for a hazard flying at the player
        stage.hazards.addElement(hazard);
        fireWhenReady(game);
        waitFor(() -> !stage.hazards.contains(hazard), 1000);
        // done stays false: the hazard was removed by the collision, not by flying off.
        assertFalse("met, not flown off", hazard.done);
        assertTrue("met before it reached the player", hazard.x > p.hitX + p.hitWidth);
        waitFor(() -> game.battleField.shots.isEmpty(), 500);
    }
}
