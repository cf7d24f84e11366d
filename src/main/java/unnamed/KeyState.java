package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * Keys held down and the fonts. Indexes: 0 UP, 1 DOWN, 2 LEFT, 3 RIGHT,
 * 4 FIRE, 9 left soft key, 10 right soft key, 11..20 the keys 0..9.
 */
public class KeyState
{
    static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static final Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    /**
     * Slots 5..8 are never set by setKey.
     */
    static boolean[] keys = new boolean[21];

    static void setKey(Canvas canvas, int keyCode, boolean down)
    {
        int index = -1;
        // Digits are checked before getGameAction, which may map keys 2, 4, 5, 6, 8 to directions.
        // KEY_NUM0..9 are the codes of '0'..'9', so KEY_NUM5 gives 16.
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
            index = 11 + keyCode - Canvas.KEY_NUM0;
        else if (keyCode == -6)
            index = 9;
        else if (keyCode == -7)
            index = 10;
        else
        {
            // Other game actions leave index -1, so the key is ignored.
            switch (canvas.getGameAction(keyCode))
            {
                case Canvas.UP:
                    index = 0;
                    break;
                case Canvas.DOWN:
                    index = 1;
                    break;
                case Canvas.LEFT:
                    index = 2;
                    break;
                case Canvas.RIGHT:
                    index = 3;
                    break;
                case Canvas.FIRE:
                    index = 4;
                    break;
            }
        }
        if (index >= 0)
            keys[index] = down;
    }

    // Is key i down? Clears it when asked, so that one press acts once
    static boolean consumeKey(int i, boolean clear)
    {
        // With clear false the key is only read and stays down.
        boolean down = keys[i];
        if (clear)
            keys[i] = false;
        return down;
    }

    /**
     * Counts every slot, soft keys and digits too.
     */
    static boolean anyKeySet()
    {
        for (int i = 0; i < keys.length; i++)
            if (keys[i])
                return true;
        return false;
    }

    // Phones whose soft keys stand the other way round; this one has the
    // left soft key on the left
    static boolean softKeysSwapped()
    {
        return false;
    }

    // Phones that show the item label on the right; this one shows it left
    static boolean itemLabelRight()
    {
        return false;
    }
}
