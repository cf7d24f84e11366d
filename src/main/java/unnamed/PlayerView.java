package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*
 * The regular enemies (Actor types 1..6) and their shots.
 * Actor.state: 0 entering, 2 walking/flying, 4 throwing, 5 hit (dying).
 * Walkers (1, 2, 4, 5) drop in from the top and walk `walkDistance` pixels
 * (counted in `walked`) between throws; flyers (3, 6) come in from a side
 * and fly FLY_DISTANCE pixels, bobbing up and down (`reachedEnd` = going down).
 */
public class PlayerView
{
    private static final int FLOOR = 300;	 // feet of a walker
    private static final int FLY_TOP = 150;	 // highest y of a flyer
    private static final int FLY_DISTANCE = 80;
    private static final int THROW_TICK = 4;	 // tick of state 4 that throws
    private static final int THROW_TICKS = 12; // length of state 4
    private static final int DEATH_FRAMES = 5;

    // Per Shot kind: cell size and index in world.bulletImages
    private static final int[] SHOT_W = { 10, 25, 10, 11, 10 };
    private static final int[] SHOT_H = { 10, 7, 10, 11, 10 };
    private static final int[] SHOT_IMAGE = { 0, 1, 0, 2, 0 };

    // Highest enemy type per level (boss levels: the guards)
    private static final byte[] TOP_TYPE =
        { 0, 1, 2, 3, 3, 4, 4, 2, 5, 5, 6, 6, 6, 6, 2, 6, 6, 6, 6, 6, 6, 3 };

    GameCanvas	  world;
    Vector	  actors;
    Vector	  shots;

    private SpriteSheet[] sheets;
    private byte[]	  wave;	   // types still to enter, in order
    private int	  pending;	   // next index in wave
    private int	  spawnTimer, spawnInterval, maxAlive;

    public PlayerView(GameCanvas world)
    {
        this.world = world;
        actors = new Vector();
        shots = new Vector();
    }

    void load()
    {
        // Slot 0 stays empty so sheets[type] takes the type as it is.
        sheets = new SpriteSheet[7];
        for (int t = 1; t <= 6; t++)
        {
            Image[] images = new Image[1];
            images[0] = GraphicsUtil.loadImage("/" + t + ".png");
            sheets[t] = SpriteSheet.load("/" + t + ".act", images);
        }
    }

    void release()
    {
        if (sheets != null)
        {
            for (int t = 1; t <= 6; t++)
                world.releaseSheet(sheets[t]);
            // A null sheets makes updateFrame and paint do nothing.
            sheets = null;
        }
        actors.removeAllElements();
        shots.removeAllElements();
        wave = null;
        pending = 0;
    }

    // Builds the wave of the current level and sets the kill target
    void spawnWave()
    {
        int level = world.level;
        boolean hell = world.hellMode;
        int count, low;

        actors.removeAllElements();
        shots.removeAllElements();

        if (level % 7 == 0)
        {
            // Boss levels: guards come at the second boss only (hell: always)
            count = level == 14 ? 4 : 0;
            if (hell)
                count += 2;
            low = 1;
        }
        else
        {
            // Level 1 gives 5, level 8 gives 4 + 8 - 1 = 11, level 20 gives 22. Hell adds half, so
            // 22 becomes 33, which still fits the byte killTarget.
            count = 4 + level - level / 7;	 // 5 .. 22
            if (hell)
                count += count >> 1;
            // Levels 1..7 start at type 1, 8..15 at type 2, and 16 and up at type 3.
            low = 1 + level / 8;		   // weaker types fade out
        }

        wave = new byte[count];
        for (int i = 0; i < count; i++)
            wave[i] = (byte)GraphicsUtil.randomInt(low, TOP_TYPE[level]);
        pending = 0;

        // Level 1 allows 2 alive with a 39-tick gap; level 20 allows 6 with a 20-tick gap, or 7
        // and 10 in hell.
        maxAlive = 2 + level / 5;
        spawnInterval = 40 - level;
        if (hell)
        {
            maxAlive++;
            spawnInterval >>= 1;
        }
        // The timer starts full, so the first spawn check passes at once.
        spawnTimer = spawnInterval;	// the first one comes at once

        // 0 on a boss level without guards.
        world.killTarget = (byte)count;
        world.kills = 0;
    }

    private void spawnNext(Actor player)
    {
        // The caller checks pending < wave.length.
        int type = wave[pending++];
        SpriteSheet sheet = sheets[type];
        // Right-most x that keeps the whole sheet on the 240-px screen.
        int maxX = 240 - sheet.width;
        boolean fromLeft = GraphicsUtil.randomInt(0, 1) == 0;

        // Not on top of the player
        if (fromLeft && player.x < 100)
            fromLeft = false;
        else if (!fromLeft && player.x > maxX - 100)
            fromLeft = true;

        Actor a = new Actor(type, 0, 0);
        if (world.hellMode)
            a.speed += 2;
        a.state = 0;
        a.facingLeft = !fromLeft;
        if (a.flying)
        {
            // Fly in from outside the screen
            a.x = fromLeft ? -sheet.width : 240;
            a.y = GraphicsUtil.randomInt(FLY_TOP, 220);
            a.reachedEnd = GraphicsUtil.randomInt(0, 1) == 0;
        }
        else
        {
            // Drop in from above, near a side
            a.x = fromLeft ? 0 : maxX;
            // Falls from y 80 under gravity in state 0 until it reaches the floor.
            a.y = 80;
        }
        // The entering pose; poses 7 and up are the left-facing set.
        a.pose = (byte)(a.facingLeft ? 11 : 4);
        actors.addElement(a);
    }

    void updateFrame()
    {
        Actor player = world.battleField.player;

        if (player == null || sheets == null)
            return;

        boolean frozen = world.battleField.frozen;	// boss walking in
        // Damage to the player happens only in state 7 and not frozen; enemies still move in other
        // states.
        boolean inPlay = GameCanvas.state == 7 && !frozen;
        boolean bossDown = world.level % 7 == 0
            && (world.boss.actor == null || world.boss.actor.state == 5);

        // Let the next enemy in
        if (!frozen && wave != null && pending < wave.length)
        {
            // Once the boss is down, what is left of the wave never enters.
            if (bossDown)
                pending = wave.length;
            else if (spawnTimer < spawnInterval)
                spawnTimer++;
            else if (actors.size() < maxAlive)
            {
                spawnTimer = 0;
                spawnNext(player);
            }
        }

        // i only advances when the actor stays, since removal shifts the next one into i.
        for (int i = 0; i < actors.size(); )
        {
            Actor a = (Actor)actors.elementAt(i);
            SpriteSheet sheet = sheets[a.type];

            // The guards fall with their boss
            if (bossDown && a.state != 5)
            {
                a.state = 5;
                // Starts the death animation from frame 0.
                a.animFrame = 0;
            }

            if (a.state == 5)
            {
                if (dying(a, sheet))
                {
                    actors.removeElementAt(i);
                    world.kills++;
                    // For example, a type 6 enemy gives 30 points.
                    world.score += 5 * a.type;
                    world.maybeDropItem(a);
                    continue;
                }
            }
            else if (!frozen)
                move(a, sheet, player);
            // Done after the move so touch damage uses the new place; dying ones too.
            world.updateHitbox(a, sheet);

            // Touch damage
            if (inPlay && a.state != 0 && a.state != 5
                  && world.overlaps(a, player))
                world.hurtByEnemy(a);
            i++;
        }

        // Shots freeze with the field.
        if (!frozen)
            updateShots(player, inPlay);
    }

    // One tick of a live enemy: enter, walk or fly, throw
    private void move(Actor a, SpriteSheet sheet, Actor player)
    {
        int maxX = 240 - sheet.width;
        // Top y of a sheet standing on the floor.
        int floor = FLOOR - sheet.height;

        switch (a.state)
        {
            case 0:
                if (a.flying)
                {
                    // Flying in from a side
                    a.x += a.facingLeft ? -a.speed : a.speed;
                    // A flyer stays in state 0 until it is fully inside the screen.
                    if (a.x < 0 || a.x > maxX)
                        break;
                }
                else
                {
                    // Falling in, drifting toward the middle
                    a.velocityY += a.gravity;
                    a.y += a.velocityY;
                    step(a, maxX);
                    // A walker lands when its top reaches floor, and is snapped to it.
                    if (a.y < floor)
                        break;
                    a.y = floor;
                    a.velocityY = 0;
                }
                turnTo(a, 2, sheet, player);
                break;

            case 2:
                step(a, maxX);
                // walked grows by speed even when step stopped at an edge.
                a.walked += a.speed;
                if (a.flying)
                {
                    // Bob between FLY_TOP and just above the floor
                    a.y += a.reachedEnd ? 2 : -2;
                    if (a.y >= floor - 4)
                        a.reachedEnd = false;
                    else if (a.y <= FLY_TOP)
                        a.reachedEnd = true;
                    // Flyer poses need frames 0..1, walker poses 0..3.
                    animate(a, 1);
                }
                else
                    animate(a, 3);
                if (a.walked >= (a.flying ? FLY_DISTANCE : a.walkDistance))
                {
                    // Turn to the player and throw
                    turnTo(a, 4, sheet, player);
                }
                break;

            case 4:
                // Wind up, throw, then go on
                if (a.stepCounter == THROW_TICK)
                    throwShot(a, player);
                a.animFrame = (byte)(a.stepCounter < THROW_TICK ? 0 : 1);
                if (a.stepCounter < THROW_TICKS)
                    a.stepCounter++;
                else
                    turnTo(a, 2, sheet, player);
                break;
        }

        // Pose of the new state: enter 4, walk 1 (fly 3), throw 2 (in air 5)
        int pose = 4;
        if (a.state == 2)
            pose = a.flying ? 3 : 1;
        else if (a.state == 4)
            pose = a.flying ? 5 : 2;
        a.pose = (byte)(a.facingLeft ? pose + 7 : pose);
    }

    // Moves sideways, turning at the screen edges
    private void step(Actor a, int maxX)
    {
        a.x += a.facingLeft ? -a.speed : a.speed;
        // Clamped to the screen and turned back at either edge.
        if (a.x <= 0)
        {
            a.x = 0;
            a.facingLeft = false;
        }
        else if (a.x >= maxX)
        {
            a.x = maxX;
            a.facingLeft = true;
        }
    }

    // Loops animFrame over 0..last, one frame every 2 ticks
    private void animate(Actor a, int last)
    {
        // Frames change every second call; with last 3: 0,0,1,1,2,2,3,3,0.
        if (a.stepCounter < 1)
            a.stepCounter++;
        else
        {
            a.stepCounter = 0;
            if (a.animFrame < last)
                a.animFrame++;
            else
                a.animFrame = 0;
        }
    }

    // Starts the given state from its first frame, facing the player
    private void turnTo(Actor a, int state, SpriteSheet sheet, Actor player)
    {
        a.walked = 0;
        a.animFrame = 0;
        a.stepCounter = 0;
        a.state = (byte) state;
        // Compares the centre of the player's hitbox with the centre of the sheet; on a tie it
        // faces right.
        a.facingLeft = player.hitX + (player.hitWidth >> 1)
            < a.x + (sheet.width >> 1);
    }

    private void throwShot(Actor a, Actor player)
    {
        // shotKind must be 0..4, the index into the SHOT_ tables.
        int kind = a.shotKind;
        int w = SHOT_W[kind], h = SHOT_H[kind];
        // Centred on the hitbox height and placed just outside the hitbox on the facing side.
        int y = a.hitY + (a.hitHeight >> 1) - (h >> 1);
        int x = a.facingLeft ? a.hitX - w : a.hitX + a.hitWidth;
        int dir = a.facingLeft ? 2 : 3;

        // A flyer well above the player throws down at it
        if (a.flying && player.hitY - (a.hitY + a.hitHeight) > 20)
            dir = a.facingLeft ? 5 : 7;

        // Clamped so the shot starts on the screen.
        if (x < 0)
            x = 0;
        else if (x > 240 - w)
            x = 240 - w;
        shots.addElement(new Shot(kind, x, y, dir));
    }

    // State 5: the hurt pose, falling to the floor; true when finished
    private boolean dying(Actor a, SpriteSheet sheet)
    {
        int floor = FLOOR - sheet.height;

        // Pose 6, or 13 facing left, shows the hurt pose.
        a.pose = (byte)(a.facingLeft ? 13 : 6);
        if (a.y < floor)
        {
            a.velocityY += a.gravity;
            a.y += a.velocityY;
            if (a.y > floor)
                a.y = floor;
        }

        // Last frame shown for two ticks, then the caller removes the actor.
        if (a.stepCounter == 1 && a.animFrame == DEATH_FRAMES)
            return true;
        animate(a, DEATH_FRAMES);
        return false;
    }

    private void updateShots(Actor player, boolean inPlay)
    {
        for (int i = 0; i < shots.size(); )
        {
            Shot s = (Shot)shots.elementAt(i);

            world.updateShot(s);
            if (s.exploding && !s.done)
            {
                // Explosion: 5 frames of 4 ticks
                if (s.frameTimer < 3)
                    s.frameTimer++;
                else
                {
                    s.frameTimer = 0;
                    if (s.frame < 4)
                        s.frame++;
                    else
                        s.done = true;
                }
            }

            if (s.done)
            {
                shots.removeElementAt(i);
                continue;
            }

            if (inPlay)
            {
                if (s.exploding)
                {
                    // Only the first three explosion frames hurt.
                    if (s.frame < 3 && world.isNearActor(s, player))
                        world.hurtByShot(s);
                }
                else if (world.hitsActor(s, player))
                {
                    world.hurtByShot(s);
                    // As the player's shots: a long shot goes through,
                    // a bomb goes off, the others are spent
                    if (s.kind == 3)
                    {
                        s.exploding = true;
                        s.frame = 0;
                        s.frameTimer = 0;
                    }
                    else if (s.kind != 1)
                        s.done = true;
                }
            }
            i++;
        }
    }

    void paint(Graphics g)
    {
        if (sheets == null)
            return;

        for (int i = 0; i < actors.size(); i++)
        {
            Actor a = (Actor)actors.elementAt(i);
            SpriteSheet sheet = sheets[a.type];

            // a.pose and a.animFrame must be valid for this sheet's poses.
            sheet.paintFrame(g, sheet.poses[a.pose].frames[a.animFrame], a.x, a.y);
        }

        for (int i = 0; i < shots.size(); i++)
        {
            Shot s = (Shot)shots.elementAt(i);

            if (s.exploding)
            {
                // Centred explosion, cut at the right edge and the floor
                int eX = s.x - 19;
                int eY = s.y - 19;
                // Cut at the screen's right edge (240) and the floor (300) only.
                int wE = eX + 48 > 240 ? 240 - eX : 48;
                int hE = eY + 48 > 300 ? 300 - eY : 48;

                GraphicsUtil.drawTransformedRegion(g, world.explodeImage,
                      s.frame * 48, 0, wE, hE, Sprite.TRANS_NONE, eX, eY);
            }
            else if (!s.done)
            {
                int transform = Sprite.TRANS_NONE;
                // Only kinds 1 and 3 are mirrored when going left.
                if ((s.kind == 1 || s.kind == 3) && s.dir == 2)
                    transform = Sprite.TRANS_MIRROR;
                GraphicsUtil.drawTransformedRegion(g,
                      world.bulletImages[SHOT_IMAGE[s.kind]], s.frame * SHOT_W[s.kind],
                      0, SHOT_W[s.kind], SHOT_H[s.kind], transform, s.x, s.y);
            }
        }
        // drawTransformedRegion leaves its clip set, so the full screen is restored.
        g.setClip(0, 0, 240, 320);
    }
}
