/*
 * Static helpers for the other classes: loading an image from a resource (null on any failure),
 * breaking text into width-limited lines, drawing outlined text and transformed image regions, and
 * picking bounded random numbers.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsUtil
{
    private static final Random random = new Random();

    static Image loadImage(String path)
    {
        try
        {
            return Image.createImage(GameCanvas.getResource(GraphicsUtil.class, path));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Breaks text into lines no wider than width
    static String[] wrapText(String text, int width, Font font)
    {
        Vector lines = new Vector();
        int start = 0;
        for (int i = 1; i <= text.length(); i++)
        {
            // Tests whether adding character i would overflow the width, and at i == length ends
            // the last line without measuring. Example: width 20, each character 6 wide, "abcdef":
            // at i 3 the four characters measure 24, so "abc" ends and the next line starts at 3.
            if (i == text.length() || font.substringWidth(text, start, i + 1 - start) > width)
            {
                lines.addElement(text.substring(start, i));
                start = i;
            }
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    static void drawOutlinedString(Graphics g, String s, int x, int y, int inside, int outline)
    {
        // Four copies one pixel up, left, right and down make the outline; the inside colour is
        // drawn last, over them.
        g.setColor(outline);
        g.drawString(s, x, y - 1, Graphics.LEFT | Graphics.TOP);
        g.drawString(s, x - 1, y, Graphics.LEFT | Graphics.TOP);
        g.drawString(s, x + 1, y, Graphics.LEFT | Graphics.TOP);
        g.drawString(s, x, y + 1, Graphics.LEFT | Graphics.TOP);
        g.setColor(inside);
        g.drawString(s, x, y, Graphics.LEFT | Graphics.TOP);
    }

    static void drawTransformedRegion(Graphics g, Image img, int sx, int sy, int w, int h, int transform, int x, int y)
    {
        // Transforms 4 to 7 turn the region a quarter, so the clip swaps width and height; the
        // clip stays set afterward.
        if (transform >= 4)
            g.setClip(x, y, h, w);
        else
            g.setClip(x, y, w, h);
        g.drawRegion(img, sx, sy, w, h, transform, x, y, Graphics.LEFT | Graphics.TOP);
    }

    // A number from min to max, both included
    static int randomInt(int min, int max)
    {
        return min + Math.abs(random.nextInt()) % (max - min + 1);
    }
}
