/*
 * Runs the player side of play each tick. update dispatches on GameCanvas.state to normal play,
 * the run-in, the death sequence or the walk off screen. render draws the player's shots, their
 * explosions and the player sprite. In normal play a tick applies jump physics and left/right
 * input, picks a pose, then either counts down the weapon cooldown or fires. It then advances
 * explosions, runs the weapon-5 screen clear, and moves shots, resolving hits against enemies, the
 * boss and opposing shots. loadResources must run before update or render because it creates
 * player, counters and sheet, which release drops again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameScene
{
    /**
     * Three tick counters shared by several methods. Index 0 counts ticks since the current attack
     * began and ends the cooldown at a limit set by the weapon. Index 1 counts the six ticks of a
     * weapon-5 screen clear. Index 2 counts the blink period, and render hides the player on its
     * odd values.
     */
    byte []	  counters;
    /**
     * attacking stays true for the whole cooldown, which keeps fire from being called. moving is
     * recomputed by handleMovement each tick before updatePose reads it.
     */
    private boolean	  attacking, moving;
    /**
     * specialActive keeps hitAllEnemies running until its counter wraps. hitOnce is shared by all
     * explosions and allows one boss hit point until advanceExplosions next steps an explosion
     * frame. blinking makes render flicker the player, and frozen skips every normal-play update.
     */
    boolean	  specialActive, hitOnce, blinking, frozen;

    /**
     * The player's live Shot objects. updateShots drops those marked done, and the death state
     * empties the vector on every tick.
     */
    Vector	  shots;

    Actor	  player;
    GameCanvas          world;
    SpriteSheet	  sheet;
    Image[]		  images;

    /**
     * The shot vector exists from construction; player, counters and sheet appear only after
     * loadResources.
     */
    public GameScene(GameCanvas world)
    {
        this.world = world;
        shots = new Vector();
    }

    /**
     * Places the player as actor type 0 at x 0, y 220. The image array serves only as an argument
     * to SpriteSheet.load and is nulled once that returns.
     */
    void loadResources()
    {
        player = new Actor(0, 0, 220);
        counters = new byte[3];
        images = new Image[1];
        images[0] = GraphicsUtil.loadImage("/0.png");
        sheet = SpriteSheet.load("/0.act", images);
        images = null;
    }

    /**
     * Gives the sheet back to world and drops player and counters, so update must not run again
     * before loadResources. Clearing blinking keeps render from reading the null counters, and
     * render's null check on player skips the sprite.
     */
    void release()
    {
        if (sheet != null)
            world.releaseSheet(sheet);

        attacking = false;
        specialActive = false;
        blinking = false;
        counters = null;
        player = null;
    }

    /**
     * Run-in, state 8. Each tick the player drops under gravity while moving right at its speed.
     * From the respawn values y 50, velocityY 0 and gravity 2, y reads 50, 52, 56, 62 after
     * successive ticks until the floor is reached.
     */
    private void runForward()
    {
        player.pose = 4;
        player.animFrame = 0;
        player.y += player.velocityY;
        player.velocityY += player.gravity;
        player.x += player.speed;

        // On landing the player is clamped to the floor, grounded (state 2) and given 5 hit
        // points. velocityY is preset to 16, the value handleMovement's rising branch counts down.
        // Setting GameCanvas.state to 7 hands control to normal play.
        if (player.y >= 320 - sheet.width - 20)
        {
            // At the bottom of the screen
            player.y = 320 - sheet.width - 20;
            player.state = 2;
            player.velocityY = 16;
            player.hitPoints = 5;
            GameCanvas.state = 7;
        }
    }

    /**
     * Death sequence, state 9, one step per tick. With reachedEnd false, the player is nudged 5 px
     * in the facing direction (clamped to the screen) and 4 px up for four ticks; the fifth tick
     * sets reachedEnd and animFrame 1. The player then falls from rest. On the floor, animFrame
     * advances every third tick until it passes 6, which takes 18 ticks, and then the player
     * respawns or the game goes to state 14.
     */
    private void die()
    {
        if (player.facingLeft)
            player.pose = 13;
        else
            player.pose = 6;

        if (!player.reachedEnd)
        {
            if (player.stepCounter < 4)
            {
                if (player.facingLeft)
                {
                    if (player.x >= 5)
                        player.x -= 5;
                    else
                        player.x = 0;

                }
                else
                {
                    if (player.x <= 240 - sheet.height - 5)
                        player.x += 5;
                    else
                        player.x = 240 - sheet.height;
                }
                player.y -= 4;
                // Zeroing velocityY on each nudge tick makes the later fall start from rest.
                player.velocityY = 0;
                player.stepCounter += 1;
            }
            else
            {
                player.stepCounter = 0;
                player.reachedEnd = true;
                player.animFrame = 1;
            }
        }
        else
        {
            if (player.y >= 320 - sheet.width - 20)
            {
                player.y = 320 - sheet.width - 20;
                if (player.stepCounter < 2)
                    player.stepCounter += 1;
                else
                {
                    player.stepCounter = 0;
                    if (player.animFrame < 6)
                        player.animFrame++;
                    else
                    {
                        // Respawn puts the player at x 0, y 50, facing right. Starting from 3
                        // lives, the first two deaths leave 2 and 1 and restart through state 8.
                        // The third death drops lives to 0 and sets state 14.
                        player.x = 0;
                        player.y = 50;
                        player.velocityY = 0;
                        player.facingLeft = false;
                        if (player.lives > 1)
                        {
                            player.lives--;
                            player.reachedEnd = false;
                            player.animFrame = 0;
                            world.setState((byte) 8);
                        }
                        else
                        {
                            player.lives--;
                            world.setState((byte) 14);
                        }
                    }
                }
            }
            else
            {
                player.velocityY += player.gravity;
                player.y += player.velocityY;
            }
        }
    }

    /**
     * Exit walk, state 15. The player first falls to the floor if airborne, then walks right at
     * its speed with a four-frame cycle until x reaches 240. From x 0 at speed 4 that is 60
     * walking ticks, after which world.loadPending is set and the state becomes 6.
     */
    private void walkOff()
    {
        player.facingLeft = false;
        if (player.y < 320 - sheet.width - 20)
        {
            player.pose = 4;
            player.animFrame = 0;
            player.y += player.velocityY;
            player.velocityY += player.gravity;
        }
        else
        {
            player.y = 320 - sheet.width - 20;
            player.velocityY = 16;
            if (player.x < 240)
            {
                player.x += player.speed;
                player.pose = 1;
                if (player.animFrame < 3)
                    player.animFrame++;
                else
                    player.animFrame = 0;
            }
            else
            {
                world.loadPending = true;
                world.setState((byte) 6);
            }
        }
    }

    /**
     * Applies the jump arc first, then horizontal input, then lets world check item pickup at the
     * new position. Every tick in state 3 counts as moving, so updatePose shows airborne poses
     * even without input.
     */
    private void handleMovement()
    {
        moving = false;
        if (player.state == 3)
        {
            moving = true;
            // While rising, velocityY drops by gravity before y moves. From 16 with gravity 2, the
            // player climbs 14, 12, 10, 8, 6, 4, 2 and 0 px, 56 px in all. flying ends on the next
            // tick, when velocityY is 0, and the descent then adds velocityY to y before
            // increasing it.
            if (player.flying)
            {
                if (player.velocityY <= 0)
                    player.flying = false;
                else
                {
                    player.velocityY -= player.gravity;
                    player.y -= player.velocityY;
                }
            }
            else
            {
                // Landing clamps y to the floor, sets state 2 and re-arms flying for the next
                // jump; velocityY is left at its impact value.
                if (player.y >= 320 - sheet.width - 20)
                {
                    // At the bottom of the screen
                    player.y = 320 - sheet.width - 20;
                    player.state = 2;
                    player.animFrame = 1;
                    player.flying = true;
                }
                else
                {
                    player.y += player.velocityY;
                    player.velocityY += player.gravity;
                }
            }
        }

        // Handle player movement
        if (GameCanvas.isLeft(false))
        {
            // Moving left
            moving = true;
            player.facingLeft = true;
            // Left movement clamps at 0: with speed 4, x 3 and x 4 both go to 0 rather than below
            // it.
            if (player.x > player.speed)
                player.x -= player.speed;
            else
                player.x = 0;
        }

        // Right is checked after left, so holding both ends the tick facing right.
        if (GameCanvas.isRight(false))
        {
            // Moving right
            moving = true;
            player.facingLeft = false;
            if (player.x < 240 - sheet.height - player.speed)
                player.x += player.speed;
            else
                player.x = 240 - sheet.height;
        }

        world.checkItemPickup(player);
    }

    /**
     * Chooses pose and animFrame from attacking, moving and state. Each left-facing pose is its
     * right-facing twin plus 7: standing 0/7, walking 1/8, grounded shot 2/9, rising 3/10, falling
     * 4/11, airborne shot 5/12; die uses 6/13. A moving player in a state other than 2 or 3 keeps
     * its previous pose.
     */
    private void updatePose()
    {
        // The shooting pose shows only while counters[0] is 0 to 3. Later cooldown ticks fall
        // through to the normal poses even though attacking is still true.
        if (attacking && counters[0] < 4)
        {
            // Shooting at enemies
            if (player.state == 3)
            {
                if (player.facingLeft)
                    player.pose = 12;
                else
                    player.pose = 5;
            }
            else
            {
                if (player.facingLeft)
                    player.pose = 9;
                else
                    player.pose = 2;
            }

            player.animFrame = 1;
        }
        else if (!moving)
        {
            // Standing still
            if (player.facingLeft)
                player.pose = 7;
            else
                player.pose = 0;

            player.animFrame = 0;
        }
        else
        {
            // Walking
            if (player.state == 2)
            {
                if (player.facingLeft)
                    player.pose = 8;
                else
                    player.pose = 1;

                // Walk cycle: animFrame goes 0, 1, 2, 3 and wraps, one step per tick.
                if (player.animFrame < 3)
                    player.animFrame += 1;
                else
                    player.animFrame = 0;
            }
            else if (player.state == 3)
            {
                if (player.flying)
                {
                    if (player.facingLeft)
                        player.pose = 10;
                    else
                        player.pose = 3;

                    player.animFrame = 1;
                }
                else
                {
                    if (player.facingLeft)
                        player.pose = 11;
                    else
                        player.pose = 4;

                    // Starting to fall
                    player.animFrame = 0;
                }
            }
        }
    }

    // Uses up one shot of the current weapon; when none are left,
    // falls back to weapon 0
    void useAmmo()
    {
        // Ammo is spent before fire reads world.weapon. A press with ammo already at 0 therefore
        // resets the weapon to 0 and fires a single weapon-0 shot in that same tick.
        if (world.ammo > 0)
            world.ammo--;
        else
        {
            if (world.holdDrops)
                world.holdDrops = false;

            world.ammo = 0;
            world.weapon = 0;
        }
    }

    /**
     * Fires once per press reported by isFire(true). It spends ammo, then spawns shots placed
     * around the player's hitbox by the pattern of world.weapon. Each Shot gets kind, x, y and a
     * direction, and this code uses 2 for left and 3 for right. Setting attacking starts the
     * cooldown that update counts before fire can run again.
     */
    private void fire()
    {
        moving = false;

        if (GameCanvas.isFire(true))
        {
            attacking = true;
            moving = true;
            // Create the shots of the current weapon
            useAmmo(); // Use up one shot of the current weapon
            // Spawn points come from the hitbox. With hitX 50 and hitWidth 30, centerX is 65 and
            // halfW is 15, so a leftward shot of weapon 2 starts at x 40, 10 px left of the box,
            // and a rightward one at x 80, the box's right edge.
            int centerX = player.hitX + (player.hitWidth >> 1);
            int centerY = player.hitY + (player.hitHeight >> 1);
            // Weapon 4 always adds the upward shot. The downward group needs centerY + halfW + 10
            // below 300, and each side group needs more than 10 px of room past the hitbox within
            // 0 to 240. Near a wall or the floor fewer than eight shots appear; with hitX at 10 or
            // less, no left-side shots are made.
            int halfW = (player.hitWidth >> 1);

            // Shot pattern depends on the current weapon
            if (world.weapon == 2)
            {
                // 3 shots
                // Facing left
                if (player.facingLeft)
                {
                    // Weapon 2 fires three shots along the hitbox's height: one at the top, one 10
                    // px above the bottom, and one at centerY - 5 so a 10 px shot sits centred.
                    shots.addElement(new Shot(2, centerX - halfW - 10,
                                player.hitY + player.hitHeight - 10, 2));
                    shots.addElement(new Shot(2, centerX - halfW - 10,
                                player.hitY, 2));
                    shots.addElement(new Shot(2, centerX - halfW - 10,
                                centerY - 5, 2));
                }
                else
                {
                    // Facing right
                    shots.addElement(new Shot(2, centerX + halfW,
                                player.hitY, 3));
                    shots.addElement(new Shot(2, centerX + halfW,
                                centerY - 5, 3));
                    shots.addElement(new Shot(2, centerX + halfW,
                                player.hitY + player.hitHeight - 10, 3));
                }
            }
            else if (world.weapon == 4)
            {
                // Up to 8 shots in all directions
                // Up
                shots.addElement(new Shot(4, centerX - 5, centerY - halfW
                            - 10, 0));
                // Do if within screen
                if (centerY + halfW + 10 < 300)
                {
                    // Down
                    shots.addElement(new Shot(4, centerX - 5, centerY + halfW,
                                1));
                    // Bottom left
                    if (centerX - halfW - 10 > 0)
                        shots.addElement(new Shot(4, centerX - halfW - 10,
                                    centerY + halfW, 5));
                    // Bottom right
                    if (centerX + halfW + 10 < 240)
                        shots.addElement(new Shot(4, centerX + halfW,
                                    centerY + halfW, 7));
                }

                // Do if within screen
                if (centerX - halfW - 10 > 0)
                {
                    // Left
                    shots.addElement(new Shot(4, centerX - halfW - 10,
                                centerY - 5, 2));
                    // Top left
                    shots.addElement(new Shot(4, centerX - halfW - 10,
                                centerY - halfW - 10, 4));
                }

                // Do if within screen
                if (centerX + halfW + 10 < 240)
                {
                    // Right
                    shots.addElement(new Shot(4, centerX + halfW,
                                centerY - 5, 3));
                    // Top right
                    shots.addElement(new Shot(4, centerX + halfW,
                                centerY - halfW - 10, 6));
                }


            }
            else if (world.weapon == 5)
            {
                // Signal to hit every enemy on screen
                specialActive = true;
            }
            else
            {
                // Single-shot weapons: offW and offH match the cell sizes render uses, 10x10 for
                // kind 0, 25x7 for kind 1 and 11x11 for kind 3. A leftward shot thus ends at the
                // hitbox's left edge, and every shot sits near the vertical centre. Rightward
                // shots start at the right edge and need no width offset.
                int offW = 0;
                int offH = 0;

                if (world.weapon == 0)
                {
                    offW = 10;
                    offH = 5;
                }
                else if (world.weapon == 1)
                {
                    offW = 25;
                    offH = 3;
                }
                else
                {
                    // Other ammo types
                    offW = 11;
                    offH = 5;
                }

                if (player.facingLeft)
                {
                    shots.addElement(new Shot(world.weapon, centerX - halfW
                                - offW, centerY - offH, 2));
                }
                else
                {
                    shots.addElement(new Shot(world.weapon, centerX + halfW,
                                centerY - offH, 3));
                }
            }
        }
    }

    /**
     * Draws each shot still in flight, then any explosion, then the player. Nothing at all is
     * drawn while GameCanvas.checkTampered18() returns true.
     */
    void render(Graphics g)
    {
        Shot shot  = null;
        int		  w = 0, h = 0, type = 0, frame = 0;

        if (GameCanvas.checkTampered18())
            return;

        // Draw the shots
        if (shots.size() > 0)
        {
            for (int i = 0; i < shots.size(); i++)
            {
                shot = (Shot)shots.elementAt(i);

                w = h = 0;
                type = 0;
                frame = shot.frame;

                // Kind picks the cell size and the bulletImages strip. Kinds 0, 2 and 4 share
                // strip 0 with 10x10 cells, kind 1 uses strip 1 at 25x7, and kind 3 uses strip 2
                // at 11x11. shot.frame selects the cell at x = frame * w, and any other kind gets
                // a 0x0 region.
                switch (shot.kind)
                {
                    case 0:
                    case 2:
                    case 4:
                        w = h = 10;
                        type = 0;
                        break;
                    case 1:
                        w = 25;
                        h = 7;
                        type = 1;
                        break;
                    case 3:
                        w = h = 11;
                        type = 2;
                        break;
                }
                if (!shot.done && !shot.exploding)
                {
                    // Only kinds 1 and 3 are mirrored for leftward travel; the square 10x10 kinds
                    // are drawn unmirrored in every direction.
                    if ((shot.kind == 1 || shot.kind == 3)
                          && shot.dir == 2)
                    {
                        GraphicsUtil.drawTransformedRegion( g,
                              world.bulletImages[type], frame * w,
                              0, w, h, Sprite.TRANS_MIRROR,
                              shot.x, shot.y);
                    }
                    else
                    {
                        GraphicsUtil.drawTransformedRegion( g,
                              world.bulletImages[type], frame * w,
                              0, w, h, Sprite.TRANS_NONE,shot.x,
                              shot.y);
                    }
                }

                // Draw explosions after bullet
                if (shot.exploding)
                {
                    // Center explosions
                    int eX = shot.x - 19;
                    // The 48x48 explosion cell is offset by 19 so it centres on a 10 px shot: the
                    // shot's centre is x + 5 and the cell's is x - 19 + 24. Width is cut at x 240
                    // and height at y 300; for example, eY 270 leaves hE 30. Top and left edges
                    // are not trimmed.
                    int eY = shot.y - 19;

                    int wE = 48, hE = 48;

                    if (eX + wE > 240)
                        wE = 240 - eX;
                    else
                        wE = 48;

                    if (eY + hE > 300)
                        hE = 320 - eY - 20;
                    else
                        hE = 48;

                    GraphicsUtil.drawTransformedRegion(g, world.explodeImage,
                          shot.frame * 48, 0, wE, hE, Sprite.TRANS_NONE, eX, eY);
                }
            }
            shot = null;
        }

        // Render player
        if (player != null && (!blinking || counters[2] % 2 == 0))
        {
            // While blinking, the player is drawn only on even counters[2], so it flickers every
            // tick. The frame index comes from the current pose's frame table.
            frame = sheet.poses[player.pose].frames[player.animFrame];
            sheet.paintFrame(g, frame, player.x, player.y);
        }
    }

    /**
     * Passes each shot through world.updateShot and removes those it marks done. Each remaining
     * shot is tested against enemies and the boss, against world.playerView.shots, and on level 21
     * against world.boss.hazards. The index moves only when a shot is kept, because removing from
     * the Vector shifts later shots down one place. A shot that a collision marks done stays in
     * the vector until the next tick, and render skips it meanwhile.
     */
    private void updateShots()
    {
        // Move the shots and check their hits
        if (shots.size() > 0)
        {
            for (int i = 0; i < shots.size(); )
            {
                // Get a shot
                Shot mine = (Shot)shots.elementAt(i);
                // Update and check its status
                world.updateShot(mine);

                if (mine.done)
                    shots.removeElement(mine);
                else
                {
                    // Check for collisions
                    i++;
                    hitTargets(mine);
                    // Can collide with shots too
                    hitShots(mine, world.playerView.shots);

                    // On level 21, also with the hazards of boss 9
                    if (world.level == 21)
                        hitShots(mine, world.boss.hazards);
                }
                if (shots.size() <= 0)
                    break;
            }
        }
    }

    /**
     * Weapon-5 screen clear, run each tick while specialActive is set. Each enemy not in state 0
     * or 5 goes straight to state 5, with facingLeft set when the player is to its right. The boss
     * is hit only while counters[1] is 0, 1 or 2, so it loses at most three hit points.
     * counters[1] climbs to 5, and the sixth tick resets it and ends the clear.
     */
    private void hitAllEnemies()
    {
        if (specialActive)
        {
            // Hit all enemies on screen
            if (world.playerView.actors.size() > 0)
            {
                Actor e = null;

                for (int i = 0; i < world.playerView.actors.size(); i++)
                {
                    e = (Actor)world.playerView.actors.elementAt(i);

                    if (e.state != 5 && e.state != 0) // not destroyed
                    {
                        e.state = 5;
                        e.animFrame = 0;
                        if (player.x > e.x)
                            e.facingLeft = true;
                        else
                            e.facingLeft = false;
                    }
                }

                e = null;
            }

            // Also hit the boss on every 7th level
            if (world.level % 7 == 0 && world.boss.actor != null)
            {
                // If not destroyed
                if (world.boss.actor.state != 5)
                {
                    // The boss is handled only on levels divisible by 7. Type 7 takes each hit and
                    // enters state 6, keeping the previousState saved before its first hit when
                    // hits repeat. Type 8 is hit only when not blinking, and type 9 only in state
                    // 4. A boss at 1 hit point or fewer is not reduced; world.showDefeatDialog is
                    // called instead.
                    switch (world.boss.actor.type)
                    {
                        case 7:
                            if (world.boss.actor.hitPoints > 1)
                            {
                                if (counters[1] < 3)
                                {
                                    world.boss.actor.hitPoints--;
                                    if (world.boss.actor.state
                                          != 6)
                                    {
                                        world.boss.actor.previousState
                                            = 
                                            world.boss.actor.state;
                                    }
                                    world.boss.actor.state = 6;
                                    world.boss.actor.animFrame = 0;
                                    world.boss.actor.stepCounter = 0;
                                }
                            }
                            else
                                world.showDefeatDialog();

                            break;

                        case 8:
                            if (world.boss.actor.hitPoints > 1)
                            {
                                if (!world.boss.blinking)
                                {
                                    if (counters[1] < 3)
                                    {
                                        world.boss.actor.hitPoints--;
                                        world.boss.blinking = true;
                                    }
                                }
                            }
                            else
                                world.showDefeatDialog();

                            break;

                        case 9:
                            if (world.boss.actor.state == 4)
                            {
                                if (world.boss.actor.hitPoints > 1)
                                {
                                    if (!world.boss.blinking)
                                    {
                                        if (counters[1] < 3)
                                        {
                                            world.boss.actor.hitPoints--;
                                            world.boss.blinking = true;
                                        }
                                    }
                                }
                                else
                                    world.showDefeatDialog();
                            }
                            break;
                    }
                }
            }

            if (counters[1] < 5)
                counters[1] += 1;
            else
            {
                counters[1] = 0;
                specialActive = false; // Signal to quit clearing
            }
        }
    }

    /**
     * Tests one shot against the boss, then against each enemy. An exploding shot damages by area
     * through hitEnemy. A flying shot needs world.hitsActor, and after a hit it ends, explodes or
     * continues according to its kind. Kind 1 has no case in either kind switch, so it keeps going
     * after a hit.
     */
    private void hitTargets(Shot mine)
    {
        Actor e = null;

        // Check for collisions with the boss
        if (world.level % 7 == 0 && world.boss.actor != null && world.boss.actor.state != 5
              && world.boss.actor.state != 0)
        {
            if (mine.exploding)
            {
                // If exploding, try damaging enemy
                hitEnemy(mine, world.boss.actor);

                for (int j = 0; j < world.playerView.actors.size(); j++)
                {
                    e = (Actor)world.playerView.actors.elementAt(j);
                    hitEnemy(mine, e);
                }
            }
            else
            {
                // Check for collision between shot and enemy
                if ( world.hitsActor(mine, world.boss.actor))
                {
                    // Check the enemy's type first
                    switch (world.boss.actor.type)
                    {
                        case 7:
                            if (world.boss.actor.hitPoints > 1)
                            {
                                world.boss.actor.hitPoints--;

                                if (world.boss.actor.state
                                      != 6)
                                {
                                    world.boss.actor.previousState
                                        = 
                                        world.boss.actor.state;
                                }
                                world.boss.actor.state = 6;
                                world.boss.actor.animFrame = 0;
                                world.boss.actor.stepCounter = 0;
                            }
                            else
                                world.showDefeatDialog();

                            break;

                        case 8:
                            if (world.boss.actor.hitPoints > 1)
                            {
                                if (!world.boss.blinking)
                                {
                                    world.boss.actor.hitPoints--;
                                    world.boss.blinking = true;
                                }
                            }
                            else
                                world.showDefeatDialog();

                            break;

                        case 9:
                            // Boss type 9 takes damage only in states 9 or 4. In other states
                            // shots pass through it, because the kind switch below also leaves
                            // kinds 0, 2 and 4 alive then.
                            if (world.boss.actor.state == 9 || world.boss.actor.state == 4)
                            {
                                if (world.boss.actor.hitPoints > 1)
                                {
                                    if (!world.boss.blinking)
                                    {
                                        world.boss.actor.hitPoints--;
                                        world.boss.blinking = true;
                                    }
                                }
                                else
                                    world.showDefeatDialog();
                            }

                            break;
                    }
                    // If single collision, remove the shot
                    switch (mine.kind)
                    {
                        case 0:
                        case 2:
                        case 4:
                            if (world.boss.actor.type != 9)
                            {
                                mine.done = true;
                            }
                            else if (world.boss.actor.state == 9 || world.boss.actor.state == 4)
                            {
                                mine.done = true;
                            }
                            break;
                        // Kind 3 becomes an explosion at frame 0 and applies area damage to the
                        // boss and to every enemy in the same tick.
                        case 3:
                            mine.exploding = true;
                            // Reset animation
                            mine.frame = 0;
                            hitEnemy(mine, world.boss.actor);

                            for (int j = 0; j
                                    < world.playerView.actors.size();
                                    j++)
                            {
                                e = (Actor)world.playerView.actors.
                                    elementAt(j);
                                hitEnemy(mine, e);
                            }

                            break;
                    }
                }
            }
        }

        // Check for collisions with other enemies
        if (world.playerView.actors.size() > 0)
        {
            for (int i = 0; i < world.playerView.actors.size(); i++)
            {
                e = (Actor)world.playerView.actors.elementAt(i);

                if (e.state != 5 && e.state != 0) // not destroyed
                {
                    // Ordinary enemies have no hit points here: a direct hit, or an explosion in
                    // range, sets state 5 at once.
                    if (mine.exploding)
                        hitEnemy(mine, e);
                    else if ( world.hitsActor(mine, e))
                    {
                        // Mark enemy as hit
                        e.state = 5;
                        e.animFrame = 0;
                        if (player.x > e.x)
                            e.facingLeft = true;
                        else
                            e.facingLeft = false;

                        // If single collision, remove the shot
                        switch (mine.kind)
                        {
                            case 0:
                            case 2:
                            case 4:
                                mine.done = true;
                                break;
                            case 3:
                                mine.exploding = true;
                                // Reset animation
                                mine.frame = 0;

                                for (int j = 0; j
                                        < world.playerView.actors.size();
                                        j++)
                                {
                                    e = (Actor)world.playerView.actors.
                                        elementAt(j);
                                    hitEnemy(mine, e);
                                }

                                break;
                        }
                    }
                }
            }

            e = null;
        }
    }

    // Damages an enemy within reach of an exploding shot
    private void hitEnemy(Shot mine, Actor e)
    {
        // If within range and not destroyed or entering, damage enemy
        if (e.state != 5 && e.state != 0 && world.isNearActor(mine, e))
        {
            // Only the first frames of the explosion do damage
            if (mine.frame < 3)
            {
                // Check the enemy's type first and enforce a single hit
                // per explosion
                if (e.type == 7)
                {
                    // Boss types lose a point only while hitOnce is false. It stays true until
                    // advanceExplosions steps a frame, so overlapping explosions share that one
                    // point. Damage happens only while the explosion's frame is below 3, the first
                    // three of its five frames.
                    if (e.hitPoints > 1)
                    {
                        if (!hitOnce)
                        {
                            e.hitPoints--;
                            hitOnce = true;
                            if (e.state != 6)
                            {
                                e.previousState = e.state;
                            }
                            e.state = 6;
                            e.animFrame = 0;
                            e.stepCounter = 0;
                        }
                    }
                    else
                        world.showDefeatDialog();
                }
                else if (e.type == 8)
                {
                    if (e.hitPoints > 1)
                    {
                        if (!hitOnce)
                        {
                            if (!world.boss.blinking)
                            {
                                e.hitPoints--;
                                hitOnce = true;
                                world.boss.blinking = true;
                            }
                        }
                    }
                    else
                        world.showDefeatDialog();
                }
                else if (e.type == 9)
                {
                    // For type 9, the state tested is that of world.boss.actor, not that of e.
                    if (world.boss.actor.state == 4)
                    {
                        if (e.hitPoints > 1)
                        {
                            if (!hitOnce)
                            {
                                if (!world.boss.blinking)
                                {
                                    e.hitPoints--;
                                    hitOnce = true;
                                    world.boss.blinking = true;
                                }
                            }
                        }
                        else
                            world.showDefeatDialog();
                    }
                }
                else
                {
                    // Flag enemy as destroyed
                    e.state = 5;
                    e.animFrame = 0;
                }
            }

            // Face the enemy toward the player
            if (player.x > e.x)
                e.facingLeft = true;
            else
                e.facingLeft = false;
        }
    }

    // Collision between shots
    private void hitShots(Shot mine, Vector targets)
    {
        // mine is marked done on the first touch, but the scan goes on, so one shot can cancel
        // several targets in the same tick.
        Shot yours = null;

        for (int k = 0; k < targets.size(); k++)
        {
            yours = (Shot)targets.elementAt(k);

            if ( world.touchesShot(mine, yours))
            {
                // Remove the shot
                mine.done = true;
                // Remove projectile
                targets.removeElement(yours);
                // Stepping k back re-examines the slot the removal filled; without it, the target
                // that moved into that slot would be skipped.
                k--;
                if (targets.size() <= 0)
                    break;
            }
        }
        yours = null;
    }

    /**
     * Steps the animation of each exploding shot. A frame lasts four ticks (frameTimer 0 to 3) and
     * frames run 0 to 4, so the shot is marked done after 20 ticks. Each frame step also clears
     * hitOnce, reopening boss damage for any explosion still in its damaging frames.
     */
    void advanceExplosions()
    {
        if (shots.size() > 0)
        {
            for (int i = 0; i < shots.size(); i++)
            {
                Shot mine = (Shot)shots.elementAt(i);

                if (mine.exploding)
                {
                    // Explosion animation
                    if (mine.frameTimer < 3)
                        mine.frameTimer++;
                    else
                    {
                        mine.frameTimer = 0;
                        // Reset once hit detection (enforce one hit)
                        hitOnce = false;
                        // Advance the frame, finish after the last one
                        if (mine.frame < 4)
                            mine.frame += 1;
                        else
                            mine.done = true;
                    }
                }
            }
        }
    }

    /**
     * Per-tick entry, chosen by GameCanvas.state: 7 is normal play, 8 the run-in, 9 death and 15
     * the exit walk; other states do nothing here.
     */
    void update()
    {
        switch ( GameCanvas.state)
        {
            case 7:
                // Count down the blinking
                if (blinking)
                {
                    // Blinking lasts 21 ticks: counters[2] counts 0 to 20, and the following tick
                    // resets it and stops blinking.
                    if (counters[2] < 20)
                        counters[2] += 1;
                    else
                    {
                        counters[2] = 0;
                        blinking = false;
                    }
                }

                if (!frozen)
                {
                    world.updateHitbox(player, sheet);

                    // handleMovement runs before updatePose so the pose reflects this tick's
                    // input. updatePose runs before fire, so a new shot shows the shooting pose
                    // from the next tick.
                    handleMovement();
                    // Update the pose
                    updatePose();

                    // Handle any shooting
                    if (attacking)
                    {
                        // Cooldown length is 6 + 3 * weapon ticks, from 6 for weapon 0 to 21 for
                        // weapon 5. attacking clears on the tick counters[0] reaches it, and fire
                        // can run on the tick after.
                        counters[0] += 1;
                        // Each weapon needs a different number of ticks
                        // before the next attack
                        switch (world.weapon)
                        {
                            case 0:
                                if (counters[0] >= 6)
                                {
                                    counters[0] = 0;
                                    attacking = false;
                                }
                                break;
                            case 1:
                                if (counters[0] >= 9)
                                {
                                    counters[0] = 0;
                                    attacking = false;
                                }
                                break;
                            case 2:
                                if (counters[0] >= 12)
                                {
                                    counters[0] = 0;
                                    attacking = false;
                                }
                                break;
                            case 3:
                                if (counters[0] >= 15)
                                {
                                    counters[0] = 0;
                                    attacking = false;
                                }
                                break;
                            case 4:
                                if (counters[0] >= 18)
                                {
                                    counters[0] = 0;
                                    attacking = false;
                                }
                                break;
                            case 5:
                                if (counters[0] >= 21)
                                {
                                    counters[0] = 0;
                                    attacking = false;
                                }
                                break;
                        }
                    }
                    else
                    {
                        fire();
                    }

                    // Update explosions and such
                    advanceExplosions();
                    // Weapon 5: hit every enemy
                    hitAllEnemies();
                    updateShots();
                }
                break;
            case 8: // Running forward
                runForward();
                break;
            case 9:
                // Clear the shots
                shots.removeAllElements();
                // Shots are emptied on every death tick before die advances the sequence.
                die();
                break;
            case 15:
                walkOff();
                break;
            default:
                break;
        }
    }

}
