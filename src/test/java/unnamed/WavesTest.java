package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class WavesTest {
    static Actor first(GameCanvas game, int state) {
        // The loop reads the array returned by toArray, not the live list, while the game keeps
        // running.
        for (Object o : game.playerView.actors.toArray())
            if (((Actor) o).state == state) return (Actor) o;
        return null;
    }

    @Test
    public void wavesEnterShootHurtDieAndTheirKillTargetsLeadToLevelSix() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        Actor player = game.battleField.player;
        waitFor(() -> !game.levelIntro, 2000); // the LEVEL 1 banner, then the first wave
        assertEquals("level 1: five to kill", 5, game.killTarget);
        assertEquals(0, game.kills);

        waitFor(() -> first(game, 0) != null, 3000); // enters from above
        Actor a = first(game, 0);
        int y0 = a.y;
        waitFor(() -> a.y > y0, 1000);
        waitFor(() -> a.state == 2, 3000); // on the floor, walking
        int x0 = a.x;
        waitFor(() -> a.x != x0, 1000);
        waitFor(() -> !game.playerView.shots.isEmpty(), 5000); // throws
        waitFor(() -> player.hitPoints < 5, 10000); // and hurts

        game.giveWeapon(1); // stands for the bought "clear screen" weapon: no drops, ammo 100
        // At most 60 presses are made, stopping at five kills or at the banner.
        for (int i = 0; i < 60 && game.kills < 5 && !game.levelIntro; i++)
            press(FIRE); // every enemy out of its entry is hit
        waitFor(() -> game.level == 2, 3000);
        assertTrue("the LEVEL banner", game.levelIntro);
        // Five kills at 5 points each give 25.
        assertEquals("5 points per kill of type 1", 25, game.score);
        // The banner's white text lies in y 130..190, with none in y 40..100.
        waitFor(() -> PlayFlow.count(0, 130, 240, 190, 0xffffffff) > 30
                && PlayFlow.count(0, 40, 240, 100, 0xffffffff) == 0, 1000);
        waitFor(() -> !game.levelIntro, 2000); // the next wave
        assertEquals(6, game.killTarget);

        for (int level = 3; level <= 6; level++) {
            // Setting kills to the target ends the wave without fighting it.
            game.kills = game.killTarget; // stands for killing the wave
            int next = level;
            waitFor(() -> game.level == next && !game.levelIntro, 3000);
            // The target is 4 + level: 6 on level 2, 10 on level 6.
            assertEquals("kill target of level " + level, 4 + level, game.killTarget);
        }

        // Pausing keeps the game loop from spawning waves between these direct calls.
        press(SOFT_RIGHT); // pause: the waves stand still
        waitState(12, 2000);
        game.hellMode = true; // hell mode
        game.playerView.spawnWave();
        // Level 6's target of 10, plus half again, gives 15.
        assertEquals("hell: half as many again", 15, game.killTarget);
        game.hellMode = false;
        game.playerView.spawnWave();
        assertEquals(10, game.killTarget);
    }
}
