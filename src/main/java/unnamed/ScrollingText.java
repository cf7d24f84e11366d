/*
 * Wraps a text into lines that fit a clip width and draws the visible ones with an outline inside
 * a clip rectangle. When the text is taller than the clip, each scroll call moves it up by
 * scrollStep and loops it back in from below. paint draws only the lines that intersect the clip.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollingText
{
    // All text on screen
    public String[] lines;

    // Height/Width on screen
    int    clipWidth;
    public int    clipHeight, lineHeight;

    // Scrolling on screen
    int scrollOffset, scrollStep;

    Font font;

    // Able to scroll?
    public boolean scrolling;

    public ScrollingText(String text, int width, int height,
          int lineHeight, int step,Font fontType)
    {
        super();
        // With null text, lines stays null, and paint then draws nothing.
        if (text == null)
            return;

        clipWidth = width;
        clipHeight = height;
        this.lineHeight = lineHeight;
        scrollStep = step;
        font = fontType;

        lines = GraphicsUtil.wrapText(text, clipWidth - 5,font);
        scrollOffset = 0;
        // Scrolling turns on only when the wrapped text is taller than the clip. For example, 10
        // lines of height 12 make 120 px against a clip of 100, and the text then starts one line
        // below the top.
        if (this.lineHeight * lines.length > clipHeight)
        {
            scrolling = true;
            scrollOffset = this.lineHeight;
        }
    }

    public void scroll()
    {
        if (scrolling)
        {
            scrollOffset -= scrollStep;
            // Once the last line has passed above the top, the text restarts at the bottom edge.
            if (scrollOffset <= ((-lineHeight) * lines.length))
            {
                scrollOffset = clipHeight;
            }
        }
    }

    public void startScrolling()
    {
        scrolling = true;
    }

    public void stopScrolling()
    {
        scrolling = false;
    }

    public void paint(Graphics g, int x, int y, int colorInside,
          int colorOutside)
    {
        if (lines == null)
            return;

        g.setClip(x, y, clipWidth, clipHeight);
        g.setFont(font);

        // Visible range: with scrollOffset -30, lineHeight 12 and clipHeight 100, startLine is 2
        // and endLine is 130 / 12 + 1 = 11, then clamped to the last line.
        int startLine = (-scrollOffset) / lineHeight;
        if (startLine < 0)
            startLine = 0;
        int endLine   = (clipHeight - scrollOffset) / lineHeight + 1;
        if (endLine > lines.length -1)
            endLine = lines.length -1;

        for (int i = startLine; i <= endLine; i++)
            GraphicsUtil.drawOutlinedString(g, lines[i], x, y + i
                  * lineHeight + scrollOffset, colorInside, colorOutside);

    }

}
