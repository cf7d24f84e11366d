package unnamed;

/**
 * A thrown weapon. kind: 0 dart (limited range), 1 long shot, 2 scatter,
 * 3 bomb (arc under gravity, then explodes), 4 eight-way.
 * dir: 0 up 1 down 2 left 3 right 4 up-left 5 down-left 6 up-right 7 down-right.
 */
public class Shot
{
    int kind, dir, x, y, frame, frameTimer, traveled, range, step, velocity, gravity;
    boolean done, exploding, rising;

    /**
     * A kind outside 0..4 leaves every value 0.
     */
    public Shot(int kind, int x, int y, int dir)
    {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.dir = dir;

        switch (kind)
        {
            case 0:
                // The dart stops after 120 px: 12 steps of 10.
                range = 120;
                step = 10;
                velocity = 10;
                break;
            case 1:
                step = 15;
                velocity = 15;
                break;
            case 2:
                step = 10;
                velocity = 10;
                break;
            case 3:
                // step is the sideways move; rising, velocity 12 and gravity 2 start the arc going
                // up.
                step = 6;
                velocity = 12;
                gravity = 2;
                rising = true;
                break;
            case 4:
                step = 8;
                velocity = 8;
                break;
        }
    }
}
