package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameStage
{
    private final int spawnX = 205;
    private final int cloudWidth = 54;
    private final int cloudHeight = 23;
    private final int thunderWidth = 19;
    private final int thunderHeight = 68;
    private final int fanWidth = 35;
    private final int fanHeight = 24;
    private final int[] stageStarts = { 60, 227, 0, 237, 115, 206 };
    private boolean itemsSpawned;
    boolean blinking;
    boolean hasScript;
    boolean finished;
    private byte[] timers;
    private byte cloudFrame;
    byte cloudPhase;
    private int stageIndex;
    private int[] cloudPos;
    Image cloudImage;
    Image thunderImage;
    Image fanImage;
    Vector projectiles;
    Actor actor;
    GameCanvas engine;
    Image[] images;
    SpriteSheet spriteSheet;
    static String[] separators;

    public GameStage(final GameCanvas engine) {
        this.engine = engine;
        this.projectiles = new Vector();
    }

    void initStage() {
        this.stageIndex = engine.level / 7 - 1;
        this.actor = new Actor(this.stageIndex + 7, this.stageStarts[this.stageIndex << 1], this.stageStarts[(this.stageIndex << 1) + 1]);
        this.itemsSpawned = true;
        this.timers = new byte[2];
        this.cloudPhase = 0;
        this.cloudFrame = 0;
        this.actor.state = 0;
        engine.battleField.paused = true;
        this.actor.velocityY = 0;
        this.actor.gravity = 1;
        this.loadStage();
    }

    // Splits at each delimiter; the character just before every delimiter is collected into separators.
    public static String[] splitDialogue(final String s, final char c) {
        int i = 0;
        int j = 0;
        final Vector vector = new Vector();
        final Vector vector2 = new Vector();
        while (true) {
            j = s.indexOf(c, i);
            if (j == -1) {
                vector.addElement(s.substring(i));
                final String[] array = new String[vector.size()];
                vector.copyInto(array);
                GameStage.separators = new String[vector.size()];
                vector2.copyInto(GameStage.separators);
                return array;
            }
            final String substring = s.substring(i, j - 1);
            final String substring2 = s.substring(j - 1, j);
            vector.addElement(substring);
            vector2.addElement(substring2);
            i = j + 1;
        }
    }

    void loadStage() {
        this.images = new Image[1];
        this.images[0] = GraphicsUtil.loadImage(new StringBuffer().append("/").append(this.actor.type).append(".png").toString());
        this.spriteSheet = SpriteSheet.load(new StringBuffer().append("/").append(this.actor.type).append(".act").toString(), this.images);
        this.images = null;
        if (GameCanvas.dialogLines == null) {
            this.hasScript = true;
            switch (this.actor.type) {
                case 7: {
                    GameCanvas.dialogLines = splitDialogue("林秀貞：閣下是何人？為何1~闖入我的府門？1~山田秀作：山田秀作。0~0~林秀貞：來此何事？1~1~山田秀作：來取你的頭!0~0~林秀貞：混蛋，你是受誰的1~指使。1~山田秀作：你不需要知道。0~受死吧。0~", '~');
                    break;
                }
                case 8: {
                    (this.cloudPos = new int[2])[0] = 91;
                    this.cloudPos[1] = this.actor.y + this.spriteSheet.height;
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

    void release() {
        if (this.spriteSheet != null) {
            engine.releaseSheet(this.spriteSheet);
        }
        this.timers = null;
        this.cloudImage = null;
        this.thunderImage = null;
        this.fanImage = null;
        this.cloudPos = null;
        this.actor = null;
        this.projectiles.removeAllElements();
    }

    private void updateActor() {
        if (this.actor.state != 0 && this.actor.state != 5) {
            engine.updateHitbox(this.actor, this.spriteSheet);
        }
        switch (this.actor.type) {
            case 7: {
                switch (this.actor.state) {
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
                        if (this.actor.spare <= this.actor.health - this.actor.speed) {
                            this.actor.spare += this.actor.speed;
                            if (this.actor.facingLeft) {
                                if (this.actor.x >= this.actor.speed) {
                                    this.actor.x -= this.actor.speed;
                                }
                                else {
                                    this.actor.x = this.actor.speed - this.actor.x;
                                    this.actor.facingLeft = false;
                                }
                            }
                            else if (this.actor.x <= 240 - this.spriteSheet.width - this.actor.speed) {
                                this.actor.x += this.actor.speed;
                            }
                            else {
                                this.actor.x = (240 - this.spriteSheet.width << 1) - this.actor.speed - this.actor.x;
                                this.actor.facingLeft = true;
                            }
                        }
                        else {
                            final int n = this.actor.health - this.actor.spare;
                            if (this.actor.facingLeft) {
                                if (this.actor.x < n) {
                                    this.actor.x = n - this.actor.x;
                                    this.actor.facingLeft = false;
                                }
                                else {
                                    this.actor.x -= n;
                                }
                            }
                            else if (this.actor.x > 240 - this.spriteSheet.width - n) {
                                this.actor.x = (240 - this.spriteSheet.width << 1) - this.actor.x - n;
                                this.actor.facingLeft = true;
                            }
                            else {
                                this.actor.x += n;
                            }
                            this.actor.spare = 0;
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
                        if (this.actor.x <= (240 - this.spriteSheet.width >> 1) - this.actor.speed) {
                            final Actor actor = this.actor;
                            actor.x += this.actor.speed;
                            break;
                        }
                        this.actor.x = 240 - this.spriteSheet.width >> 1;
                        this.actor.state = 9;
                        engine.setState((byte)10);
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
                                        final Actor actor2 = this.actor;
                                        actor2.x -= this.actor.speed;
                                    }
                                    else {
                                        this.actor.x = 0;
                                        this.actor.flying = true;
                                        this.actor.facingLeft = false;
                                        this.cloudPhase = 1;
                                    }
                                }
                                else if (this.actor.x <= 240 - this.actor.speed - this.spriteSheet.width) {
                                    final Actor actor3 = this.actor;
                                    actor3.x += this.actor.speed;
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
                                    if (this.actor.y > 6) {
                                        final Actor actor4 = this.actor;
                                        actor4.velocityY += this.actor.gravity;
                                        final Actor actor5 = this.actor;
                                        actor5.y -= this.actor.velocityY;
                                    }
                                    else {
                                        this.actor.y = 6;
                                        this.actor.velocityY = 21;
                                    }
                                }
                                else if (this.actor.y < 237) {
                                    final Actor actor6 = this.actor;
                                    actor6.y += this.actor.velocityY;
                                    final Actor actor7 = this.actor;
                                    actor7.velocityY -= this.actor.gravity;
                                }
                                else {
                                    this.actor.y = 237;
                                    this.actor.velocityY = 0;
                                }
                                if (this.actor.facingLeft) {
                                    if (this.actor.x >= this.actor.speed) {
                                        final Actor actor8 = this.actor;
                                        actor8.x -= this.actor.speed;
                                        break;
                                    }
                                    this.actor.x = 0;
                                    this.actor.facingLeft = false;
                                    if (this.actor.flying) {
                                        this.cloudPhase = 2;
                                        break;
                                    }
                                    this.cloudPhase = 3;
                                    break;
                                }
                                else {
                                    if (this.actor.x <= 240 - this.actor.speed - this.spriteSheet.width) {
                                        final Actor actor9 = this.actor;
                                        actor9.x += this.actor.speed;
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
                            case 2: {
                                if (this.actor.facingLeft) {
                                    if (this.actor.x >= this.actor.speed) {
                                        final Actor actor10 = this.actor;
                                        actor10.x -= this.actor.speed;
                                    }
                                    else {
                                        this.actor.x = 0;
                                        this.actor.facingLeft = false;
                                        this.actor.flying = false;
                                        this.cloudPhase = 1;
                                    }
                                }
                                else if (this.actor.x <= 240 - this.actor.speed - this.spriteSheet.width) {
                                    final Actor actor11 = this.actor;
                                    actor11.x += this.actor.speed;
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
                                    if (this.actor.x >= (240 - this.spriteSheet.width >> 1) + this.actor.speed) {
                                        final Actor actor12 = this.actor;
                                        actor12.x -= this.actor.speed;
                                    }
                                    else {
                                        this.actor.x = 240 - this.spriteSheet.width >> 1;
                                        this.actor.state = 4;
                                        this.actor.animFrame = 0;
                                        this.actor.facingLeft = (GraphicsUtil.randomInt(0, 1) != 0);
                                    }
                                }
                                else if (this.actor.x <= (240 - this.spriteSheet.width >> 1) - this.actor.speed) {
                                    final Actor actor13 = this.actor;
                                    actor13.x += this.actor.speed;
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
                        if (this.hasScript) {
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
                        if (!this.hasScript && !this.finished) {
                            this.actor.state = 4;
                        }
                        this.actor.animFrame = 0;
                        break;
                    }
                    case 2: {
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
                        this.itemsSpawned = false;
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
                        this.actor.state = 2;
                        break;
                    }
                }
                break;
            }
        }
    }

    boolean collidesWith(final Actor actor) {
        final Object o = null;
        if (GameCanvas.checkTampered7()) {
            return false;
        }
        if (this.cloudPos[0] + 57 - 3 > actor.hitX && this.cloudPos[0] + 3 < actor.hitX + actor.hitWidth && this.cloudPos[1] + 68 - 3 > actor.hitY && this.cloudPos[1] + 3 < actor.hitY + actor.hitHeight) {
            return true;
        }
        return false;
    }

    private void spawnHazards() {
        if (this.itemsSpawned || this.stageIndex != 2) {
            return;
        }
        this.itemsSpawned = true;
        final int n = this.actor.hitX + (this.actor.hitWidth >> 1);
        final int n2 = this.actor.hitY + (this.actor.hitHeight >> 1);
        int n3;
        if (this.actor.hitWidth > this.actor.hitHeight) {
            n3 = this.actor.hitHeight >> 1;
        }
        else {
            n3 = this.actor.hitWidth >> 1;
        }
        this.projectiles.addElement(new Shot(4, n - 5, n2 - n3 - 10, 0));
        if (n2 + n3 + 10 < 300) {
            this.projectiles.addElement(new Shot(4, n - 5, n2 + n3, 1));
            if (n - n3 - 10 > 0) {
                this.projectiles.addElement(new Shot(4, n - n3 - 10, n2 + n3, 5));
            }
            if (n + n3 + 10 < 240) {
                this.projectiles.addElement(new Shot(4, n + n3, n2 + n3, 7));
            }
        }
        if (n - n3 - 10 > 0) {
            this.projectiles.addElement(new Shot(4, n - n3 - 10, n2 - 5, 2));
            this.projectiles.addElement(new Shot(4, n - n3 - 10, n2 - n3 - 10, 4));
        }
        if (n + n3 + 10 < 240) {
            this.projectiles.addElement(new Shot(4, n + n3, n2 - 5, 3));
            this.projectiles.addElement(new Shot(4, n + n3, n2 - n3 - 10, 6));
        }
    }

    void checkCollisions() {
        if (this.actor.state != 5 && this.actor.state != 0 && engine.overlaps(this.actor, engine.battleField.player)) {
            engine.hurtByEnemy(this.actor);
        }
        switch (this.actor.type) {
            case 9: {
                if (this.projectiles.size() > 0) {
                    int n = 0;
                    while (n < this.projectiles.size()) {
                        final Shot obj = (Shot)this.projectiles.elementAt(n);
                        engine.updateShot(obj);
                        if (obj.done) {
                            this.projectiles.removeElement(obj);
                        }
                        else {
                            ++n;
                            if (engine.hitsActor(obj, engine.battleField.player)) {
                                engine.hurtByShot(obj);
                            }
                        }
                    }
                    break;
                }
                break;
            }
            case 8: {
                if (this.actor.pose == 2) {
                    if (this.actor.animFrame == 1 && this.collidesWith(engine.battleField.player)) {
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

    void paint(final Graphics graphics) {
        if (engine.level % 7 != 0 || this.actor == null) {
            return;
        }
        if (this.actor.state == 5) {
            return;
        }
        if ((!this.blinking && (this.actor.type != 9 || this.actor.state != 2)) || (this.blinking && this.timers[1] % 2 == 0)) {
            final int frame = this.spriteSheet.poses[this.actor.pose].frames[this.actor.animFrame];
            this.spriteSheet.paintFrame(graphics, frame, this.actor.x, this.actor.y);
        }
        if (this.actor.type == 8) {
            if (this.actor.pose == 2 && this.actor.animFrame == 1) {
                for (int i = 0; i < 3; ++i) {
                    int n;
                    if (this.actor.stepCounter / 3 + i > 2) {
                        n = this.actor.stepCounter / 3 + i - 3;
                    }
                    else {
                        n = this.actor.stepCounter / 3 + i;
                    }
                    GraphicsUtil.drawTransformedRegion(graphics, this.thunderImage, n * 19, 0, 19, 68, 0, this.cloudPos[0] + i * 19, this.cloudPos[1]);
                }
                GraphicsUtil.drawTransformedRegion(graphics, this.cloudImage, this.cloudFrame / 2 * 54, 0, 54, 23, 0, this.actor.x + (this.spriteSheet.width - 54 >> 1), this.actor.y);
                GraphicsUtil.drawTransformedRegion(graphics, this.fanImage, 0, 0, 35, 24, 0, this.actor.x + (this.spriteSheet.width - 35 >> 1) + 1, this.actor.y - 8);
            }
            else {
                GraphicsUtil.drawTransformedRegion(graphics, this.cloudImage, this.cloudFrame / 2 * 54, 0, 54, 23, 0, this.actor.x + (this.spriteSheet.width - 54 >> 1), this.actor.y);
            }
        }
        if (this.projectiles.size() > 0) {
            for (int j = 0; j < this.projectiles.size(); ++j) {
                final Shot hazard = (Shot)this.projectiles.elementAt(j);
                final int imageIndex = 0;
                final int srcY = 0;
                final int cellWidth = 10;
                final int cellHeight = 10;
                if (!hazard.done) {
                    GraphicsUtil.drawTransformedRegion(graphics, engine.bulletImages[0], hazard.frame * cellWidth, 0, cellWidth, cellHeight, 0, hazard.x, hazard.y);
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
        if (this.actor.type >= 8 && this.blinking) {
            if (this.timers[1] < 10) {
                ++this.timers[1];
            }
            else {
                this.timers[1] = 0;
                this.blinking = false;
            }
        }
        this.updateActor();
        this.checkCollisions();
        this.spawnHazards();
    }
}
