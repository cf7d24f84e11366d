/*
 * Drives the player during play with the arrow keys and with digits 4, 6, 2 and 5. It checks
 * walking, jumping and dart throws by reading the Actor's fields and the scene's shot list.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameHarness.*;

import org.junit.Test;

public class MovementTest {
    /**
     * Standing y of the player: 320 - 40 - 20 = 260.
     */
    static final int FLOOR = 320 - 40 - 20; // the player sheet is 40x40

    static void walks(Actor player, int key, int sign) {
        int x0 = player.x;
        hold(key);
        pause(400);
        release(key);
        // A 400 ms hold must move at least 12 pixels in the key's direction; multiplying by sign
        // turns a leftward move into a positive distance.
        assertTrue("key " + key + " moves from " + x0 + " to " + player.x, (player.x - x0) * sign >= 12);
        assertEquals(sign < 0, player.facingLeft);
    }

    static void jumps(Actor player, int key) {
        press(key);
        // State 3 with y more than 30 above the floor means the player is in the air; the next
        // wait requires landing back at exactly FLOOR in state 2.
        waitFor(() -> player.state == 3 && player.y < FLOOR - 30, 1500);
        waitFor(() -> player.state == 2 && player.y == FLOOR, 3000);
    }

    static void throwsDart(GameCanvas game, int key) {
        // Waits until no shot is in flight, so the shot found at index 0 belongs to this throw.
        waitFor(() -> game.battleField.shots.isEmpty(), 3000);
        hold(key);
        waitFor(() -> !game.battleField.shots.isEmpty(), 1000);
        release(key);
        Shot s = (Shot) game.battleField.shots.elementAt(0);
        assertEquals("a dart", 0, s.kind);
        assertEquals("thrown the way he faces", game.battleField.player.facingLeft ? 2 : 3, s.dir);
        pause(300);
        // The key is already released, so at most one shot after 300 ms shows that a single press
        // throws only once.
        assertTrue("one throw per press", game.battleField.shots.size() <= 1);
    }

    @Test
    public void arrowsAndDigitsWalkJumpAndThrow() throws Exception {
        GameCanvas game = toTitle();
        PlayFlow.newGame(game);
        Actor player = game.battleField.player;
        walks(player, RIGHT, 1);
        walks(player, '6', 1);
        walks(player, LEFT, -1);
        walks(player, '6', 1);
        walks(player, '4', -1);
        jumps(player, UP);
        jumps(player, '2');
        throwsDart(game, FIRE);
        throwsDart(game, '5');
        assertEquals(7, GameCanvas.state);
    }
}
