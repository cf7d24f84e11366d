/*
 * Runs the boss fight held on levels that are multiples of seven. initStage picks one of three
 * boss types (7, 8 or 9) from the level and loads its sprite sheet, plus its dialogue the first
 * time. Each update then advances the boss's state machine, applies contact, thunder and shot
 * damage to the player, and may spawn a ring of shots. The actor fields state, pose, animFrame and
 * stepCounter are shared with paint, which draws the sprite frame chosen by pose and animFrame.
 * initStage must run before update or paint, and release afterwards; while actor is null both
 * return at once.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameStage
{
    private final int spawnX = 205;
    /**
     * Cell sizes of the cloud, thunder and fan images; paint cuts the thunder image into three
     * cells of this width side by side.
     */
    private final int cloudWidth = 54;
    private final int cloudHeight = 23;
    private final int thunderWidth = 19;
    private final int thunderHeight = 68;
    private final int fanWidth = 35;
    private final int fanHeight = 24;
    /**
     * Start x,y pairs indexed by bossIndex * 2: index 0 starts at (60,227), index 1 at (0,237),
     * index 2 at (115,206).
     */
    private final int[] bossStarts = { 60, 227, 0, 237, 115, 206 };
    /**
     * When false, the next spawnHazards call fires one ring of shots and sets it back to true;
     * only type 9's attack state clears it.
     */
    private boolean hazardsSpawned;
    /**
     * While true, paint draws the boss only when timers[1] is even, which makes it flicker; update
     * clears it once timers[1] passes 10, but only for types 8 and 9.
     */
    boolean blinking;
    /**
     * Both dialog flags hold boss type 9 in state 9; introDialog is set only when loadStage
     * assigns new dialogue.
     */
    boolean introDialog;
    boolean defeatDialog;
    /**
     * timers[0] counts the type-9 hidden wait and timers[1] the blink; neither goes past 25, so
     * bytes suffice.
     */
    private byte[] timers;
    /**
     * Cycles 0..7 once per type-8 tick; paint shows cell cloudFrame / 2, so each of the four cloud
     * cells lasts two ticks.
     */
    private byte cloudFrame;
    /**
     * Type-8 sub-phase inside state 2: 0 walks to a wall, 1 rises or falls while crossing, 2
     * crosses along the top, 3 walks back to the centre.
     */
    byte cloudPhase;
    private int bossIndex;
    /**
     * Fixed top-left of the thunder strip, set in loadStage for type 8; it does not follow the
     * boss's x.
     */
    private int[] thunderPos;
    Image cloudImage;
    Image thunderImage;
    Image fanImage;
    /**
     * Live Shot objects of boss type 9; created once here and only emptied by release, so the same
     * Vector is reused across stages.
     */
    Vector hazards;
    Actor actor;
    GameCanvas engine;
    Image[] images;
    SpriteSheet spriteSheet;
    static String[] speakers;

    public GameStage(final GameCanvas engine) {
        this.engine = engine;
        this.hazards = new Vector();
    }

    /**
     * Expects level 7, 14 or 21, giving bossIndex 0, 1 or 2 and boss types 7, 8 or 9; bossStarts
     * holds only these three pairs.
     */
    void initStage() {
        this.bossIndex = engine.level / 7 - 1;
        this.actor = new Actor(this.bossIndex + 7, this.bossStarts[this.bossIndex << 1], this.bossStarts[(this.bossIndex << 1) + 1]);
        // Starts true so no shots appear before type 9 finishes its first attack animation.
        this.hazardsSpawned = true;
        this.timers = new byte[2];
        this.cloudPhase = 0;
        this.cloudFrame = 0;
        this.actor.state = 0;
        engine.battleField.frozen = true;
        // Type 8's climb uses these values: from y 237, adding 1, 2, ... 21 to the speed lifts it
        // by 231, which reaches y 6 in 21 ticks.
        this.actor.velocityY = 0;
        this.actor.gravity = 1;
        // loadStage reads actor.type and actor.y, so the actor must be built first.
        this.loadStage();
    }

    // Splits at each delimiter; the character just before every delimiter, who speaks the line, is collected into speakers.
    public static String[] splitDialogue(final String text, final char delimiter) {
        int i = 0;
        int j = 0;
        final Vector lines = new Vector();
        final Vector speakerList = new Vector();
        // Example: "ab1~cd0~" gives lines "ab", "cd" and the empty tail "", and speakers "1", "0".
        while (true) {
            j = text.indexOf(delimiter, i);
            // No delimiter is left, so the rest of the text becomes the last line; a trailing
            // delimiter yields an empty last line.
            if (j == -1) {
                lines.addElement(text.substring(i));
                final String[] result = new String[lines.size()];
                lines.copyInto(result);
                // speakers gets lines.size() slots but one fewer speaker, so its last entry stays
                // null.
                GameStage.speakers = new String[lines.size()];
                speakerList.copyInto(GameStage.speakers);
                return result;
            }
            // Drops the speaker character. A delimiter at the start of a segment makes j - 1 less
            // than i, which substring rejects, so each segment needs at least one character.
            final String line = text.substring(i, j - 1);
            final String speaker = text.substring(j - 1, j);
            lines.addElement(line);
            speakerList.addElement(speaker);
            i = j + 1;
        }
    }

    void loadStage() {
        this.images = new Image[1];
        // Resources are named after the type number; type 7 loads /7.png and /7.act.
        this.images[0] = GraphicsUtil.loadImage("/" + this.actor.type + ".png");
        this.spriteSheet = SpriteSheet.load("/" + this.actor.type + ".act", this.images);
        this.images = null;
        // Dialogue is assigned only while GameCanvas.dialogLines is null, and introDialog is set
        // only on this path, as are the type-8 images and thunder position.
        if (GameCanvas.dialogLines == null) {
            this.introDialog = true;
            switch (this.actor.type) {
                case 7: {
                    GameCanvas.dialogLines = splitDialogue("林秀貞：閣下是何人？為何1~闖入我的府門？1~山田秀作：山田秀作。0~0~林秀貞：來此何事？1~1~山田秀作：來取你的頭!0~0~林秀貞：混蛋，你是受誰的1~指使。1~山田秀作：你不需要知道。0~受死吧。0~", '~');
                    break;
                }
                case 8: {
                    this.thunderPos = new int[2];
                    this.thunderPos[0] = 91;
                    // The strip starts at x 91 and spans three 19-pixel cells (57 px), so it
                    // covers x 91..147 and is centred near 120 on the 240-wide field. Its top is
                    // the boss's bottom edge at load time.
                    this.thunderPos[1] = this.actor.y + this.spriteSheet.height;
                    this.cloudImage = GraphicsUtil.loadImage("/cloud.png");
                    this.thunderImage = GraphicsUtil.loadImage("/thunder.png");
                    this.fanImage = GraphicsUtil.loadImage("/fan.png");
                    GameCanvas.dialogLines = splitDialogue("山田秀作：林秀貞已經死了，0~现在轮到你了。0~林美作守：你是誰,為什麼1~要殺我?1~山田秀作：這個問題我已經0~告訴林秀貞了，你自己去問0~他吧。0~0~林美作守：來人，快來人！1~你們都死哪去了？1~侍衛：大人，什麼事？2~2~林美作守：有刺客，快......1~快抓住他。1~侍衛：是，大人。2~", '~');
                    break;
                }
                case 9: {
                    GameCanvas.dialogLines = splitDialogue("柴田勝家：你终于来了。1~1~山田秀作：你怎麼知道？0~0~柴田勝家：這麼晚才來找我，1~想必林秀貞和林美作守已經1~死於你手了。1~1~山田秀作：不錯，我已經殺0~了他們，下一個就是你。0~柴田勝家：織田信長給了你1~多少好處，我給你雙倍，你1~站到我這邊來。1~1~山田秀作：我身為信長大人0~的忍者，自當為信長大人效0~力。如果不能完成任務，我0~當以死向信長大人謝罪。0~柴田勝家：可惜可惜，我本1~以為你是個可塑之才，沒想1~到你竟如此冥頑不靈。1~1~山田秀作：勿須多說，納命0~來！0~柴田勝家：來吧。1~", '~');
                    break;
                }
            }
        }
    }

    /**
     * Clearing actor makes update and paint return early until initStage runs again; the hazards
     * Vector is emptied, not dropped.
     */
    void release() {
        if (this.spriteSheet != null) {
            engine.releaseSheet(this.spriteSheet);
        }
        this.timers = null;
        this.cloudImage = null;
        this.thunderImage = null;
        this.fanImage = null;
        this.thunderPos = null;
        this.actor = null;
        this.hazards.removeAllElements();
    }

    /**
     * Advances the boss one tick through a per-type state machine. In most states stepCounter runs
     * 0..3, so animFrame changes every fourth tick. On leaving its entrance state 0, each type
     * enters state 9 and calls engine.setState(10); type 9 does so only while introDialog is set.
     */
    private void updateActor() {
        // The hitbox is not refreshed in states 0 and 5, the same states in which checkCollisions
        // skips contact damage.
        if (this.actor.state != 0 && this.actor.state != 5) {
            engine.updateHitbox(this.actor, this.spriteSheet);
        }
        switch (this.actor.type) {
            case 7: {
                switch (this.actor.state) {
                    // Entrance: four frames at four ticks each, then type 7 waits in state 9 on
                    // frame 3.
                    case 0: {
                        this.actor.pose = 0;
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 3) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.state = 9;
                        engine.setState((byte)10);
                        break;
                    }
                    case 9: {
                        this.actor.pose = 0;
                        this.actor.animFrame = 3;
                        break;
                    }
                    case 2: {
                        // Full step while the remaining distance is at least speed; otherwise the
                        // else branch takes the exact remainder.
                        if (this.actor.walked <= this.actor.walkDistance - this.actor.speed) {
                            this.actor.walked += this.actor.speed;
                            if (this.actor.facingLeft) {
                                if (this.actor.x >= this.actor.speed) {
                                    this.actor.x -= this.actor.speed;
                                }
                                else {
                                    // Bounces off the left edge: with x 2 and speed 5 the boss
                                    // would reach -3, so it lands at 3 and turns right.
                                    this.actor.x = this.actor.speed - this.actor.x;
                                    this.actor.facingLeft = false;
                                }
                            }
                            else if (this.actor.x <= 240 - this.spriteSheet.width - this.actor.speed) {
                                this.actor.x += this.actor.speed;
                            }
                            else {
                                // Bounces off the right limit m = 240 - width (the shift binds
                                // after the subtraction): with m 200, x 198 and speed 5 the step
                                // would reach 203, so it lands at 2m - speed - x = 197.
                                this.actor.x = (240 - this.spriteSheet.width << 1) - this.actor.speed - this.actor.x;
                                this.actor.facingLeft = true;
                            }
                        }
                        else {
                            // The last step covers exactly walkDistance - walked, bouncing at the
                            // edges the same way. The walk then resets and state 4 begins.
                            final int rest = this.actor.walkDistance - this.actor.walked;
                            if (this.actor.facingLeft) {
                                if (this.actor.x < rest) {
                                    this.actor.x = rest - this.actor.x;
                                    this.actor.facingLeft = false;
                                }
                                else {
                                    this.actor.x -= rest;
                                }
                            }
                            else if (this.actor.x > 240 - this.spriteSheet.width - rest) {
                                this.actor.x = (240 - this.spriteSheet.width << 1) - this.actor.x - rest;
                                this.actor.facingLeft = true;
                            }
                            else {
                                this.actor.x += rest;
                            }
                            this.actor.walked = 0;
                            this.actor.state = 4;
                        }
                        if (this.actor.facingLeft) {
                            this.actor.pose = 8;
                        }
                        else {
                            this.actor.pose = 1;
                        }
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 1) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.animFrame = 0;
                        break;
                    }
                    // Eight frames at one frame per tick, then walking resumes in state 2.
                    case 4: {
                        if (this.actor.facingLeft) {
                            this.actor.pose = 9;
                        }
                        else {
                            this.actor.pose = 2;
                        }
                        if (this.actor.animFrame < 7) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.animFrame = 0;
                        this.actor.state = 2;
                        break;
                    }
                    // Two frames at four ticks each, then the boss returns to the state saved in
                    // previousState.
                    case 6: {
                        if (this.actor.facingLeft) {
                            this.actor.pose = 10;
                        }
                        else {
                            this.actor.pose = 3;
                        }
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 1) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.animFrame = 0;
                        this.actor.state = this.actor.previousState;
                        break;
                    }
                }
                break;
            }
            case 8: {
                // The cloud animates in every type-8 state.
                if (this.cloudFrame < 7) {
                    ++this.cloudFrame;
                }
                else {
                    this.cloudFrame = 0;
                }
                switch (this.actor.state) {
                    case 0: {
                        this.actor.pose = 1;
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                        }
                        else {
                            this.actor.stepCounter = 0;
                            if (this.actor.animFrame < 1) {
                                ++this.actor.animFrame;
                            }
                            else {
                                this.actor.animFrame = 0;
                            }
                        }
                        // Walks right until x reaches (240 - width) >> 1, the centred position,
                        // then snaps to it.
                        if (this.actor.x <= (240 - this.spriteSheet.width >> 1) - this.actor.speed) {
                            this.actor.x += this.actor.speed;
                            break;
                        }
                        this.actor.x = 240 - this.spriteSheet.width >> 1;
                        this.actor.state = 9;
                        engine.setState((byte)10);
                        // The random facing picks which wall the first attack run heads for.
                        this.actor.facingLeft = (GraphicsUtil.randomInt(0, 1) != 0);
                        break;
                    }
                    case 9: {
                        this.actor.pose = 1;
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 1) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.animFrame = 0;
                        break;
                    }
                    case 2: {
                        switch (this.cloudPhase) {
                            case 0: {
                                if (this.actor.facingLeft) {
                                    if (this.actor.x >= this.actor.speed) {
                                        this.actor.x -= this.actor.speed;
                                    }
                                    else {
                                        this.actor.x = 0;
                                        // Reaching a wall sets flying, so phase 1 starts by
                                        // climbing.
                                        this.actor.flying = true;
                                        this.actor.facingLeft = false;
                                        this.cloudPhase = 1;
                                    }
                                }
                                else if (this.actor.x <= 240 - this.actor.speed - this.spriteSheet.width) {
                                    this.actor.x += this.actor.speed;
                                }
                                else {
                                    this.actor.x = 240 - this.spriteSheet.width;
                                    this.actor.flying = true;
                                    this.actor.facingLeft = true;
                                    this.cloudPhase = 1;
                                }
                                this.actor.pose = 1;
                                if (this.actor.stepCounter < 3) {
                                    ++this.actor.stepCounter;
                                    break;
                                }
                                this.actor.stepCounter = 0;
                                if (this.actor.animFrame < 1) {
                                    ++this.actor.animFrame;
                                    break;
                                }
                                this.actor.animFrame = 0;
                                break;
                            }
                            case 1: {
                                if (this.actor.flying) {
                                    // The climb accelerates: the speed grows by gravity each tick
                                    // and is subtracted from y until y is no longer above 6.
                                    if (this.actor.y > 6) {
                                        this.actor.velocityY += this.actor.gravity;
                                        this.actor.y -= this.actor.velocityY;
                                    }
                                    else {
                                        this.actor.y = 6;
                                        // Resetting the speed to 21 makes the later fall add 21,
                                        // 20, ... 1 and land exactly on 237 after 21 ticks (6 +
                                        // 231).
                                        this.actor.velocityY = 21;
                                    }
                                }
                                else if (this.actor.y < 237) {
                                    // The fall decelerates, the mirror image of the climb.
                                    this.actor.y += this.actor.velocityY;
                                    this.actor.velocityY -= this.actor.gravity;
                                }
                                else {
                                    this.actor.y = 237;
                                    this.actor.velocityY = 0;
                                }
                                if (this.actor.facingLeft) {
                                    if (this.actor.x >= this.actor.speed) {
                                        this.actor.x -= this.actor.speed;
                                        break;
                                    }
                                    this.actor.x = 0;
                                    this.actor.facingLeft = false;
                                    // At the wall, a boss still flying goes on to cross along the
                                    // top in phase 2; one that has landed walks back to the centre
                                    // in phase 3.
                                    if (this.actor.flying) {
                                        this.cloudPhase = 2;
                                        break;
                                    }
                                    this.cloudPhase = 3;
                                    break;
                                }
                                else {
                                    if (this.actor.x <= 240 - this.actor.speed - this.spriteSheet.width) {
                                        this.actor.x += this.actor.speed;
                                        break;
                                    }
                                    this.actor.x = 240 - this.spriteSheet.width;
                                    this.actor.facingLeft = true;
                                    if (this.actor.flying) {
                                        this.cloudPhase = 2;
                                        break;
                                    }
                                    this.cloudPhase = 3;
                                    break;
                                }
                            }
                            // Crossing along the top. At the far wall flying is cleared and phase
                            // 1 runs again, this time falling.
                            case 2: {
                                if (this.actor.facingLeft) {
                                    if (this.actor.x >= this.actor.speed) {
                                        this.actor.x -= this.actor.speed;
                                    }
                                    else {
                                        this.actor.x = 0;
                                        this.actor.facingLeft = false;
                                        this.actor.flying = false;
                                        this.cloudPhase = 1;
                                    }
                                }
                                else if (this.actor.x <= 240 - this.actor.speed - this.spriteSheet.width) {
                                    this.actor.x += this.actor.speed;
                                }
                                else {
                                    this.actor.x = 240 - this.actor.speed - this.spriteSheet.width;
                                    this.actor.flying = false;
                                    this.actor.facingLeft = true;
                                    this.cloudPhase = 1;
                                }
                                break;
                            }
                            case 3: {
                                if (this.actor.facingLeft) {
                                    // At the centre the boss stops, faces a random way and starts
                                    // the thunder attack in state 4 from frame 0.
                                    if (this.actor.x >= (240 - this.spriteSheet.width >> 1) + this.actor.speed) {
                                        this.actor.x -= this.actor.speed;
                                    }
                                    else {
                                        this.actor.x = 240 - this.spriteSheet.width >> 1;
                                        this.actor.state = 4;
                                        this.actor.animFrame = 0;
                                        this.actor.facingLeft = (GraphicsUtil.randomInt(0, 1) != 0);
                                    }
                                }
                                else if (this.actor.x <= (240 - this.spriteSheet.width >> 1) - this.actor.speed) {
                                    this.actor.x += this.actor.speed;
                                }
                                else {
                                    this.actor.x = 240 - this.spriteSheet.width >> 1;
                                    this.actor.state = 4;
                                    this.actor.animFrame = 0;
                                    this.actor.facingLeft = (GraphicsUtil.randomInt(0, 1) != 0);
                                }
                                if (this.actor.stepCounter < 3) {
                                    ++this.actor.stepCounter;
                                    break;
                                }
                                this.actor.stepCounter = 0;
                                if (this.actor.animFrame < 3) {
                                    this.actor.pose = 0;
                                    ++this.actor.animFrame;
                                    break;
                                }
                                this.actor.animFrame = 0;
                                this.actor.pose = 3;
                                break;
                            }
                        }
                        break;
                    }
                    // Frame 0 lasts four ticks, then frame 1 lasts nine (stepCounter 0..8). During
                    // frame 1 checkCollisions tests the thunder and paint draws it; afterwards a
                    // new run starts in phase 0.
                    case 4: {
                        this.actor.pose = 2;
                        if (this.actor.animFrame < 1) {
                            if (this.actor.stepCounter < 3) {
                                ++this.actor.stepCounter;
                                break;
                            }
                            this.actor.stepCounter = 0;
                            ++this.actor.animFrame;
                            break;
                        }
                        else {
                            if (this.actor.stepCounter < 8) {
                                ++this.actor.stepCounter;
                                break;
                            }
                            this.actor.stepCounter = 0;
                            this.actor.state = 2;
                            this.cloudPhase = 0;
                            break;
                        }
                    }
                }
                break;
            }
            case 9: {
                switch (this.actor.state) {
                    case 0: {
                        this.actor.pose = 1;
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 5) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.animFrame = 0;
                        // With dialogue pending, the boss waits in state 9 after appearing;
                        // otherwise it goes straight to attack state 4.
                        if (this.introDialog) {
                            this.actor.state = 9;
                            engine.setState((byte)10);
                            break;
                        }
                        this.actor.state = 4;
                        break;
                    }
                    case 9: {
                        this.actor.pose = 0;
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 3) {
                            ++this.actor.animFrame;
                            break;
                        }
                        // Loops four frames and stays in state 9 until both dialog flags are
                        // cleared elsewhere.
                        if (!this.introDialog && !this.defeatDialog) {
                            this.actor.state = 4;
                        }
                        this.actor.animFrame = 0;
                        break;
                    }
                    case 2: {
                        // Hidden wait: timers[0] counts 0..25, so 26 ticks pass before the boss
                        // reappears. The new x lies between 5 and 235 - width, and y between 205
                        // and 300 - height.
                        if (this.timers[0] < 25) {
                            ++this.timers[0];
                            break;
                        }
                        this.timers[0] = 0;
                        this.actor.state = 0;
                        this.actor.x = GraphicsUtil.randomInt(5, 240 - this.spriteSheet.width - 5);
                        this.actor.y = GraphicsUtil.randomInt(205, 320 - this.spriteSheet.height - 20);
                        break;
                    }
                    case 4: {
                        this.actor.pose = 2;
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 5) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.animFrame = 0;
                        // Clearing hazardsSpawned lets spawnHazards, called later in the same
                        // update, fire one ring.
                        this.hazardsSpawned = false;
                        this.actor.state = 8;
                        break;
                    }
                    case 8: {
                        this.actor.pose = 3;
                        if (this.actor.stepCounter < 3) {
                            ++this.actor.stepCounter;
                            break;
                        }
                        this.actor.stepCounter = 0;
                        if (this.actor.animFrame < 5) {
                            ++this.actor.animFrame;
                            break;
                        }
                        this.actor.animFrame = 0;
                        // State 2 hides the boss, since paint skips type 9 in state 2 unless it is
                        // blinking.
                        this.actor.state = 2;
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Tests overlap between the actor's hitbox and the 57 x 68 thunder strip at thunderPos, each
     * strip edge pulled in by 3 px.
     */
    boolean thunderHits(final Actor actor) {
        if (GameCanvas.checkTampered7()) {
            return false;
        }
        if (this.thunderPos[0] + 3 * this.thunderWidth - 3 > actor.hitX && this.thunderPos[0] + 3 < actor.hitX + actor.hitWidth && this.thunderPos[1] + this.thunderHeight - 3 > actor.hitY && this.thunderPos[1] + 3 < actor.hitY + actor.hitHeight) {
            return true;
        }
        return false;
    }

    /**
     * Fires up to eight 10 x 10 shots around the hitbox centre, each at a distance based on half
     * the hitbox's smaller side. Each shot gets a distinct direction code 0..7. Example: centre
     * (120,250) and half 15 pass all bounds and give eight shots, the up shot at (115,225).
     */
    private void spawnHazards() {
        if (this.hazardsSpawned || this.bossIndex != 2) {
            return;
        }
        this.hazardsSpawned = true;
        final int centerX = this.actor.hitX + (this.actor.hitWidth >> 1);
        final int centerY = this.actor.hitY + (this.actor.hitHeight >> 1);
        int half;
        if (this.actor.hitWidth > this.actor.hitHeight) {
            half = this.actor.hitHeight >> 1;
        }
        else {
            half = this.actor.hitWidth >> 1;
        }
        // The upward shot is always added; the -5 and -10 offsets centre or place the 10-pixel
        // shot cell.
        this.hazards.addElement(new Shot(4, centerX - 5, centerY - half - 10, 0));
        // The lower row is added only if it ends above y 300.
        if (centerY + half + 10 < 300) {
            this.hazards.addElement(new Shot(4, centerX - 5, centerY + half, 1));
            if (centerX - half - 10 > 0) {
                this.hazards.addElement(new Shot(4, centerX - half - 10, centerY + half, 5));
            }
            if (centerX + half + 10 < 240) {
                this.hazards.addElement(new Shot(4, centerX + half, centerY + half, 7));
            }
        }
        // Left-side shots need x to stay above 0, and right-side shots need x + 10 + half to stay
        // below 240.
        if (centerX - half - 10 > 0) {
            this.hazards.addElement(new Shot(4, centerX - half - 10, centerY - 5, 2));
            this.hazards.addElement(new Shot(4, centerX - half - 10, centerY - half - 10, 4));
        }
        if (centerX + half + 10 < 240) {
            this.hazards.addElement(new Shot(4, centerX + half, centerY - 5, 3));
            this.hazards.addElement(new Shot(4, centerX + half, centerY - half - 10, 6));
        }
    }

    /**
     * Runs after updateActor, so the hitbox and pose are current for this tick.
     */
    void checkCollisions() {
        if (this.actor.state != 5 && this.actor.state != 0 && engine.overlaps(this.actor, engine.battleField.player)) {
            engine.hurtByEnemy(this.actor);
        }
        switch (this.actor.type) {
            case 9: {
                if (this.hazards.size() > 0) {
                    int n = 0;
                    // The index advances only when a shot stays, since removeElement shifts the
                    // later shots down into its slot.
                    while (n < this.hazards.size()) {
                        final Shot hazard = (Shot)this.hazards.elementAt(n);
                        engine.updateShot(hazard);
                        if (hazard.done) {
                            this.hazards.removeElement(hazard);
                        }
                        else {
                            ++n;
                            // Each shot is tested against the player only after it has moved this
                            // tick.
                            if (engine.hitsActor(hazard, engine.battleField.player)) {
                                engine.hurtByShot(hazard);
                            }
                        }
                    }
                    break;
                }
                break;
            }
            case 8: {
                // The thunder can hurt on every tick of pose 2 frame 1, nine ticks per attack.
                if (this.actor.pose == 2) {
                    if (this.actor.animFrame == 1 && this.thunderHits(engine.battleField.player)) {
                        engine.hurtByEnemy(this.actor);
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
        }
    }

    /**
     * Draws the boss sprite first, then the type-8 cloud, thunder and fan, then the shots on top.
     */
    void paint(final Graphics graphics) {
        if (engine.level % 7 != 0 || this.actor == null) {
            return;
        }
        if (this.actor.state == 5) {
            return;
        }
        // Without blinking the boss is drawn except for type 9 in hidden state 2. With blinking it
        // is drawn on even timer ticks, whatever the state.
        if ((!this.blinking && (this.actor.type != 9 || this.actor.state != 2)) || (this.blinking && this.timers[1] % 2 == 0)) {
            // pose selects an animation in the sheet and animFrame an index into its frame list.
            final int frame = this.spriteSheet.poses[this.actor.pose].frames[this.actor.animFrame];
            this.spriteSheet.paintFrame(graphics, frame, this.actor.x, this.actor.y);
        }
        if (this.actor.type == 8) {
            if (this.actor.pose == 2 && this.actor.animFrame == 1) {
                for (int i = 0; i < 3; ++i) {
                    int cell;
                    // Rotates the three thunder cells every three ticks: stepCounter 4 gives base
                    // 1, so columns 0, 1 and 2 show cells 1, 2 and 0.
                    if (this.actor.stepCounter / 3 + i > 2) {
                        cell = this.actor.stepCounter / 3 + i - 3;
                    }
                    else {
                        cell = this.actor.stepCounter / 3 + i;
                    }
                    GraphicsUtil.drawTransformedRegion(graphics, this.thunderImage, cell * this.thunderWidth, 0, this.thunderWidth, this.thunderHeight, Sprite.TRANS_NONE, this.thunderPos[0] + i * this.thunderWidth, this.thunderPos[1]);
                }
                // The cloud is centred on the sprite at its top; the fan sits 8 px higher and 1 px
                // right of centre.
                GraphicsUtil.drawTransformedRegion(graphics, this.cloudImage, this.cloudFrame / 2 * this.cloudWidth, 0, this.cloudWidth, this.cloudHeight, Sprite.TRANS_NONE, this.actor.x + (this.spriteSheet.width - this.cloudWidth >> 1), this.actor.y);
                GraphicsUtil.drawTransformedRegion(graphics, this.fanImage, 0, 0, this.fanWidth, this.fanHeight, Sprite.TRANS_NONE, this.actor.x + (this.spriteSheet.width - this.fanWidth >> 1) + 1, this.actor.y - 8);
            }
            else {
                GraphicsUtil.drawTransformedRegion(graphics, this.cloudImage, this.cloudFrame / 2 * this.cloudWidth, 0, this.cloudWidth, this.cloudHeight, Sprite.TRANS_NONE, this.actor.x + (this.spriteSheet.width - this.cloudWidth >> 1), this.actor.y);
            }
        }
        if (this.hazards.size() > 0) {
            for (int j = 0; j < this.hazards.size(); ++j) {
                final Shot hazard = (Shot)this.hazards.elementAt(j);
                // Shot cells are 10 x 10, taken from bulletImages[0] at x = frame * 10.
                final int cellWidth = 10;
                final int cellHeight = 10;
                if (!hazard.done) {
                    GraphicsUtil.drawTransformedRegion(graphics, engine.bulletImages[0], hazard.frame * cellWidth, 0, cellWidth, cellHeight, Sprite.TRANS_NONE, hazard.x, hazard.y);
                }
            }
        }
    }

    void update() {
        if (engine.level % 7 != 0 || this.actor == null) {
            return;
        }
        if (this.actor.state == 5) {
            return;
        }
        // Only types 8 and 9 advance the blink timer; it counts 0..10, so blinking lasts 11 ticks.
        if (this.actor.type >= 8 && this.blinking) {
            if (this.timers[1] < 10) {
                ++this.timers[1];
            }
            else {
                this.timers[1] = 0;
                this.blinking = false;
            }
        }
        // The order matters: movement sets the hitbox and pose that collisions read, and
        // spawnHazards runs last, so new shots first move on the next tick.
        this.updateActor();
        this.checkCollisions();
        this.spawnHazards();
    }
}
