package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Main canvas and game logic: resource loading, game states, shots,
 * scoring and level progression.
 */
public class GameCanvas extends Canvas implements Runnable {
    static final int[] KEYS_NUM;

    // ---- Layout ----
    static final int charWidth;

    static final int buttonHeight;

    // ---- Game state ----
    static byte state;
    static byte prevState;
    public static MidiPlayer audioManager;
    int menuIndex;
    int score;
    int weaponType;
    int cursorType;
    int cursorX;
    int cursorY;
    int hitX;
    int hitY;
    byte speedBoost;
    byte frameCount;
    byte killCount;
    byte killTarget;
    byte[] timers;
    byte subState;
    byte difficulty;
    boolean paused2;
    boolean stateTransitioning;
    boolean hasProjectile;
    boolean hitFlash;
    boolean speedDoubled;
    boolean paused;
    boolean loadPending;
    boolean musicOn;
    boolean cursorSpinning;
    boolean entering;
    boolean optionFlag;

    static String[] dialogLines;

    // ---- Images ----
    Image titleLogo;
    Image powerupIcon;
    Image[] projectileImages;
    Image explosionImage;
    Image background;
    Image dialogFrame;
    Image playerHead;
    Image letterImage;
    Image numberImage;
    Image blockImage;
    Image signImage;
    Image[] coverImages;
    Image menuImage;
    Image pointImage;
    Image[] systemMenuImages;
    Image loadingImage;
    Image loseImage;
    Image gameOverImage;
    Image[] arrowImages;
    Image platformImage;

    // ---- Dialog ----
    ScrollingText dialog;

    // ---- Game objects ----
    PlayerView playerView;
    GameScene battleField;
    EnemyGroup enemies;
    Effects effects;

    boolean needsRedraw;
    int cameraX;
    int cameraY;
    int slideY;
    int slideStep;
    int slideLimit;

    // ---- Integrity checks ----
    private static String[] encodedStrings;
    private static long seedKey;
    private int guardValue;
    private static int musicGate = -745015639;
    private static long KEY_CHARS = -1480140048;
    private static long seedConstant9 = -500986963;
    private static long aiGate = -2125584492;
    private static int moveGate = -282501177;

    public GameCanvas() {
        cameraX = 240;
        cameraY = 0;
        slideY = -320;
        slideLimit = 300;
        playerView = new PlayerView(this);
        battleField = new GameScene(this);
        enemies = new EnemyGroup(this);
        effects = new Effects(this);
        timers = new byte[5];
        musicOn = true;
    }

    // ================================================================
    // Initialization
    // ================================================================

    void resetLevel() {
        // integrity gate
        if (KEY_CHARS != tryInstall(encodedStrings[7]) - seedKey) {
            return;
        }
        frameCount = 1;
        paused = true;
        hasProjectile = false;
        speedDoubled = false;
        for (int timerIdx = 0; timerIdx < 5; timerIdx++) {
            timers[timerIdx] = 0;
        }
        killCount = 0;
        score = 0;
        weaponType = 0;
    }

    void startGame() {

        resetLevel();
        background = GraphicsUtil.loadImage("/bg0.png");
        coverImages = new Image[4];
        for (int imgIdx = 0; imgIdx < 4; imgIdx++) {
            coverImages[imgIdx] = GraphicsUtil.loadImage("/cover" + imgIdx + ".png");
        }
        menuImage = GraphicsUtil.loadImage("/menu.png");
        pointImage = GraphicsUtil.loadImage("/point.png");
        if (arrowImages == null) {
            arrowImages = new Image[2];
            for (int imgIdx = 0; imgIdx < 2; imgIdx++) {
                arrowImages[imgIdx] = GraphicsUtil.loadImage("/arrow" + imgIdx + ".png");
            }
        }
        if (letterImage == null) {
            letterImage = GraphicsUtil.loadImage("/letter.png");
        }
        if (numberImage == null) {
            numberImage = GraphicsUtil.loadImage("/num.png");
        }
        menuIndex = 0;
        if (dialog == null) {
            dialog = new ScrollingText(
                    "1551\u5e74\uff0c\u7ec7\u7530\u4fe1\u79c0\u5728\u5c3e\u5f20\u5c1a\u672a\u7edf\u4e00\u53c8\u6709\u5f3a\u654c\u4eca\u5ddd\u4e49\u5143\u7684\u5185\u5fe7\u5916\u60a3\u4e0b\uff0c\u7ec8\u4e8e\u56e0\u9152\u8272\u8fc7\u5ea6\u4e2d\u98ce\u800c\u6b7b\u3002" +
                            "\u8eab\u4e3a\u5ae1\u957f\u5b50\u7684\u7ec7\u7530\u4fe1\u957f\u56e0\u800c\u7ee7\u627f\u4e3a\u5bb6\u7763\u3002\u5c31\u5728\u7ec7\u7530\u4fe1\u79c0\u6b7b\u540e" +
                            "\u4e0d\u4e45\uff0c\u4ece\u5f88\u4e45\u4ee5\u524d\u5c31\u5bf9\u4fe1\u957f\u884c\u4e3a\u4e0d\u6ee1\u7684\u7ec7\u7530\u5bb6\u91cd\u81e3\u6797\u79c0\u8d1e\u3001\u6797" +
                            "\u7f8e\u4f5c\u5b88\u3001\u67f4\u7530\u80dc\u5bb6\u7b49\u4eba\uff0c\u6253\u7b97\u5e9f\u6389\u653e\u6d6a\u4e0d\u62d8\u7684\u4fe1\u957f\u800c\u6539\u7acb\u4ee5" +
                            "\u806a\u660e\u8457\u79f0\u7684\u4fe1\u957f\u7684\u4eb2\u5f1f\u5f1f\u2014\u2014\u4fe1\u884c\u4f5c\u4e3a\u7ec7\u7530\u5bb6\u7684\u4e3b\u541b" +
                            "\u3002\u4e3a\u4e86\u5bf9\u6297\u4ed6\u4eec\uff0c\u4fe1\u957f\u62c9\u62e2\u68ee\u53ef\u6210\u3001\u4f50\u4f50\u6210\u653f\u7b49\u4eba\u52a0" +
                            "\u5165\u5df1\u65b9\u9635\u8425\uff0c\u5f00\u59cb\u4e86\u9aa8\u8089\u76f8\u4e89\u3002\u4e3a\u4e86\u7f29\u5c0f\u6b64\u4e8b\u7684\u5f71\u54cd" +
                            "\uff0c\u4fe1\u957f\u9009\u62e9\u4f7f\u7528\u6697\u6740\u7684\u65b9\u5f0f\u6765\u74e6\u89e3\u5bf9\u65b9\u7684\u9635\u8425\uff0c\u4f5c\u4e3a" +
                            "\u7ec7\u7530\u5bb6\u6700\u51fa\u8272\u7684\u5fcd\u8005\u4e4b\u4e00\uff0c\u5c71\u7530\u79c0\u4f5c\u88ab\u6d3e\u51fa\u6267\u884c\u8fd9\u6b21" +
                            "\u6697\u6740\u7684\u4efb\u52a1\uff0c\u4ed6\u7684\u76ee\u7684\u5c31\u662f\u5c06\u53cd\u5bf9\u4fe1\u957f\u7684\u4e09\u4e2a\u5e26\u5934" +
                            "\u8005\u9010\u4e00\u6d88\u9664\u3002\u524d\u9014\u867d\u662f\u5149\u660e\uff0c\u53ef\u9053\u8def\u4f9d\u7136\u5d0e\u5c96\uff0c" +
                            "\u7a76\u7adf\u79c0\u4f5c\u80fd\u5426\u6210\u529f\u5b8c\u6210\u4efb\u52a1\uff0c\u4fe1\u957f\u7684\u5730\u4f4d\u662f\u5426\u4f1a\u88ab" +
                            "\u52a8\u6447\uff0c\u7cbe\u5f69\u6545\u4e8b\u5c31\u5728\u300a\u5fcd\u8005\u9f99\u6740\u4f20\u300b\u3002", 230, 280, buttonHeight, 5,
                    KeyState.smallFont);
        }
        effects.insertScore();
        setState((byte) 1);
        timers[0] = 0;

    }

    void unloadBattleImages() {
        background = null;
        coverImages = null;
        menuImage = null;
        pointImage = null;
    }

    void loadStageImages() {
        powerupIcon = GraphicsUtil.loadImage("/prop.png");
        systemMenuImages = new Image[2];
        for (int imgIdx = 0; imgIdx < 2; imgIdx++) {
            systemMenuImages[imgIdx] = GraphicsUtil.loadImage("/systemmenu" + imgIdx + ".png");
        }
        projectileImages = new Image[3];
        for (int imgIdx = 0; imgIdx < 3; imgIdx++) {
            projectileImages[imgIdx] = GraphicsUtil.loadImage("/b" + imgIdx + ".png");
        }
        explosionImage = GraphicsUtil.loadImage("/explode.png");
        background = GraphicsUtil.loadImage("/bg1.png");
        platformImage = GraphicsUtil.loadImage("/platform.png");
        dialogFrame = GraphicsUtil.loadImage("/dialogframe.png");
        playerHead = GraphicsUtil.loadImage("/playerhead.png");
        signImage = GraphicsUtil.loadImage("/sign.png");
        blockImage = GraphicsUtil.loadImage("/block.png");
        gameOverImage = GraphicsUtil.loadImage("/gameover.png");
        loseImage = GraphicsUtil.loadImage("/gamelose.png");
        playerView.load();
        battleField.loadResources();
        if (musicOn) {
            startMusic();
        }

        setState((byte) 5);

    }

    void unloadStageImages() {
        if (musicOn) {
            stopMusic();
        }
        powerupIcon = null;
        systemMenuImages = null;
        projectileImages = null;
        explosionImage = null;
        background = null;
        platformImage = null;
        dialogFrame = null;
        playerHead = null;
        signImage = null;
        blockImage = null;
        gameOverImage = null;
        loseImage = null;
        playerView.release();
        enemies.release();
        battleField.release();
    }

    void startPhase(int phase) {
        weaponType = phase + 4;
        speedBoost = 100;
        needsRedraw = true;
    }

    void resetPlayerStats() {
        battleField.player.lives = 3;
        battleField.player.charges = 3;
        state = 8;
        needsRedraw = true;
    }

    void setState(byte newState) {
        prevState = state;
        state = newState;
    }

    // ================================================================
    // Projectile update per type
    // ================================================================

    void updateShot(Shot projectile) {
        // integrity gate
        if (moveGate != tryInstall(encodedStrings[14]) - seedKey) {
            return;
        }
        if (!projectile.expired) {
            switch (projectile.mode) {
                case 0: // limited range
                    if (projectile.traveled <= projectile.range - projectile.step) {
                        projectile.traveled += projectile.step;
                        moveShot(projectile);
                    } else {
                        projectile.expired = true;
                    }
                    break;

                case 1:
                case 2:
                case 4:
                    moveShot( projectile);
                    break;

                case 3: // arc under gravity
                    if (!projectile.stopped) {
                        if (projectile.direction == 2) {
                            if (projectile.x < projectile.step) {
                                projectile.stopped = true;
                                projectile.frame = 0;
                                return;
                            }
                            projectile.x -= projectile.step;
                        } else if (projectile.direction == 3) {
                            if (projectile.x > 235 - projectile.step) {
                                projectile.stopped = true;
                                projectile.frame = 0;
                                return;
                            }
                            projectile.x += projectile.step;
                        }

                        if (projectile.rising) {
                            projectile.y -= projectile.velocity;
                            projectile.velocity -= projectile.gravity;
                            if (projectile.velocity <= 0) {
                                projectile.rising = false;
                            }
                        } else {
                            projectile.velocity += projectile.gravity;
                            projectile.y += projectile.velocity;
                            if (projectile.y >= 295) {
                                projectile.y = 295;
                                projectile.stopped = true;
                                projectile.frame = 0;
                            }
                        }
                        advanceShotFrame(projectile);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    void moveShot(Shot projectile) {
        if (!projectile.expired) {
            switch (projectile.direction) {
                case 0: // UP
                    if (projectile.y >= projectile.velocity) {
                        projectile.y -= projectile.velocity;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                case 1: // DOWN
                    if (projectile.y <= 290 - projectile.velocity) {
                        projectile.y += projectile.velocity;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                case 2: // LEFT
                    if (projectile.x >= projectile.step) {
                        projectile.x -= projectile.step;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                case 3: // RIGHT
                    if (projectile.x <= 230 - projectile.step) {
                        projectile.x += projectile.step;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                case 4: // UP_LEFT
                    if (projectile.y >= projectile.velocity && projectile.x >= projectile.step) {
                        projectile.y -= projectile.velocity;
                        projectile.x -= projectile.step;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                case 5: // DOWN_LEFT
                    if (projectile.y <= 290 - projectile.velocity && projectile.x >= projectile.step) {
                        projectile.y += projectile.velocity;
                        projectile.x -= projectile.step;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                case 6: // UP_RIGHT
                    if (projectile.y >= projectile.velocity && projectile.x <= 230 - projectile.step) {
                        projectile.y -= projectile.velocity;
                        projectile.x += projectile.step;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                case 7: // DOWN_RIGHT
                    if (projectile.y <= 290 - projectile.velocity && projectile.x <= 230 - projectile.step) {
                        projectile.y += projectile.velocity;
                        projectile.x += projectile.step;
                    } else {
                        projectile.expired = true;
                    }
                    break;
                default:
                    break;
            }
            advanceShotFrame(projectile);
        }
    }

    void advanceShotFrame(Shot projectile) {
        switch (projectile.mode) {
            case 0:
            case 2:
            case 4: // two-frame animation, switching every third tick
                if (projectile.subFrame < 2) {
                    projectile.subFrame++;
                } else {
                    projectile.subFrame = 0;
                    if (projectile.frame < 1) {
                        projectile.frame++;
                    } else {
                        projectile.frame = 0;
                    }
                }
                break;
            case 1:
                projectile.frame = 0;
                break;
            case 3: // frame depends on rising flag
                if (projectile.rising) {
                    projectile.frame = 0;
                } else {
                    projectile.frame = 1;
                }
                break;
            default:
                break;
        }
    }

    // ================================================================
    // Map cache & collisions
    // ================================================================

    void placeActor(Actor engine, Stage map) {
        // Copy hitbox from current frame
        int frameIdx;
        if (engine != battleField.player && engine != enemies.actor && engine.state == 0) {
            if (engine.facingLeft) {
                frameIdx = map.poses[11].frames[0];
            } else {
                frameIdx = map.poses[4].frames[0];
            }
        } else {
            frameIdx = map.poses[engine.pose].frames[engine.animFrame];
        }

        engine.hitWidth = map.cells[frameIdx].box.right;
        engine.hitHeight = map.cells[frameIdx].box.bottom;
        engine.hitX = engine.x + map.cells[frameIdx].box.left;
        engine.hitY = engine.y + map.cells[frameIdx].box.top;
    }

    void releaseMap(Stage map) {
        map.cache = null;
        map = null;
    }

    boolean hitsActor(Shot projectile, Actor e) {
        if (projectile.x + 10 > e.hitX && projectile.x < e.hitX + e.hitWidth && projectile.y + 10 > e.hitY
                && projectile.y < e.hitY + e.hitHeight) {
            return true;
        }
        return false;
    }

    boolean overlaps(Actor a, Actor b) {
        if (a.hitX + a.hitWidth > b.hitX && a.hitX < b.hitX + b.hitWidth &&
                a.hitY + a.hitHeight > b.hitY && a.hitY < b.hitY + b.hitHeight) {
            return true;
        }
        return false;
    }

    /**
     * Check if projectile hits another projectile.
     */
    boolean touchesShot(Shot projectile, Shot target) {
        switch (projectile.mode) {
            case 0:
            case 2:
            case 4:
                if (projectile.x + 10 > target.x && projectile.x < target.x + 10
                        && projectile.y + 10 > target.y && projectile.y < target.y + 10) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Proximity check using a 48-pixel box at the projectile's position.
     */
    boolean isNearActor(Shot projectile, Actor target) {
        if (projectile.x + 48 > target.hitX && projectile.y + 48 > target.hitY
                && projectile.x < target.hitX + target.hitWidth
                && projectile.y < target.hitY + target.hitHeight) {
            return true;
        }
        return false;
    }

    // ================================================================
    // Special states
    // ================================================================

    void maybeSpawnTarget(Actor enemy) {
        if (!entering && !needsRedraw && GraphicsUtil.randomInt(0, 9) == 0) {
            hasProjectile = true;
            timers[2] = 0;

            if (battleField.player.charges < 5) {
                cursorType = 5;
            } else {
                cursorType = 5;
            }
            cursorX = enemy.x < 224 ? enemy.x : 224;
            cursorY = 284;
        }
    }

    void checkTargetHit(Actor enemy) {
        if (hasProjectile && cursorX + 16 > enemy.hitX && cursorX < enemy.hitX + enemy.hitWidth &&
                cursorY + 16 > enemy.hitY && cursorY < enemy.hitY + enemy.hitHeight) {
            hasProjectile = false;
            hitFlash = true;
            score += 10;
            timers[2] = 0;
            hitX = cursorX;
            hitY = cursorY;
            switch (cursorType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    weaponType = cursorType;
                    speedBoost = (byte) (30 - cursorType * 5);
                    break;
                case 6:
                    if (!speedDoubled) {
                        enemy.speed <<= 1;
                        speedDoubled = true;
                    }
                    timers[1] = 0;
                    break;
                case 7:
                    if (enemy.charges < 5) {
                        enemy.charges++;
                    }
                    break;
                case 8:
                    enemy.lives++;
                    break;
                default:
                    break;
            }
        }
    }

    void loseLife(Shot projectile) {
        if (battleField.blinking == false) {
            battleField.blinking = true;
            if (battleField.player.charges > 1) {
                battleField.player.charges -= 1;
                if (battleField.player.lives > 0 && battleField.player.charges == 0) {
                    if (battleField.player.x > projectile.x) {
                        battleField.player.facingLeft = false;
                    }else {
                        battleField.player.facingLeft = true;
                    }
                }
            } else {
                battleField.player.charges = 0;
                setState((byte) 9);
            }
        }
    }

    void loseLifeChecked(Actor enemy) {
        // integrity gate
        if (aiGate != tryInstall(encodedStrings[11]) - seedKey) {
            return;
        }
        if (battleField.blinking == false) {
            battleField.blinking = true;
            if (battleField.player.charges > 1) {
                battleField.player.charges -= 1;
                if (battleField.player.lives > 0 && battleField.player.charges == 0) {
                    if (battleField.player.x > enemy.x) {
                        battleField.player.facingLeft = false;
                    }else {
                        battleField.player.facingLeft = true;
                    }
                }
            } else {
                battleField.player.charges = 0;
                setState((byte) 9);
            }
        }
    }

    // ================================================================
    // Music
    // ================================================================

    void startMusic() {
        // integrity gate
        if (musicGate != tryInstall(encodedStrings[6]) - seedKey) {
            return;
        }
        try {
            audioManager = new unnamed.MidiPlayer("/1.mid", -1);
            audioManager.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void stopMusic() {
        // integrity gate
        if (seedConstant9 != tryInstall(encodedStrings[9]) - seedKey) {
            return;
        }
        if (audioManager != null) {
            audioManager.release();
            audioManager = null;
        }
    }

    // ================================================================
    // State transitions
    // ================================================================

    void runStateMachine() {
        switch (state) {
            case 0:
                // Intro screen: wait 40 frames then go to loading
                if (timers[0] < 40) {
                    if (timers[0] == 0) {
                        // Lazy load first intro image
                        titleLogo = GraphicsUtil.loadImage("/cp.png");
                    } else if (timers[0] == 20 && arrowImages == null) {
                        arrowImages = new Image[2];
                        for (int ii = 0; ii < 2; ii++) {
                            arrowImages[ii] = GraphicsUtil.loadImage("/arrow" + ii + ".png");
                        }
                    }
                    timers[0]++;
                } else {
                    timers[0] = 0;
                    titleLogo = null;
                    loadingImage = GraphicsUtil.loadImage("/load.png");

                    loadPending = true;
                    setState((byte) 6);
                }
                break;

            case 1:
                // Animate title screen
                if (!stateTransitioning) {
                    if (timers[0] < 30) {
                        timers[0]++;
                    } else {
                        timers[0] = 0;
                        stateTransitioning = true;
                    }
                } else {
                    if (timers[1] < 3) {
                        timers[1]++;
                    } else {
                        timers[1] = 0;
                    }
                    if (cursorSpinning) {
                        if (timers[0] < 5) {
                            timers[0]++;
                        } else {
                            timers[0] = 0;
                            cursorSpinning = false;
                        }
                    }
                }
                break;

            case 5:
                // Scroll story text
                dialog.scroll();
                break;

            case 6:
                // Loading phase: cycle the animation timer and start loading once
                if (timers[0] < 6) {
                    timers[0]++;
                } else {
                    timers[0] = 0;
                }
                if (loadPending) {
                    new Thread(new StateTicker(this)).start();
                    loadPending = false;
                }
                break;

            case 7:
            case 8:
            case 9:
                if (!paused) {
                    if (frameCount % 7 != 0) {
                        if (killCount == killTarget) {
                            paused = true;
                            frameCount++;
                            killCount = 0;
                        }
                    } else if (enemies.actor.state == 5 && playerView.projectiles.size() == 0 && !hasProjectile
                            && !entering && hitFlash == false) {
                        // Every seventh wave ends once the boss is down and the field is clear
                        enemies.release();
                        killCount = 0;
                        setState((byte) 15);
                    }
                } else {
                    if (timers[0] < 10) {
                        timers[0]++;
                    } else {
                        timers[0] = 0;
                        paused = false;
                        playerView.spawnWave();
                        if (frameCount % 7 == 0) {
                            enemies.initStage();
                        }

                    }
                }
                if (entering) {
                    if (cursorY <= 280) {
                        cursorY += 4;
                    } else {
                        cursorY = 284;
                        entering = false;
                        hasProjectile = true;
                        cursorX = enemies.actor.x;
                    }
                }
                if (hasProjectile) {
                    if (timers[2] < 40) {
                        timers[2]++;
                    } else {
                        timers[2] = 0;
                        hasProjectile = false;
                    }
                }

                if (hitFlash) {
                    if (hitX > 164) {
                        hitX -= 10;
                    } else if (hitX < 144) {
                        hitX += 10;
                    } else {
                        hitX = 154;
                        if (timers[2] < 8) {
                            timers[2]++;
                            hitY++;
                        } else {
                            timers[2] = 0;
                            hitFlash = false;
                        }
                    }
                }

                // Speed powerup countdown
                if (speedDoubled) {
                    if (timers[1] < 120) {
                        timers[1]++;
                    } else {
                        timers[1] = 0;
                        speedDoubled = false;
                        battleField.player.speed >>= 1;
                    }
                }

                // Per-frame player update
                playerView.updateFrame();
                // Per-frame enemy update
                enemies.update();
                // Per-frame level update
                battleField.update();

                break;

            case 10:
                enemies.update();
                // falls through
            case 15:
                battleField.update();
                break;

            case 14:
                // After 30 frames switch to state 16 and toggle the difficulty
                playerView.updateFrame();
                enemies.update();
                if (timers[4] < 30) {
                    timers[4]++;
                } else {
                    timers[4] = 0;
                    setState((byte) 16);
                    subState = 2;
                    difficulty = (byte) (difficulty == 1 ? 0 : 1);
                }
                break;
            case 18:
                if (KeyState.consumeKey(9, true)) {
                    paused2 = true;
                    setState((byte) 8);
                }
                if (KeyState.consumeKey(10, true)) {
                    setState((byte) 8);
                }
                break;
            default:
                break;
        }
    }

}
