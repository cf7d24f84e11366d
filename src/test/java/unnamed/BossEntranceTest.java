package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class BossEntranceTest {

    /** In play: the wave of level `level` met, the next one (a boss level) comes; waits for its boss to walk in. */
    static GameStage toBoss(GameCanvas game, int level) {
        waitFor(() -> !game.levelIntro, 3000); // the level-1 wave is out
        game.level = (byte) level; // stands for clearing the levels before it
        game.kills = game.killTarget; // and for killing this level's wave
        // The boss type comes from the level: level 6 gives type 7, level 13 gives 8, level 20
        // gives 9.
        waitFor(() -> game.level == level + 1 && game.boss.actor != null && game.boss.actor.type == level / 7 + 7
            && GameCanvas.dialogLines != null, 5000);
        return game.boss;
    }

    /** Pages the boss's script away with FIRE; waits for the fight. */
    static void skipScript(GameCanvas game) {
        waitState(10, 5000);
        while (GameCanvas.state == 10) press(FIRE);
        waitFor(() -> GameCanvas.state == 7 && !game.battleField.frozen, 2000);
    }

    /** Text pixels in the dialog box: white (the ninja's lines) or dark navy (the boss's), the text being antialiased. */
    static int inBox(int speaker) {
        int[] s = screen();
        int n = 0;
        // Scans rows 30..77, the full width of the dialog box.
        for (int i = 30 * WIDTH; i < 78 * WIDTH; i++) {
            int r = s[i] >> 16 & 255, g = s[i] >> 8 & 255, b = s[i] & 255;
            // White means every channel is above 0xe0. Navy means every channel is below 0x60 and
            // blue is above red, so black or grey pixels never count.
            if (speaker == 0 ? Math.min(r, Math.min(g, b)) > 0xe0 : Math.max(r, Math.max(g, b)) < 0x60 && b > r) n++;
        }
        return n;
    }

    @Test
    public void bossWalksInWhileThePlayerStandsThenItsScriptPagesByFireAndTapInSpeakerColours() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        GameStage boss = toBoss(game, 6);
        assertEquals(7, boss.actor.type);
        assertEquals("walking in", 0, boss.actor.state);
        assertTrue(game.battleField.frozen);
        assertTrue(boss.introDialog);
        int x = game.battleField.player.x;
        hold(RIGHT);
        pause(400);
        release(RIGHT);
        assertEquals("the player stands still", x, game.battleField.player.x);
        // Either the walk has moved its frame or the boss has already reached the script.
        assertTrue("the boss steps", boss.actor.animFrame > 0 || GameCanvas.state == 10);

        waitState(10, 3000);
        assertEquals("stands for its script", 9, boss.actor.state);
        assertEquals(13, GameCanvas.dialogLines.length);
        assertEquals(0, game.dialogScroll);
        waitFor(() -> inBox(1) > 10, 2000); // 林秀貞 speaks first
        assertEquals(0, inBox(0));
        press(FIRE);
        // Each page advances dialogScroll by 2. With 13 lines the last page starts at 10.
        assertEquals(2, game.dialogScroll);
        waitFor(() -> inBox(0) > 10 && inBox(1) == 0, 2000);
        // y 50 is inside rows 30..77, the box that inBox reads.
        tap(120, 50);
        assertEquals("a tap in the box pages too", 4, game.dialogScroll);
        tap(120, 150);
        assertEquals("a tap outside does not", 4, game.dialogScroll);
        press(FIRE);
        press(FIRE);
        press(FIRE);
        assertEquals("last page", 10, game.dialogScroll);
        assertEquals(10, GameCanvas.state);
        tap(120, 50);
        waitState(7, 1000);
        assertNull(GameCanvas.dialogLines);
        assertEquals(0, game.dialogScroll);
        assertFalse(boss.introDialog);
        assertFalse("the player moves again", game.battleField.frozen);
        assertEquals("the fight", 2, boss.actor.state);
        hold(RIGHT);
        waitFor(() -> game.battleField.player.x > x, 1000);
        release(RIGHT);
    }
}
