package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class BossDefeatTest {
    /** Ends a fight (state 7, not frozen): its last hit point taken by weapon 5. */
    static void lastCharge(GameCanvas game) {
        // One hit point left, so a single charge ends the fight.
        game.boss.actor.hitPoints = 1; // stands for the hits before the last
        PlayFlow.fireWeaponFive(game);
        waitFor(() -> game.boss.defeatDialog, 2000);
    }

    /**
     * Boss fight to level 8: the defeat dialog, the extra life, the cleared field, loading, then
     * the new level and scenery.
     */
    @Test
    public void lastChargeOpensTheDefeatDialogThenTheExtraLifeDropsAndTheNextLevelComesOnBg2() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        GameStage stage = BossEntranceTest.toBoss(game, 6);
        BossEntranceTest.skipScript(game);
        Actor boss = stage.actor, p = game.battleField.player;
        lastCharge(game);
        assertEquals(10, GameCanvas.state);
        // Boss state 9 while the dialog is in state 10.
        assertEquals("stands for its last words", 9, boss.state);
        assertEquals(7, GameCanvas.dialogLines.length); // 山田秀作：如此能力也敢和 ...
        // The first two presses keep the dialog open; the third closes it.
        press(FIRE);
        press(FIRE);
        assertEquals(10, GameCanvas.state);
        press(FIRE);
        waitState(7, 1000);
        assertEquals("down", 5, boss.state);
        assertFalse(stage.defeatDialog);
        assertEquals("the extra life", 8, game.itemKind);
        assertTrue("drops from the boss", game.itemFalling);
        assertEquals(boss.x, game.itemX);
        waitFor(() -> !game.itemFalling && game.itemOnGround && game.itemY == 284, 3000); // on the ground
        // The field does not clear while the item lies there.
        assertEquals(7, GameCanvas.state); // the field is not clear while it lies there

        int lives = p.lives, score = game.score;
        // Walks toward the item, whichever side it fell on.
        int key = game.itemX > p.hitX ? RIGHT : LEFT;
        hold(key);
        waitFor(() -> p.lives == lives + 1, 5000); // walks over it
        release(key);
        // The pickup gives one life and 10 points.
        assertEquals(score + 10, game.score);
        assertFalse(game.itemOnGround);

        waitState(15, 3000); // the field is clear
        assertNull("released", stage.actor);
        int x = p.x;
        waitFor(() -> p.x > x + 20, 1000); // walks off to the right by itself
        // Through the loading state 6, which is prevState when play resumes.
        waitFor(() -> GameCanvas.state == 7 && game.level == 8, 8000); // through loading
        assertEquals(6, GameCanvas.prevState);
        assertTrue("LEVEL banner", game.levelIntro);
        // The new level starts with the player at the left edge.
        assertEquals(0, p.x);
        waitFor(() -> PlayFlow.count(0, 140, 240, 180, 0xffffffff) > 30, 1000); // "LEVEL  8"
        waitFor(() -> PlayFlow.count(0, 0, 240, 320, colourOf("/bg2.png")) > 1000, 1000); // the second scenery
        // The first scenery must be fully gone.
        assertEquals(0, PlayFlow.count(0, 0, 240, 320, colourOf("/bg0.png")));
        waitFor(() -> !game.levelIntro && game.killTarget > 0, 2000); // then the wave of level 8
    }
}
