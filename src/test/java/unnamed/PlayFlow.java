package unnamed;

import static unnamed.GameHarness.*;

/** Test helper, not a test: the game flows several high-score and offer tests share. */
final class PlayFlow {
    private PlayFlow() { }

    /** From the title: new game, skip the story, FIRE on the hell-mode offer (unpaid: normal game); waits for play (state 7)
     *  and for its first frame on the screen (the weapon icon in the HUD), which can come a little after the state. */
    static void newGame(GameCanvas game) {
        HelpAboutTest.choose(game, 0);
        waitState(5, 15000);
        // The right soft key skips the story.
        press(SOFT_RIGHT);
        waitState(16, 3000);
        press(FIRE);
        waitState(7, 10000);
        // The weapon icon sits in x 18..34, y 303..319, and more than 10 of its pixels mean the
        // first play frame is on screen.
        waitFor(() -> count(18, 303, 34, 319, colourOf("/prop.png")) > 10, 1000);
    }

    /** Loses the last life: lives 1 and state 9 stand for the hits that took the last hit point;
     *  the game runs the fall itself and ends on the lose screen (state 14). */
    static void loseLastLife(GameCanvas game) {
        game.battleField.player.lives = 1;
        // State 9 is set directly instead of taking hits, and setState takes a byte.
        game.setState((byte) 9);
        waitState(14, 10000);
    }

    /** Fires weapon 5 (hits everything on screen), set up in place of picking it up; FIRE is held until the
     *  game takes it, as a press can fall between two ticks or into the cool-down of the shot before. */
    static void fireWeaponFive(GameCanvas game) {
        game.weapon = 5;
        game.ammo = 5;
        hold(FIRE);
        waitFor(() -> game.ammo < 5, 3000);
        release(FIRE);
    }

    /** Lit (non-black) pixels, or pixels of one colour when colour != 0, in a rectangle of the screen. */
    static int count(int x0, int y0, int x1, int y1, int colour) {
        int[] s = screen();
        int n = 0;
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++) {
                int p = pixel(s, x, y);
                // Colour 0 means "any non-black": alpha is masked off. Any other colour must match
                // exactly, alpha included, so black itself cannot be counted this way.
                if (colour == 0 ? (p & 0xffffff) != 0 : p == colour) n++;
            }
        return n;
    }
}
