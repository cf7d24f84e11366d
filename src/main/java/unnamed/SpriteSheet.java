package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Animation sheet of one actor, read from a .act file.
 *
 * .act format (DataInputStream, every value a big-endian signed short):
 *   width, height                      size of the actor's frame
 *   cellCount
 *   cellCount x { image, x, y, w, h,   region of images[image]
 *                 transform,           Sprite.TRANS_* (0 none, 2 mirror)
 *                 left, top,           hitbox offset from the actor x/y
 *                 boxWidth, boxHeight }
 *   poseCount
 *   poseCount x { frameCount, frameCount x cell index }
 */
public class SpriteSheet
{
    static class Pose
    {
        /**
         * Cell indexes into cells.
         */
        int[] frames;
    }

    static class Cell
    {
        int image, x, y, w, h, transform;
        /**
         * right and bottom hold the box width and height from the file, not its edges.
         */
        Bounds box;
    }

    Image[] cache;
    int width, height;
    Cell[] cells;
    Pose[] poses;

    static SpriteSheet load(String path, Image[] images)
    {
        SpriteSheet sheet = new SpriteSheet();
        // The sheet draws from the caller's array.
        sheet.cache = images;
        try
        {
            DataInputStream in = new DataInputStream(GameCanvas.getResource(SpriteSheet.class, path));
            // Signed shorts, so a value must be at most 32767.
            sheet.width = in.readShort();
            sheet.height = in.readShort();

            sheet.cells = new Cell[in.readShort()];
            for (int i = 0; i < sheet.cells.length; i++)
            {
                Cell c = new Cell();
                c.image = in.readShort();
                c.x = in.readShort();
                c.y = in.readShort();
                c.w = in.readShort();
                c.h = in.readShort();
                c.transform = in.readShort();
                c.box = new Bounds();
                c.box.left = in.readShort();
                c.box.top = in.readShort();
                c.box.right = in.readShort();
                c.box.bottom = in.readShort();
                sheet.cells[i] = c;
            }

            sheet.poses = new Pose[in.readShort()];
            for (int i = 0; i < sheet.poses.length; i++)
            {
                Pose p = new Pose();
                p.frames = new int[in.readShort()];
                for (int j = 0; j < p.frames.length; j++)
                    p.frames[j] = in.readShort();
                sheet.poses[i] = p;
            }
            in.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return sheet;
    }

    void paintFrame(Graphics g, int cell, int x, int y)
    {
        Cell c = cells[cell];
        // Full-screen clip so a clip left by earlier drawing does not cut the frame.
        g.setClip(0, 0, 240, 320);
        g.drawRegion(cache[c.image], c.x, c.y, c.w, c.h, c.transform,
              x, y, Graphics.TOP | Graphics.LEFT);
    }
}
