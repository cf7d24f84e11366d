/*
 * Serves as the MIDP canvas for a 240×320 game. The MIDlet constructor decrypts an embedded blob
 * into twenty numeric strings plus a splash logo. A thread in run() then repaints that splash
 * every 64 ms until clockBase reaches duration, and paint decodes one string per frame. enable()
 * then raises the static armed counter and runGame() hands control to the MIDlet; from then on any
 * thread entering run() takes the game loop of handleKeys, runStateMachine, repaint and a sleep
 * that fills out the 64 ms frame. The static byte state selects what runStateMachine updates, what
 * paintScreen draws and how handleKeys and handleTap react, and setState records prevState so Back
 * can return there. Many methods first compare hashString of one decoded string minus clockBase
 * with a stored constant, and do nothing when the two differ.
 */
package unnamed;
import com.doBetter.game.GameMidlet;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * Implements Runnable so one run() method serves both the splash loop and the game loop. Which of
 * the two a thread runs depends on the static armed counter at the moment the thread starts.
 */
public class GameCanvas extends Canvas implements Runnable {
    /**
     * Top y of each of the five pause-menu rows, 24 px apart. paintPauseMenu draws the highlighted
     * row at pauseItemY[cursor], and handleTap hit-tests the same rows.
     */
    static final int[] pauseItemY;
    /**
     * Width of one wide glyph in KeyState.smallFont. Screen text is centred by multiplying this
     * width by a glyph count, so centring assumes every glyph in those strings is this wide.
     */
    static final int charWidth;
    static final int fontHeight;
    /**
     * Current screen. It is static, so every GameCanvas instance shares it; the values used here
     * run 0–18 and pick branches in runStateMachine, paintScreen, handleKeys and handleTap.
     */
    static byte state;
    /**
     * State before the last setState call; Back actions return here. Direct assignments to state
     * elsewhere (state = 7, 8, 10 or 11) leave it unchanged.
     */
    static byte prevState;
    public static MidiPlayer audioManager;
    /**
     * Menu cursor: 0–5 on the title menu, wrapping at both ends, and 0–4 on the pause menu.
     */
    int cursor;
    int score;
    int weapon;
    int itemKind;
    int itemX;
    int itemY;
    int pickedX;
    int pickedY;
    /**
     * Shots left for the current weapon. It is a byte, so it holds at most 127; giveWeapon's 100
     * and checkItemPickup's at most 30 stay in range.
     */
    byte ammo;
    /**
     * Current wave, starting at 1. Every multiple of 7 is a boss wave, and advanceBackground stops
     * raising it at 21.
     */
    byte level;
    byte kills;
    byte killTarget;
    /**
     * Five per-screen frame timers. Index 0 times phases (splash, title intro, cursor spin,
     * loading animation, level banner); 1 the title pointer and the speed boost; 2 the
     * dropped-item lifetime and the pick-up animation; 3 the low-health blink; 4 the delay on the
     * lose screen.
     */
    byte[] counters;
    /**
     * Selects the offer text or item for the current screen: 0 and 1 are the two items of the item
     * panel, 2 the continue offer after losing, 3 the hell-mode offer. It also indexes offerTexts
     * and saveCodes.
     */
    byte subState;
    /**
     * Holds 0 or 1. It flips each time an offer screen opens and picks the column of saveCodes.
     */
    byte difficulty;
    boolean hellMode;
    boolean introDone;
    boolean itemOnGround;
    boolean itemPicked;
    boolean speedDoubled;
    boolean levelIntro;
    /**
     * Set just before entering state 6. runStateMachine clears it right after starting one
     * StateTicker thread, so each visit to state 6 starts only one loader.
     */
    boolean loadPending;
    boolean musicOn;
    boolean cursorSpinning;
    boolean itemFalling;
    /**
     * When set, resuming from the pause menu returns to prevState instead of state 7; it is
     * cleared when used.
     */
    boolean resumeToPrevState;
    /**
     * Static dialogue shown in state 10. Null means no dialogue is loaded, which lets
     * showDefeatDialog build the text only once.
     */
    static String[] dialogLines;
    /**
     * Index of the first of the two dialogue lines on screen; it advances two at a time.
     */
    int dialogScroll;
    Image splashImage;
    Image itemIcons;
    Image[] bulletImages;
    Image explodeImage;
    Image background;
    Image dialogFrameImage;
    Image playerHeadImage;
    Image letterImage;
    Image numberImage;
    Image blockImage;
    Image signImage;
    /**
     * Four title-art layers that paintTitle animates; unloadTitleImages releases them.
     */
    Image[] covers;
    Image menuImage;
    Image pointImage;
    Image[] systemMenuImages;
    Image loadingImage;
    Image loseImage;
    Image gameOverImage;
    Image[] arrowImages;
    Image platformImage;
    private static final String[] helpLines;

    private static final String[] aboutLines;

    /**
     * Four texts for state 16, indexed by subState.
     */
    private static final String[][] offerTexts;
    /**
     * Indexed [subState][difficulty] and passed as the first argument of SmsSender.sendSms when an
     * offer is confirmed; row 3 is always read at column 0.
     */
    private static final String[][] saveCodes;
    ScrollingText story;
    /**
     * Subsystems built by the no-argument constructor, each holding a back reference to this
     * canvas. From the calls in this class, playerView updates and draws the regular enemies and
     * keeps a shots list, battleField holds the player, its shots and a sprite sheet, boss wraps
     * the boss actor, and highScores the score table.
     */
    PlayerView playerView;
    GameScene battleField;
    GameStage boss;
    HighScoreTable highScores;
    private static Hashtable imageCache;

    /**
     * When true, maybeDropItem drops nothing; giveWeapon and resetPlayerStats set it.
     */
    boolean holdDrops;
    /**
     * Title animation positions. They start off screen, with cover2X at the right edge and cover1Y
     * a full screen above, and paintTitle moves them in.
     */
    int cover2X;
    int cover0Y;
    int cover1Y;
    /**
     * Page of a 13-line list, reset to 0 when a list is left. lastPage bounds paging only in the
     * key handler for state 16.
     */
    int page;
    int lastPage;
    /**
     * Arrow positions recorded by paintList, so that handleTap hit-tests the arrows where they
     * were last drawn.
     */
    int leftArrowX;
    int rightArrowX;
    int arrowY;
    /**
     * Twenty strings that loadResources fills with the decimal text of 4-byte payload integers.
     * paint then rewrites them in place through decodeString, one per frame. The hash gates hash
     * these entries, so a gate can only match after its entry has been decoded.
     */
    private static String[] encodedStrings;
    /**
     * The embedded blob. loadResources replaces it with the decrypted payload and sets it to null
     * once the strings and logo have been taken out.
     */
    private static byte[] data;
    /**
     * Number of encodedStrings entries that paint has decoded so far; it stops at 20.
     */
    private int decodedCount = 0;
    /**
     * Splash frame period in ms, and the splash length below it. 2048 / 64 gives 32 splash frames,
     * enough for paint to decode all 20 strings while the canvas is shown.
     */
    private int frameInterval;
    private long duration;
    /**
     * Milliseconds of splash time counted by run(). It ends at duration (2048), and every hash
     * gate subtracts it, so the gates expect the splash to have completed.
     */
    private static long clockBase;
    /**
     * Static, so static helpers such as getCurrentDisplayable can reach the Display.
     */
    private static MIDlet midlet;
    private Image logo;
    /**
     * Expected first byte of the blob; decryptPayload rejects any other value.
     */
    private byte header = 2;
    /**
     * 256-byte permutation that holds the keystream state used by initKey and crypt.
     */
    private final byte[] palette = new byte[256];
    /**
     * Keystream indices i and j. They are kept between crypt calls so successive calls continue
     * one stream; initKey resets both to 0.
     */
    private int frameIndex;
    private int mapWidth;
    /**
     * The five SHA-1 chaining words, in order digestA, digestE, cameraY, digestD, cameraX.
     * processBlock adds into them and finishDigest writes them out.
     */
    private int digestA;
    private int cameraX;
    private int cameraY;
    private int digestD;
    private int digestE;
    /**
     * Message length in bits so far. processBlock adds 512 per block, and finishDigest adds 8 per
     * buffered byte.
     */
    private long byteCount;
    /**
     * Bytes held in block, waiting for a full 64-byte block.
     */
    private int bufferLen;
    /**
     * 64-byte input buffer. finishDigest sets it and tileFlags to null, and resetDigest allocates
     * both again.
     */
    private byte[] block;
    /**
     * 80-word message schedule used by processBlock.
     */
    private int[] tileFlags;
    /**
     * Starts at 0 and becomes 1 when enable() runs at the end of the splash. currentTime,
     * getResource, getCurrentDisplayable, paint and run all branch on armed >= 1.
     */
    private static int armed;
    /**
     * 18 bytes that paint draws as text in the splash corner.
     */
    private static byte[] label;

    /**
     * Reference values for the hash gates. A gate passes when its constant equals hashString of
     * one decoded encodedStrings entry minus clockBase. The ones used here are checkValue2,
     * seedConstant3, checkA, musicGate, checkValue7, checkB, seedConstant9, aiGate, moveGate and
     * checkValue18. Mixing int and long constants works because the right-hand side is always
     * computed as a long.
     */
    private static int seedConstant0 = -270746416;
    private static long seedConstant1 = -1882539868;
    private static int checkValue2 = -1312988850;
    private static long seedConstant3 = -531976851;
    private static int seedConstant4 = -1484669029;
    private static long checkA = -72193853;
    private static int musicGate = -745015639;
    private static long checkValue7 = -1480140048;
    private static int checkB = -624049017;
    private static long seedConstant9 = -500986963;
    private static int seedConstant10 = -1882539868;
    private static long aiGate = -2125584492;
    private static int seedConstant12 = -746064438;
    private static long seedConstant13 = -1757983097;
    private static int moveGate = -282501177;
    private static long seedConstant15 = 2041371898;
    private static int seedConstant16 = 466668252;
    private static long seedConstant17 = 1181748058;
    private static int checkValue18 = 888287434;
    private static long seedConstant19 = -1867857405;

  static {
    // The static initialiser runs before either constructor, so the blob, label and text tables
    // are ready when the MIDlet constructor calls loadResources.
    encodedStrings = new String[20];
    // 2558 bytes: one header byte, seven bytes mixed into the key, and 2550 encrypted bytes. After
    // decryption, the last 20 of those are the SHA-1 check.
    data = new byte[2558];
    // armed stays 0 until enable() runs.
    armed = 0;
    label = new byte[18];
    pauseItemY = new int[]{ 101, 125, 149, 173, 197 };
    // Measured once from KeyState.smallFont, so KeyState must already be initialised. All
    // text-centring maths below uses these two values.
    charWidth = KeyState.smallFont.stringWidth("\u7231");
    fontHeight = KeyState.smallFont.getHeight();
    // Ten lines for the help screen (state 2). That is fewer than 13, so paintList shows a single
    // page.
    helpLines = new String[]{"\u6309\u952e\u5e2e\u52a9\uff1a",
        "\u6e38\u620f\u4e2d\uff0c\u53f3\u8f6f\u952e\u53ef\u8c03\u51fa\u6e38\u620f",
        "\u83dc\u5355\uff0c\u5bfc\u822a\u952e\u4e0a\u3001\u4e0b\u3001\u5de6\u3001",
        "\u53f3\u6216\u6570\u5b57\u952e2\u30014\u30016\u30018\u5bf9\u5e94",
        "\u6e38\u620f\u4e2d\u4e0a\u3001\u4e0b\u3001\u5de6\u3001\u53f3\u7684\u64cd",
        "\u4f5c\uff0c\u4e2d\u952e\u53ca\u6570\u5b57\u952e5\u7528\u4e8e\u53d1",
        "\u5c04\u6697\u5668\u6216\u65bd\u653e\u6280\u80fd\u3002\u5728\u6e38\u620f",
        "\u83dc\u5355\u4e2d\u53ef\u4f7f\u7528\u5de6\u8f6f\u952e\u3001\u4e2d\u952e",
        "\u6570\u5b57\u952e5\u786e\u5b9a\u9009\u62e9\uff0c\u53f3\u8f6f\u952e", "\u53d6\u6d88\u9009\u62e9\u3002"};
    // Seven lines for the about screen (state 3), also a single page.
    aboutLines = new String[]{"\u6e38\u620f\u5173\u4e8e",
        "\u793a\u4f8b\u6e38\u620f\u8f6f\u4ef6", "\u516c\u53f8\u53d1\u884c",
        "\u5ba2\u670d\u7535\u8bdd\uff1a010-55501234", "\u5ba2\u670d\u4fe1\u7bb1\uff1aservice@game.exa", "mple",
        "http://www.game.example"};
    // Offer texts for state 16: rows 0 and 1 for the two items, row 2 after losing, row 3 for hell
    // mode. Each is under 13 lines.
    offerTexts = new String[][]{{"\u8d2d\u4e70100\u7ec4\u6563\u5c04\u9556\uff0c\u9009\u62e9\u786e",
        "\u5b9a\u5c06\u6263\u9664\u60a81\u5143\u7684\u624b\u673a\u4fe1\u606f",
        "\u8d39\u3002\u5982\u4e0d\u60f3\u8d2d\u4e70\u9009\u62e9\u53d6\u6d88\u3002"},
        {"\u8d2d\u4e70100\u7ec4\u8f70\u5929\u96f7\uff0c\u9009\u62e9\u786e",
        "\u5b9a\u5c06\u6263\u9664\u60a81\u5143\u7684\u624b\u673a\u4fe1\u606f",
        "\u8d39\u3002\u5982\u4e0d\u60f3\u8d2d\u4e70\u9009\u62e9\u53d6\u6d88\u3002"},
        {"\u5c0a\u656c\u7684\u7528\u6237\u60a8\u597d\uff01\u8c22\u8c22\u60a8\u652f",
        "\u6301\u672c\u6e38\u620f\u3002\u9009\u62e9\u786e\u5b9a\u5c06\u6263\u9664",
        "\u60a81\u5143\u7684\u8d39\u7528\uff0c\u60a8\u5c06\u5728\u6b64\u5173",
        "\u7ee7\u7eed\u6e38\u620f\u9009\u62e9\u8fd4\u56de\u5c06\u8fd4\u56de\u4e3b",
        "\u754c\u9762\u91cd\u65b0\u5f00\u59cb\u6e38\u620f\u3002"},
        {"\u662f\u5426\u5f00\u542f\u5730\u72f1\u6a21\u5f0f\uff1f\u9009\u62e9\u786e",
        "\u5b9a\u5c06\u5f00\u542f\u5730\u72f1\u6a21\u5f0f\uff0c\u540c\u65f6\u5c06",
        "\u4f1a\u6263\u9664\u60a81\u5143\u7684\u624b\u673a\u4fe1\u606f\u8d39\u3002",
        "\u5982\u4e0d\u60f3\u5f00\u542f\u8bf7\u9009\u62e9\u53d6\u6d88\u3002",
        "\u63d0\u793a\uff1a\u4ee5\u666e\u901a\u6a21\u5f0f\u901a\u5173\u540c\u6837",
        "\u53ef\u4ee5\u9009\u62e9\u8fdb\u5165\u5730\u72f1\u6a21\u5f0f\u3002"}};
    // Four rows of two entries, indexed by subState and then difficulty.
    saveCodes = new String[][]{{"10669990001", "10669990002"}, {"10669990001", "10669990002"},
        {"10669990001", "10669990002"}, {"10669990001", "10669990002"}};
    imageCache = new Hashtable<>();
    Object dataMarker = null;
    // data[0] equals header (2), which is the first thing decryptPayload checks.
    data[0] = (byte)2;
    data[1] = (byte)7;
    data[2] = (byte)-13;
    data[3] = (byte)1;
    data[4] = (byte)25;
    data[5] = (byte)3;
    data[6] = (byte)13;
    data[7] = (byte)-66;
    data[8] = (byte)25;
    data[9] = (byte)34;
    data[10] = (byte)-108;
    data[11] = (byte)-90;
    data[12] = (byte)-10;
    data[13] = (byte)32;
    data[14] = (byte)101;
    data[15] = (byte)92;
    data[16] = (byte)-71;
    data[17] = (byte)-74;
    data[18] = (byte)100;
    data[19] = (byte)58;
    data[20] = (byte)-37;
    data[21] = (byte)-43;
    data[22] = (byte)10;
    data[23] = (byte)78;
    data[24] = (byte)-15;
    data[25] = (byte)50;
    data[26] = (byte)-62;
    data[27] = (byte)-71;
    data[28] = (byte)38;
    data[29] = (byte)-29;
    data[30] = (byte)72;
    data[31] = (byte)57;
    data[32] = (byte)91;
    data[33] = (byte)26;
    data[34] = (byte)76;
    data[35] = (byte)20;
    data[36] = (byte)-96;
    data[37] = (byte)-31;
    data[38] = (byte)-105;
    data[39] = (byte)-82;
    data[40] = (byte)-73;
    data[41] = (byte)-50;
    data[42] = (byte)60;
    data[43] = (byte)-71;
    data[44] = (byte)-117;
    data[45] = (byte)-42;
    data[46] = (byte)122;
    data[47] = (byte)-110;
    data[48] = (byte)89;
    data[49] = (byte)-65;
    data[50] = (byte)20;
    data[51] = (byte)-39;
    data[52] = (byte)-12;
    data[53] = (byte)94;
    data[54] = (byte)82;
    data[55] = (byte)-72;
    data[56] = (byte)99;
    data[57] = (byte)96;
    data[58] = (byte)-46;
    data[59] = (byte)113;
    data[60] = (byte)18;
    data[61] = (byte)-42;
    data[62] = (byte)-38;
    data[63] = (byte)-55;
    data[64] = (byte)99;
    data[65] = (byte)21;
    data[66] = (byte)113;
    data[67] = (byte)-111;
    data[68] = (byte)-17;
    data[69] = (byte)-53;
    data[70] = (byte)-69;
    data[71] = (byte)-59;
    data[72] = (byte)-112;
    data[73] = (byte)83;
    data[74] = (byte)93;
    data[75] = (byte)-108;
    data[76] = (byte)19;
    data[77] = (byte)-90;
    data[78] = (byte)11;
    data[79] = (byte)-125;
    data[80] = (byte)-110;
    data[81] = (byte)-62;
    data[82] = (byte)12;
    data[83] = (byte)36;
    data[84] = (byte)102;
    data[85] = (byte)52;
    data[86] = (byte)54;
    data[87] = (byte)27;
    data[88] = (byte)125;
    data[89] = (byte)27;
    data[90] = (byte)48;
    data[91] = (byte)62;
    data[92] = (byte)126;
    data[93] = (byte)-74;
    data[94] = (byte)-29;
    data[95] = (byte)16;
    data[96] = (byte)86;
    data[97] = (byte)-35;
    data[98] = (byte)-89;
    data[99] = (byte)88;
    data[100] = (byte)-123;
    data[101] = (byte)78;
    data[102] = (byte)-51;
    data[103] = (byte)-48;
    data[104] = (byte)-59;
    data[105] = (byte)-97;
    data[106] = (byte)10;
    data[107] = (byte)-96;
    data[108] = (byte)-91;
    data[109] = (byte)116;
    data[110] = (byte)-27;
    data[111] = (byte)-58;
    data[112] = (byte)68;
    data[113] = (byte)111;
    data[114] = (byte)-25;
    data[115] = (byte)-114;
    data[116] = (byte)-112;
    data[117] = (byte)32;
    data[118] = (byte)-23;
    data[119] = (byte)-22;
    data[120] = (byte)-17;
    data[121] = (byte)-119;
    data[122] = (byte)97;
    data[123] = (byte)73;
    data[124] = (byte)125;
    data[125] = (byte)14;
    data[126] = (byte)34;
    data[127] = (byte)91;
    data[128] = (byte)66;
    data[129] = (byte)-91;
    data[130] = (byte)57;
    data[131] = (byte)-2;
    data[132] = (byte)27;
    data[133] = (byte)-126;
    data[134] = (byte)-79;
    data[135] = (byte)45;
    data[136] = (byte)19;
    data[137] = (byte)-123;
    data[138] = (byte)-72;
    data[139] = (byte)10;
    data[140] = (byte)96;
    data[141] = (byte)-117;
    data[142] = (byte)-24;
    data[143] = (byte)13;
    data[144] = (byte)-59;
    data[145] = (byte)22;
    data[146] = (byte)-23;
    data[147] = (byte)30;
    data[148] = (byte)-118;
    data[149] = (byte)-91;
    data[150] = (byte)125;
    data[151] = (byte)89;
    data[152] = (byte)39;
    data[153] = (byte)77;
    data[154] = (byte)-113;
    data[155] = (byte)26;
    data[156] = (byte)22;
    data[157] = (byte)-116;
    data[158] = (byte)-67;
    data[159] = (byte)110;
    data[160] = (byte)87;
    data[161] = (byte)-82;
    data[162] = (byte)-4;
    data[163] = (byte)-109;
    data[164] = (byte)-64;
    data[165] = (byte)109;
    data[166] = (byte)-112;
    data[167] = (byte)121;
    data[168] = (byte)59;
    data[169] = (byte)7;
    data[170] = (byte)106;
    data[171] = (byte)-13;
    data[172] = (byte)34;
    data[173] = (byte)19;
    data[174] = (byte)-111;
    data[175] = (byte)9;
    data[176] = (byte)-32;
    data[177] = (byte)70;
    data[178] = (byte)22;
    data[179] = (byte)104;
    data[180] = (byte)-11;
    data[181] = (byte)-35;
    data[182] = (byte)7;
    data[183] = (byte)-47;
    data[184] = (byte)-126;
    data[185] = (byte)125;
    data[186] = (byte)-70;
    data[187] = (byte)-45;
    data[188] = (byte)93;
    data[189] = (byte)-92;
    data[190] = (byte)35;
    data[191] = (byte)-62;
    data[192] = (byte)-116;
    data[193] = (byte)-106;
    data[194] = (byte)17;
    data[195] = (byte)-15;
    data[196] = (byte)-120;
    data[197] = (byte)95;
    data[198] = (byte)97;
    data[199] = (byte)-3;
    data[200] = (byte)60;
    data[201] = (byte)54;
    data[202] = (byte)-104;
    data[203] = (byte)70;
    data[204] = (byte)36;
    data[205] = (byte)114;
    data[206] = (byte)-122;
    data[207] = (byte)-48;
    data[208] = (byte)33;
    data[209] = (byte)-16;
    data[210] = (byte)-101;
    data[211] = (byte)-56;
    data[212] = (byte)82;
    data[213] = (byte)94;
    data[214] = (byte)9;
    data[215] = (byte)30;
    data[216] = (byte)25;
    data[217] = (byte)70;
    data[218] = (byte)92;
    data[219] = (byte)37;
    data[220] = (byte)74;
    data[221] = (byte)-80;
    data[222] = (byte)123;
    data[223] = (byte)-49;
    data[224] = (byte)-2;
    data[225] = (byte)123;
    data[226] = (byte)63;
    data[227] = (byte)-90;
    data[228] = (byte)-93;
    data[229] = (byte)-121;
    data[230] = (byte)51;
    data[231] = (byte)100;
    data[232] = (byte)8;
    data[233] = (byte)34;
    data[234] = (byte)-4;
    data[235] = (byte)-5;
    data[236] = (byte)-23;
    data[237] = (byte)36;
    data[238] = (byte)-119;
    data[239] = (byte)-68;
    data[240] = (byte)-20;
    data[241] = (byte)-34;
    data[242] = (byte)-60;
    data[243] = (byte)-29;
    data[244] = (byte)43;
    data[245] = (byte)6;
    data[246] = (byte)105;
    data[247] = (byte)21;
    data[248] = (byte)55;
    data[249] = (byte)-14;
    data[250] = (byte)-100;
    data[251] = (byte)3;
    data[252] = (byte)-78;
    data[253] = (byte)-101;
    data[254] = (byte)-115;
    data[255] = (byte)100;
    data[256] = (byte)-118;
    data[257] = (byte)20;
    data[258] = (byte)-33;
    data[259] = (byte)121;
    data[260] = (byte)-123;
    data[261] = (byte)-124;
    data[262] = (byte)2;
    data[263] = (byte)99;
    data[264] = (byte)-44;
    data[265] = (byte)-75;
    data[266] = (byte)21;
    data[267] = (byte)-108;
    data[268] = (byte)117;
    data[269] = (byte)75;
    data[270] = (byte)-63;
    data[271] = (byte)28;
    data[272] = (byte)86;
    data[273] = (byte)39;
    data[274] = (byte)-79;
    data[275] = (byte)21;
    data[276] = (byte)-125;
    data[277] = (byte)58;
    data[278] = (byte)77;
    data[279] = (byte)84;
    data[280] = (byte)-13;
    data[281] = (byte)-61;
    data[282] = (byte)-68;
    data[283] = (byte)49;
    data[284] = (byte)104;
    data[285] = (byte)-126;
    data[286] = (byte)-67;
    data[287] = (byte)-20;
    data[288] = (byte)-113;
    data[289] = (byte)84;
    data[290] = (byte)47;
    data[291] = (byte)-106;
    data[292] = (byte)-14;
    data[293] = (byte)113;
    data[294] = (byte)3;
    data[295] = (byte)-69;
    data[296] = (byte)101;
    data[297] = (byte)112;
    data[298] = (byte)-111;
    data[299] = (byte)82;
    data[300] = (byte)-9;
    data[301] = (byte)-14;
    data[302] = (byte)42;
    data[303] = (byte)-7;
    data[304] = (byte)74;
    data[305] = (byte)90;
    data[306] = (byte)-59;
    data[307] = (byte)55;
    data[308] = (byte)-18;
    data[309] = (byte)-103;
    data[310] = (byte)0;
    data[311] = (byte)-84;
    data[312] = (byte)-53;
    data[313] = (byte)-65;
    data[314] = (byte)50;
    data[315] = (byte)-119;
    data[316] = (byte)26;
    data[317] = (byte)-9;
    data[318] = (byte)-74;
    data[319] = (byte)68;
    data[320] = (byte)87;
    data[321] = (byte)-104;
    data[322] = (byte)-107;
    data[323] = (byte)18;
    data[324] = (byte)-62;
    data[325] = (byte)92;
    data[326] = (byte)-31;
    data[327] = (byte)94;
    data[328] = (byte)32;
    data[329] = (byte)-43;
    data[330] = (byte)-75;
    data[331] = (byte)106;
    data[332] = (byte)26;
    data[333] = (byte)-109;
    data[334] = (byte)-48;
    data[335] = (byte)-59;
    data[336] = (byte)30;
    data[337] = (byte)-128;
    data[338] = (byte)-67;
    data[339] = (byte)-69;
    data[340] = (byte)36;
    data[341] = (byte)111;
    data[342] = (byte)-25;
    data[343] = (byte)-34;
    data[344] = (byte)-113;
    data[345] = (byte)99;
    data[346] = (byte)-36;
    data[347] = (byte)-55;
    data[348] = (byte)-73;
    data[349] = (byte)18;
    data[350] = (byte)60;
    data[351] = (byte)-83;
    data[352] = (byte)71;
    data[353] = (byte)-114;
    data[354] = (byte)-73;
    data[355] = (byte)36;
    data[356] = (byte)-8;
    data[357] = (byte)-36;
    data[358] = (byte)2;
    data[359] = (byte)73;
    data[360] = (byte)-53;
    data[361] = (byte)-108;
    data[362] = (byte)113;
    data[363] = (byte)18;
    data[364] = (byte)-10;
    data[365] = (byte)-86;
    data[366] = (byte)-117;
    data[367] = (byte)88;
    data[368] = (byte)70;
    data[369] = (byte)-120;
    data[370] = (byte)71;
    data[371] = (byte)-68;
    data[372] = (byte)56;
    data[373] = (byte)31;
    data[374] = (byte)-84;
    data[375] = (byte)-86;
    data[376] = (byte)35;
    data[377] = (byte)81;
    data[378] = (byte)-47;
    data[379] = (byte)-51;
    data[380] = (byte)37;
    data[381] = (byte)114;
    data[382] = (byte)-1;
    data[383] = (byte)49;
    data[384] = (byte)94;
    data[385] = (byte)-64;
    data[386] = (byte)120;
    data[387] = (byte)-8;
    data[388] = (byte)-32;
    data[389] = (byte)-113;
    data[390] = (byte)99;
    data[391] = (byte)77;
    data[392] = (byte)4;
    data[393] = (byte)-109;
    data[394] = (byte)91;
    data[395] = (byte)100;
    data[396] = (byte)-69;
    data[397] = (byte)111;
    data[398] = (byte)49;
    data[399] = (byte)-117;
    data[400] = (byte)9;
    data[401] = (byte)113;
    data[402] = (byte)74;
    data[403] = (byte)55;
    data[404] = (byte)-111;
    data[405] = (byte)54;
    data[406] = (byte)39;
    data[407] = (byte)-96;
    data[408] = (byte)-69;
    data[409] = (byte)6;
    data[410] = (byte)13;
    data[411] = (byte)-37;
    data[412] = (byte)12;
    data[413] = (byte)-67;
    data[414] = (byte)7;
    data[415] = (byte)46;
    data[416] = (byte)11;
    data[417] = (byte)13;
    data[418] = (byte)-97;
    data[419] = (byte)-93;
    data[420] = (byte)106;
    data[421] = (byte)-117;
    data[422] = (byte)-54;
    data[423] = (byte)44;
    data[424] = (byte)102;
    data[425] = (byte)-120;
    data[426] = (byte)-62;
    data[427] = (byte)-89;
    data[428] = (byte)43;
    data[429] = (byte)100;
    data[430] = (byte)27;
    data[431] = (byte)-59;
    data[432] = (byte)43;
    data[433] = (byte)76;
    data[434] = (byte)120;
    data[435] = (byte)43;
    data[436] = (byte)-103;
    data[437] = (byte)-61;
    data[438] = (byte)106;
    data[439] = (byte)25;
    data[440] = (byte)-66;
    data[441] = (byte)-3;
    data[442] = (byte)-102;
    data[443] = (byte)-46;
    data[444] = (byte)78;
    data[445] = (byte)-47;
    data[446] = (byte)86;
    data[447] = (byte)106;
    data[448] = (byte)-24;
    data[449] = (byte)34;
    data[450] = (byte)72;
    data[451] = (byte)46;
    data[452] = (byte)-102;
    data[453] = (byte)6;
    data[454] = (byte)113;
    data[455] = (byte)-61;
    data[456] = (byte)44;
    data[457] = (byte)-38;
    data[458] = (byte)-114;
    data[459] = (byte)-43;
    data[460] = (byte)108;
    data[461] = (byte)-77;
    data[462] = (byte)-2;
    data[463] = (byte)-38;
    data[464] = (byte)69;
    data[465] = (byte)31;
    data[466] = (byte)90;
    data[467] = (byte)30;
    data[468] = (byte)64;
    data[469] = (byte)35;
    data[470] = (byte)-82;
    data[471] = (byte)119;
    data[472] = (byte)108;
    data[473] = (byte)34;
    data[474] = (byte)39;
    data[475] = (byte)123;
    data[476] = (byte)123;
    data[477] = (byte)-57;
    data[478] = (byte)-47;
    data[479] = (byte)-6;
    data[480] = (byte)-2;
    data[481] = (byte)-16;
    data[482] = (byte)125;
    data[483] = (byte)-22;
    data[484] = (byte)105;
    data[485] = (byte)-93;
    data[486] = (byte)50;
    data[487] = (byte)-110;
    data[488] = (byte)-116;
    data[489] = (byte)47;
    data[490] = (byte)121;
    data[491] = (byte)125;
    data[492] = (byte)38;
    data[493] = (byte)-55;
    data[494] = (byte)67;
    data[495] = (byte)-5;
    data[496] = (byte)69;
    data[497] = (byte)-91;
    data[498] = (byte)11;
    data[499] = (byte)-115;
    data[500] = (byte)111;
    data[501] = (byte)-26;
    data[502] = (byte)61;
    data[503] = (byte)123;
    data[504] = (byte)95;
    data[505] = (byte)48;
    data[506] = (byte)-62;
    data[507] = (byte)-16;
    data[508] = (byte)126;
    data[509] = (byte)19;
    data[510] = (byte)110;
    data[511] = (byte)21;
    data[512] = (byte)96;
    data[513] = (byte)-31;
    data[514] = (byte)114;
    data[515] = (byte)-61;
    data[516] = (byte)35;
    data[517] = (byte)-49;
    data[518] = (byte)-84;
    data[519] = (byte)-42;
    data[520] = (byte)29;
    data[521] = (byte)-119;
    data[522] = (byte)51;
    data[523] = (byte)-35;
    data[524] = (byte)75;
    data[525] = (byte)49;
    data[526] = (byte)-40;
    data[527] = (byte)121;
    data[528] = (byte)-35;
    data[529] = (byte)-37;
    data[530] = (byte)-91;
    data[531] = (byte)-47;
    data[532] = (byte)114;
    data[533] = (byte)108;
    data[534] = (byte)14;
    data[535] = (byte)102;
    data[536] = (byte)127;
    data[537] = (byte)-34;
    data[538] = (byte)-93;
    data[539] = (byte)-45;
    data[540] = (byte)-40;
    data[541] = (byte)-126;
    data[542] = (byte)-86;
    data[543] = (byte)-96;
    data[544] = (byte)0;
    data[545] = (byte)34;
    data[546] = (byte)30;
    data[547] = (byte)-83;
    data[548] = (byte)41;
    data[549] = (byte)-34;
    data[550] = (byte)7;
    data[551] = (byte)-117;
    data[552] = (byte)-81;
    data[553] = (byte)2;
    data[554] = (byte)73;
    data[555] = (byte)107;
    data[556] = (byte)42;
    data[557] = (byte)-5;
    data[558] = (byte)-41;
    data[559] = (byte)-46;
    data[560] = (byte)-52;
    data[561] = (byte)59;
    data[562] = (byte)-8;
    data[563] = (byte)-27;
    data[564] = (byte)-59;
    data[565] = (byte)-39;
    data[566] = (byte)22;
    data[567] = (byte)58;
    data[568] = (byte)20;
    data[569] = (byte)-126;
    data[570] = (byte)66;
    data[571] = (byte)95;
    data[572] = (byte)49;
    data[573] = (byte)-120;
    data[574] = (byte)114;
    data[575] = (byte)96;
    data[576] = (byte)-30;
    data[577] = (byte)-71;
    data[578] = (byte)-20;
    data[579] = (byte)-2;
    data[580] = (byte)-88;
    data[581] = (byte)-10;
    data[582] = (byte)105;
    data[583] = (byte)9;
    data[584] = (byte)-126;
    data[585] = (byte)-27;
    data[586] = (byte)-4;
    data[587] = (byte)-91;
    data[588] = (byte)125;
    data[589] = (byte)-119;
    data[590] = (byte)119;
    data[591] = (byte)-92;
    data[592] = (byte)79;
    data[593] = (byte)57;
    data[594] = (byte)-26;
    data[595] = (byte)58;
    data[596] = (byte)-54;
    data[597] = (byte)81;
    data[598] = (byte)92;
    data[599] = (byte)-128;
    data[600] = (byte)-75;
    data[601] = (byte)109;
    data[602] = (byte)60;
    data[603] = (byte)4;
    data[604] = (byte)26;
    data[605] = (byte)5;
    data[606] = (byte)-61;
    data[607] = (byte)-110;
    data[608] = (byte)122;
    data[609] = (byte)11;
    data[610] = (byte)-117;
    data[611] = (byte)-38;
    data[612] = (byte)-32;
    data[613] = (byte)-127;
    data[614] = (byte)102;
    data[615] = (byte)-89;
    data[616] = (byte)-7;
    data[617] = (byte)59;
    data[618] = (byte)32;
    data[619] = (byte)-38;
    data[620] = (byte)125;
    data[621] = (byte)106;
    data[622] = (byte)-88;
    data[623] = (byte)34;
    data[624] = (byte)11;
    data[625] = (byte)-3;
    data[626] = (byte)118;
    data[627] = (byte)-48;
    data[628] = (byte)-64;
    data[629] = (byte)-38;
    data[630] = (byte)51;
    data[631] = (byte)115;
    data[632] = (byte)-91;
    data[633] = (byte)-100;
    data[634] = (byte)-84;
    data[635] = (byte)32;
    data[636] = (byte)-66;
    data[637] = (byte)65;
    data[638] = (byte)-11;
    data[639] = (byte)75;
    data[640] = (byte)-30;
    data[641] = (byte)-91;
    data[642] = (byte)-33;
    data[643] = (byte)92;
    data[644] = (byte)19;
    data[645] = (byte)-87;
    data[646] = (byte)-58;
    data[647] = (byte)81;
    data[648] = (byte)-30;
    data[649] = (byte)33;
    data[650] = (byte)-53;
    data[651] = (byte)53;
    data[652] = (byte)97;
    data[653] = (byte)-46;
    data[654] = (byte)-83;
    data[655] = (byte)92;
    data[656] = (byte)-95;
    data[657] = (byte)-45;
    data[658] = (byte)-4;
    data[659] = (byte)-115;
    data[660] = (byte)-125;
    data[661] = (byte)88;
    data[662] = (byte)73;
    data[663] = (byte)42;
    data[664] = (byte)-63;
    data[665] = (byte)50;
    data[666] = (byte)-83;
    data[667] = (byte)54;
    data[668] = (byte)-5;
    data[669] = (byte)24;
    data[670] = (byte)121;
    data[671] = (byte)-25;
    data[672] = (byte)41;
    data[673] = (byte)69;
    data[674] = (byte)-59;
    data[675] = (byte)-25;
    data[676] = (byte)-86;
    data[677] = (byte)92;
    data[678] = (byte)-20;
    data[679] = (byte)-55;
    data[680] = (byte)61;
    data[681] = (byte)-121;
    data[682] = (byte)30;
    data[683] = (byte)-82;
    data[684] = (byte)107;
    data[685] = (byte)-68;
    data[686] = (byte)47;
    data[687] = (byte)111;
    data[688] = (byte)-17;
    data[689] = (byte)33;
    data[690] = (byte)-12;
    data[691] = (byte)-46;
    data[692] = (byte)92;
    data[693] = (byte)-18;
    data[694] = (byte)-44;
    data[695] = (byte)-98;
    data[696] = (byte)-58;
    data[697] = (byte)-10;
    data[698] = (byte)106;
    data[699] = (byte)12;
    data[700] = (byte)105;
    data[701] = (byte)35;
    data[702] = (byte)-12;
    data[703] = (byte)109;
    data[704] = (byte)84;
    data[705] = (byte)-32;
    data[706] = (byte)49;
    data[707] = (byte)120;
    data[708] = (byte)5;
    data[709] = (byte)122;
    data[710] = (byte)-42;
    data[711] = (byte)98;
    data[712] = (byte)53;
    data[713] = (byte)-39;
    data[714] = (byte)122;
    data[715] = (byte)-97;
    data[716] = (byte)-114;
    data[717] = (byte)43;
    data[718] = (byte)-54;
    data[719] = (byte)122;
    data[720] = (byte)30;
    data[721] = (byte)92;
    data[722] = (byte)11;
    data[723] = (byte)103;
    data[724] = (byte)97;
    data[725] = (byte)28;
    data[726] = (byte)-84;
    data[727] = (byte)-67;
    data[728] = (byte)8;
    data[729] = (byte)81;
    data[730] = (byte)-104;
    data[731] = (byte)40;
    data[732] = (byte)75;
    data[733] = (byte)-99;
    data[734] = (byte)-87;
    data[735] = (byte)-60;
    data[736] = (byte)-101;
    data[737] = (byte)-64;
    data[738] = (byte)-69;
    data[739] = (byte)89;
    data[740] = (byte)-36;
    data[741] = (byte)-19;
    data[742] = (byte)106;
    data[743] = (byte)97;
    data[744] = (byte)-7;
    data[745] = (byte)-85;
    data[746] = (byte)62;
    data[747] = (byte)102;
    data[748] = (byte)-88;
    data[749] = (byte)82;
    data[750] = (byte)-86;
    data[751] = (byte)116;
    data[752] = (byte)-3;
    data[753] = (byte)-32;
    data[754] = (byte)-28;
    data[755] = (byte)-104;
    data[756] = (byte)16;
    data[757] = (byte)-26;
    data[758] = (byte)3;
    data[759] = (byte)82;
    data[760] = (byte)-42;
    data[761] = (byte)-14;
    data[762] = (byte)-76;
    data[763] = (byte)53;
    data[764] = (byte)48;
    data[765] = (byte)71;
    data[766] = (byte)78;
    data[767] = (byte)-52;
    data[768] = (byte)-118;
    data[769] = (byte)71;
    data[770] = (byte)-110;
    data[771] = (byte)-20;
    data[772] = (byte)-86;
    data[773] = (byte)-107;
    data[774] = (byte)52;
    data[775] = (byte)50;
    data[776] = (byte)101;
    data[777] = (byte)65;
    data[778] = (byte)31;
    data[779] = (byte)-37;
    data[780] = (byte)50;
    data[781] = (byte)65;
    data[782] = (byte)53;
    data[783] = (byte)-2;
    data[784] = (byte)86;
    data[785] = (byte)-95;
    data[786] = (byte)27;
    data[787] = (byte)68;
    data[788] = (byte)-66;
    data[789] = (byte)80;
    data[790] = (byte)100;
    data[791] = (byte)116;
    data[792] = (byte)35;
    data[793] = (byte)29;
    data[794] = (byte)79;
    data[795] = (byte)112;
    data[796] = (byte)-64;
    data[797] = (byte)-18;
    data[798] = (byte)-112;
    data[799] = (byte)109;
    data[800] = (byte)111;
    data[801] = (byte)-58;
    data[802] = (byte)-86;
    data[803] = (byte)34;
    data[804] = (byte)-51;
    data[805] = (byte)-122;
    data[806] = (byte)43;
    data[807] = (byte)109;
    data[808] = (byte)-25;
    data[809] = (byte)-54;
    data[810] = (byte)115;
    data[811] = (byte)50;
    data[812] = (byte)-115;
    data[813] = (byte)57;
    data[814] = (byte)-2;
    data[815] = (byte)107;
    data[816] = (byte)-8;
    data[817] = (byte)123;
    data[818] = (byte)125;
    data[819] = (byte)115;
    data[820] = (byte)126;
    data[821] = (byte)-106;
    data[822] = (byte)45;
    data[823] = (byte)-123;
    data[824] = (byte)99;
    data[825] = (byte)-63;
    data[826] = (byte)-6;
    data[827] = (byte)-6;
    data[828] = (byte)-52;
    data[829] = (byte)-121;
    data[830] = (byte)56;
    data[831] = (byte)31;
    data[832] = (byte)-21;
    data[833] = (byte)100;
    data[834] = (byte)-75;
    data[835] = (byte)-38;
    data[836] = (byte)42;
    data[837] = (byte)-117;
    data[838] = (byte)76;
    data[839] = (byte)-113;
    data[840] = (byte)-76;
    data[841] = (byte)110;
    data[842] = (byte)-125;
    data[843] = (byte)30;
    data[844] = (byte)-53;
    data[845] = (byte)75;
    data[846] = (byte)-66;
    data[847] = (byte)28;
    data[848] = (byte)120;
    data[849] = (byte)-85;
    data[850] = (byte)90;
    data[851] = (byte)35;
    data[852] = (byte)-58;
    data[853] = (byte)-24;
    data[854] = (byte)10;
    data[855] = (byte)-57;
    data[856] = (byte)21;
    data[857] = (byte)5;
    data[858] = (byte)-74;
    data[859] = (byte)-32;
    data[860] = (byte)-3;
    data[861] = (byte)-45;
    data[862] = (byte)-107;
    data[863] = (byte)-120;
    data[864] = (byte)-13;
    data[865] = (byte)-99;
    data[866] = (byte)-47;
    data[867] = (byte)-109;
    data[868] = (byte)-29;
    data[869] = (byte)15;
    data[870] = (byte)63;
    data[871] = (byte)-33;
    data[872] = (byte)17;
    data[873] = (byte)-99;
    data[874] = (byte)120;
    data[875] = (byte)-22;
    data[876] = (byte)-117;
    data[877] = (byte)39;
    data[878] = (byte)68;
    data[879] = (byte)-102;
    data[880] = (byte)-32;
    data[881] = (byte)-6;
    data[882] = (byte)113;
    data[883] = (byte)-52;
    data[884] = (byte)-71;
    data[885] = (byte)109;
    data[886] = (byte)54;
    data[887] = (byte)121;
    data[888] = (byte)58;
    data[889] = (byte)38;
    data[890] = (byte)48;
    data[891] = (byte)-102;
    data[892] = (byte)-4;
    data[893] = (byte)56;
    data[894] = (byte)-73;
    data[895] = (byte)-64;
    data[896] = (byte)30;
    data[897] = (byte)50;
    data[898] = (byte)34;
    data[899] = (byte)-80;
    data[900] = (byte)-28;
    data[901] = (byte)-88;
    data[902] = (byte)70;
    data[903] = (byte)-21;
    data[904] = (byte)-52;
    data[905] = (byte)12;
    data[906] = (byte)89;
    data[907] = (byte)-51;
    data[908] = (byte)1;
    data[909] = (byte)4;
    data[910] = (byte)44;
    data[911] = (byte)13;
    data[912] = (byte)21;
    data[913] = (byte)124;
    data[914] = (byte)127;
    data[915] = (byte)22;
    data[916] = (byte)5;
    data[917] = (byte)36;
    data[918] = (byte)70;
    data[919] = (byte)118;
    data[920] = (byte)56;
    data[921] = (byte)-120;
    data[922] = (byte)-58;
    data[923] = (byte)-94;
    data[924] = (byte)105;
    data[925] = (byte)112;
    data[926] = (byte)-39;
    data[927] = (byte)-9;
    data[928] = (byte)-91;
    data[929] = (byte)32;
    data[930] = (byte)68;
    data[931] = (byte)-105;
    data[932] = (byte)-42;
    data[933] = (byte)-4;
    data[934] = (byte)82;
    data[935] = (byte)120;
    data[936] = (byte)-77;
    data[937] = (byte)54;
    data[938] = (byte)-44;
    data[939] = (byte)127;
    data[940] = (byte)46;
    data[941] = (byte)-102;
    data[942] = (byte)28;
    data[943] = (byte)37;
    data[944] = (byte)-17;
    data[945] = (byte)116;
    data[946] = (byte)114;
    data[947] = (byte)127;
    data[948] = (byte)0;
    data[949] = (byte)-43;
    data[950] = (byte)-47;
    data[951] = (byte)112;
    data[952] = (byte)-1;
    data[953] = (byte)-119;
    data[954] = (byte)-70;
    data[955] = (byte)-52;
    data[956] = (byte)55;
    data[957] = (byte)-58;
    data[958] = (byte)-63;
    data[959] = (byte)-38;
    data[960] = (byte)124;
    data[961] = (byte)-95;
    data[962] = (byte)84;
    data[963] = (byte)22;
    data[964] = (byte)121;
    data[965] = (byte)57;
    data[966] = (byte)30;
    data[967] = (byte)2;
    data[968] = (byte)5;
    data[969] = (byte)-68;
    data[970] = (byte)70;
    data[971] = (byte)-40;
    data[972] = (byte)-99;
    data[973] = (byte)74;
    data[974] = (byte)6;
    data[975] = (byte)-33;
    data[976] = (byte)-107;
    data[977] = (byte)8;
    data[978] = (byte)-44;
    data[979] = (byte)108;
    data[980] = (byte)-92;
    data[981] = (byte)-79;
    data[982] = (byte)110;
    data[983] = (byte)117;
    data[984] = (byte)-112;
    data[985] = (byte)-65;
    data[986] = (byte)-86;
    data[987] = (byte)-75;
    data[988] = (byte)14;
    data[989] = (byte)11;
    data[990] = (byte)93;
    data[991] = (byte)94;
    data[992] = (byte)-83;
    data[993] = (byte)-64;
    data[994] = (byte)-107;
    data[995] = (byte)4;
    data[996] = (byte)-18;
    data[997] = (byte)82;
    data[998] = (byte)101;
    data[999] = (byte)-112;
    data[1000] = (byte)24;
    data[1001] = (byte)61;
    data[1002] = (byte)108;
    data[1003] = (byte)69;
    data[1004] = (byte)-45;
    data[1005] = (byte)76;
    data[1006] = (byte)92;
    data[1007] = (byte)-23;
    data[1008] = (byte)-109;
    data[1009] = (byte)84;
    data[1010] = (byte)-53;
    data[1011] = (byte)-60;
    data[1012] = (byte)70;
    data[1013] = (byte)35;
    data[1014] = (byte)-74;
    data[1015] = (byte)-68;
    data[1016] = (byte)-12;
    data[1017] = (byte)50;
    data[1018] = (byte)15;
    data[1019] = (byte)-41;
    data[1020] = (byte)111;
    data[1021] = (byte)83;
    data[1022] = (byte)103;
    data[1023] = (byte)-54;
    data[1024] = (byte)26;
    data[1025] = (byte)-120;
    data[1026] = (byte)84;
    data[1027] = (byte)-99;
    data[1028] = (byte)-117;
    data[1029] = (byte)-111;
    data[1030] = (byte)94;
    data[1031] = (byte)-35;
    data[1032] = (byte)55;
    data[1033] = (byte)-3;
    data[1034] = (byte)-113;
    data[1035] = (byte)5;
    data[1036] = (byte)66;
    data[1037] = (byte)59;
    data[1038] = (byte)15;
    data[1039] = (byte)-102;
    data[1040] = (byte)48;
    data[1041] = (byte)-58;
    data[1042] = (byte)80;
    data[1043] = (byte)100;
    data[1044] = (byte)-21;
    data[1045] = (byte)91;
    data[1046] = (byte)24;
    data[1047] = (byte)12;
    data[1048] = (byte)-43;
    data[1049] = (byte)-83;
    data[1050] = (byte)-76;
    data[1051] = (byte)-83;
    data[1052] = (byte)74;
    data[1053] = (byte)-34;
    data[1054] = (byte)21;
    data[1055] = (byte)-114;
    data[1056] = (byte)-59;
    data[1057] = (byte)104;
    data[1058] = (byte)8;
    data[1059] = (byte)109;
    data[1060] = (byte)-15;
    data[1061] = (byte)108;
    data[1062] = (byte)-85;
    data[1063] = (byte)-54;
    data[1064] = (byte)55;
    data[1065] = (byte)-84;
    data[1066] = (byte)64;
    data[1067] = (byte)-52;
    data[1068] = (byte)-102;
    data[1069] = (byte)-26;
    data[1070] = (byte)80;
    data[1071] = (byte)51;
    data[1072] = (byte)-100;
    data[1073] = (byte)53;
    data[1074] = (byte)65;
    data[1075] = (byte)-27;
    data[1076] = (byte)-6;
    data[1077] = (byte)-62;
    data[1078] = (byte)-110;
    data[1079] = (byte)5;
    data[1080] = (byte)-120;
    data[1081] = (byte)-83;
    data[1082] = (byte)-118;
    data[1083] = (byte)77;
    data[1084] = (byte)-107;
    data[1085] = (byte)78;
    data[1086] = (byte)5;
    data[1087] = (byte)27;
    data[1088] = (byte)-52;
    data[1089] = (byte)6;
    data[1090] = (byte)104;
    data[1091] = (byte)-103;
    data[1092] = (byte)59;
    data[1093] = (byte)-118;
    data[1094] = (byte)-114;
    data[1095] = (byte)-23;
    data[1096] = (byte)106;
    data[1097] = (byte)-36;
    data[1098] = (byte)-16;
    data[1099] = (byte)36;
    data[1100] = (byte)-66;
    data[1101] = (byte)-57;
    data[1102] = (byte)11;
    data[1103] = (byte)-44;
    data[1104] = (byte)-74;
    data[1105] = (byte)-69;
    data[1106] = (byte)-1;
    data[1107] = (byte)65;
    data[1108] = (byte)63;
    data[1109] = (byte)-2;
    data[1110] = (byte)-79;
    data[1111] = (byte)-8;
    data[1112] = (byte)-52;
    data[1113] = (byte)-77;
    data[1114] = (byte)76;
    data[1115] = (byte)-23;
    data[1116] = (byte)-35;
    data[1117] = (byte)28;
    data[1118] = (byte)-13;
    data[1119] = (byte)52;
    data[1120] = (byte)43;
    data[1121] = (byte)-124;
    data[1122] = (byte)-105;
    data[1123] = (byte)82;
    data[1124] = (byte)5;
    data[1125] = (byte)-48;
    data[1126] = (byte)-95;
    data[1127] = (byte)-91;
    data[1128] = (byte)62;
    data[1129] = (byte)-6;
    data[1130] = (byte)94;
    data[1131] = (byte)40;
    data[1132] = (byte)85;
    data[1133] = (byte)32;
    data[1134] = (byte)31;
    data[1135] = (byte)66;
    data[1136] = (byte)124;
    data[1137] = (byte)-101;
    data[1138] = (byte)-46;
    data[1139] = (byte)-65;
    data[1140] = (byte)-37;
    data[1141] = (byte)70;
    data[1142] = (byte)21;
    data[1143] = (byte)-122;
    data[1144] = (byte)-38;
    data[1145] = (byte)6;
    data[1146] = (byte)47;
    data[1147] = (byte)-21;
    data[1148] = (byte)-109;
    data[1149] = (byte)93;
    data[1150] = (byte)31;
    data[1151] = (byte)90;
    data[1152] = (byte)-44;
    data[1153] = (byte)-30;
    data[1154] = (byte)88;
    data[1155] = (byte)77;
    data[1156] = (byte)17;
    data[1157] = (byte)29;
    data[1158] = (byte)-96;
    data[1159] = (byte)-89;
    data[1160] = (byte)101;
    data[1161] = (byte)-51;
    data[1162] = (byte)82;
    data[1163] = (byte)107;
    data[1164] = (byte)-83;
    data[1165] = (byte)-92;
    data[1166] = (byte)24;
    data[1167] = (byte)-16;
    data[1168] = (byte)-7;
    data[1169] = (byte)-1;
    data[1170] = (byte)119;
    data[1171] = (byte)88;
    data[1172] = (byte)-33;
    data[1173] = (byte)-103;
    data[1174] = (byte)-103;
    data[1175] = (byte)115;
    data[1176] = (byte)-74;
    data[1177] = (byte)-66;
    data[1178] = (byte)-111;
    data[1179] = (byte)-56;
    data[1180] = (byte)53;
    data[1181] = (byte)-94;
    data[1182] = (byte)118;
    data[1183] = (byte)-76;
    data[1184] = (byte)48;
    data[1185] = (byte)21;
    data[1186] = (byte)-13;
    data[1187] = (byte)92;
    data[1188] = (byte)22;
    data[1189] = (byte)-45;
    data[1190] = (byte)6;
    data[1191] = (byte)-118;
    data[1192] = (byte)90;
    data[1193] = (byte)-78;
    data[1194] = (byte)48;
    data[1195] = (byte)-15;
    data[1196] = (byte)-7;
    data[1197] = (byte)65;
    data[1198] = (byte)125;
    data[1199] = (byte)-128;
    data[1200] = (byte)59;
    data[1201] = (byte)-106;
    data[1202] = (byte)-1;
    data[1203] = (byte)-10;
    data[1204] = (byte)-47;
    data[1205] = (byte)5;
    data[1206] = (byte)-122;
    data[1207] = (byte)-13;
    data[1208] = (byte)-48;
    data[1209] = (byte)111;
    data[1210] = (byte)-127;
    data[1211] = (byte)125;
    data[1212] = (byte)-6;
    data[1213] = (byte)60;
    data[1214] = (byte)-123;
    data[1215] = (byte)-80;
    data[1216] = (byte)-52;
    data[1217] = (byte)56;
    data[1218] = (byte)99;
    data[1219] = (byte)23;
    data[1220] = (byte)31;
    data[1221] = (byte)53;
    data[1222] = (byte)6;
    data[1223] = (byte)-13;
    data[1224] = (byte)-48;
    data[1225] = (byte)-14;
    data[1226] = (byte)-15;
    data[1227] = (byte)108;
    data[1228] = (byte)91;
    data[1229] = (byte)42;
    data[1230] = (byte)-37;
    data[1231] = (byte)-60;
    data[1232] = (byte)-110;
    data[1233] = (byte)24;
    data[1234] = (byte)48;
    data[1235] = (byte)-89;
    data[1236] = (byte)86;
    data[1237] = (byte)7;
    data[1238] = (byte)-86;
    data[1239] = (byte)-15;
    data[1240] = (byte)78;
    data[1241] = (byte)73;
    data[1242] = (byte)-69;
    data[1243] = (byte)20;
    data[1244] = (byte)-70;
    data[1245] = (byte)117;
    data[1246] = (byte)-51;
    data[1247] = (byte)-10;
    data[1248] = (byte)-51;
    data[1249] = (byte)53;
    data[1250] = (byte)60;
    data[1251] = (byte)61;
    data[1252] = (byte)-38;
    data[1253] = (byte)69;
    data[1254] = (byte)-50;
    data[1255] = (byte)87;
    data[1256] = (byte)-124;
    data[1257] = (byte)-63;
    data[1258] = (byte)-48;
    data[1259] = (byte)-59;
    data[1260] = (byte)-93;
    data[1261] = (byte)-20;
    data[1262] = (byte)70;
    data[1263] = (byte)-65;
    data[1264] = (byte)29;
    data[1265] = (byte)-51;
    data[1266] = (byte)-35;
    data[1267] = (byte)-28;
    data[1268] = (byte)87;
    data[1269] = (byte)-58;
    data[1270] = (byte)20;
    data[1271] = (byte)-33;
    data[1272] = (byte)88;
    data[1273] = (byte)-108;
    data[1274] = (byte)-40;
    data[1275] = (byte)62;
    data[1276] = (byte)72;
    data[1277] = (byte)107;
    data[1278] = (byte)-85;
    data[1279] = (byte)108;
    data[1280] = (byte)5;
    data[1281] = (byte)-122;
    data[1282] = (byte)-41;
    data[1283] = (byte)-110;
    data[1284] = (byte)-96;
    data[1285] = (byte)18;
    data[1286] = (byte)54;
    data[1287] = (byte)-116;
    data[1288] = (byte)41;
    data[1289] = (byte)58;
    data[1290] = (byte)-97;
    data[1291] = (byte)-89;
    data[1292] = (byte)-112;
    data[1293] = (byte)9;
    data[1294] = (byte)80;
    data[1295] = (byte)-52;
    data[1296] = (byte)2;
    data[1297] = (byte)-76;
    data[1298] = (byte)115;
    data[1299] = (byte)-127;
    data[1300] = (byte)76;
    data[1301] = (byte)48;
    data[1302] = (byte)-4;
    data[1303] = (byte)-22;
    data[1304] = (byte)13;
    data[1305] = (byte)-78;
    data[1306] = (byte)124;
    data[1307] = (byte)33;
    data[1308] = (byte)-25;
    data[1309] = (byte)21;
    data[1310] = (byte)106;
    data[1311] = (byte)-32;
    data[1312] = (byte)49;
    data[1313] = (byte)-44;
    data[1314] = (byte)30;
    data[1315] = (byte)-36;
    data[1316] = (byte)12;
    data[1317] = (byte)38;
    data[1318] = (byte)106;
    data[1319] = (byte)64;
    data[1320] = (byte)-123;
    data[1321] = (byte)94;
    data[1322] = (byte)115;
    data[1323] = (byte)-35;
    data[1324] = (byte)1;
    data[1325] = (byte)90;
    data[1326] = (byte)112;
    data[1327] = (byte)-31;
    data[1328] = (byte)-26;
    data[1329] = (byte)-70;
    data[1330] = (byte)118;
    data[1331] = (byte)-44;
    data[1332] = (byte)-80;
    data[1333] = (byte)-83;
    data[1334] = (byte)80;
    data[1335] = (byte)-79;
    data[1336] = (byte)99;
    data[1337] = (byte)106;
    data[1338] = (byte)-91;
    data[1339] = (byte)127;
    data[1340] = (byte)95;
    data[1341] = (byte)-45;
    data[1342] = (byte)45;
    data[1343] = (byte)-76;
    data[1344] = (byte)-75;
    data[1345] = (byte)-107;
    data[1346] = (byte)-6;
    data[1347] = (byte)-16;
    data[1348] = (byte)94;
    data[1349] = (byte)72;
    data[1350] = (byte)65;
    data[1351] = (byte)-14;
    data[1352] = (byte)119;
    data[1353] = (byte)31;
    data[1354] = (byte)55;
    data[1355] = (byte)-64;
    data[1356] = (byte)5;
    data[1357] = (byte)-47;
    data[1358] = (byte)-15;
    data[1359] = (byte)76;
    data[1360] = (byte)-20;
    data[1361] = (byte)116;
    data[1362] = (byte)38;
    data[1363] = (byte)119;
    data[1364] = (byte)-54;
    data[1365] = (byte)-17;
    data[1366] = (byte)-14;
    data[1367] = (byte)-109;
    data[1368] = (byte)112;
    data[1369] = (byte)-74;
    data[1370] = (byte)62;
    data[1371] = (byte)48;
    data[1372] = (byte)83;
    data[1373] = (byte)39;
    data[1374] = (byte)63;
    data[1375] = (byte)-104;
    data[1376] = (byte)-45;
    data[1377] = (byte)-8;
    data[1378] = (byte)46;
    data[1379] = (byte)-13;
    data[1380] = (byte)-49;
    data[1381] = (byte)120;
    data[1382] = (byte)48;
    data[1383] = (byte)-84;
    data[1384] = (byte)30;
    data[1385] = (byte)116;
    data[1386] = (byte)-37;
    data[1387] = (byte)-21;
    data[1388] = (byte)-17;
    data[1389] = (byte)-73;
    data[1390] = (byte)66;
    data[1391] = (byte)85;
    data[1392] = (byte)-105;
    data[1393] = (byte)-34;
    data[1394] = (byte)-10;
    data[1395] = (byte)-75;
    data[1396] = (byte)0;
    data[1397] = (byte)-57;
    data[1398] = (byte)-52;
    data[1399] = (byte)-30;
    data[1400] = (byte)-35;
    data[1401] = (byte)-121;
    data[1402] = (byte)-14;
    data[1403] = (byte)83;
    data[1404] = (byte)68;
    data[1405] = (byte)-127;
    data[1406] = (byte)105;
    data[1407] = (byte)89;
    data[1408] = (byte)-43;
    data[1409] = (byte)103;
    data[1410] = (byte)5;
    data[1411] = (byte)102;
    data[1412] = (byte)14;
    data[1413] = (byte)-7;
    data[1414] = (byte)75;
    data[1415] = (byte)-82;
    data[1416] = (byte)65;
    data[1417] = (byte)-3;
    data[1418] = (byte)-61;
    data[1419] = (byte)-48;
    data[1420] = (byte)-121;
    data[1421] = (byte)-118;
    data[1422] = (byte)-97;
    data[1423] = (byte)22;
    data[1424] = (byte)-122;
    data[1425] = (byte)-116;
    data[1426] = (byte)112;
    data[1427] = (byte)70;
    data[1428] = (byte)27;
    data[1429] = (byte)-6;
    data[1430] = (byte)-57;
    data[1431] = (byte)-46;
    data[1432] = (byte)49;
    data[1433] = (byte)-126;
    data[1434] = (byte)71;
    data[1435] = (byte)-90;
    data[1436] = (byte)102;
    data[1437] = (byte)112;
    data[1438] = (byte)43;
    data[1439] = (byte)102;
    data[1440] = (byte)-11;
    data[1441] = (byte)29;
    data[1442] = (byte)40;
    data[1443] = (byte)-60;
    data[1444] = (byte)32;
    data[1445] = (byte)-85;
    data[1446] = (byte)-5;
    data[1447] = (byte)73;
    data[1448] = (byte)121;
    data[1449] = (byte)46;
    data[1450] = (byte)11;
    data[1451] = (byte)-86;
    data[1452] = (byte)-69;
    data[1453] = (byte)-108;
    data[1454] = (byte)-58;
    data[1455] = (byte)89;
    data[1456] = (byte)-21;
    data[1457] = (byte)90;
    data[1458] = (byte)124;
    data[1459] = (byte)38;
    data[1460] = (byte)-33;
    data[1461] = (byte)24;
    data[1462] = (byte)-126;
    data[1463] = (byte)-17;
    data[1464] = (byte)-43;
    data[1465] = (byte)-108;
    data[1466] = (byte)-73;
    data[1467] = (byte)39;
    data[1468] = (byte)-41;
    data[1469] = (byte)-33;
    data[1470] = (byte)8;
    data[1471] = (byte)6;
    data[1472] = (byte)82;
    data[1473] = (byte)28;
    data[1474] = (byte)49;
    data[1475] = (byte)49;
    data[1476] = (byte)-23;
    data[1477] = (byte)-103;
    data[1478] = (byte)-24;
    data[1479] = (byte)99;
    data[1480] = (byte)107;
    data[1481] = (byte)-81;
    data[1482] = (byte)-60;
    data[1483] = (byte)-25;
    data[1484] = (byte)-118;
    data[1485] = (byte)-91;
    data[1486] = (byte)-37;
    data[1487] = (byte)75;
    data[1488] = (byte)104;
    data[1489] = (byte)-6;
    data[1490] = (byte)84;
    data[1491] = (byte)69;
    data[1492] = (byte)97;
    data[1493] = (byte)98;
    data[1494] = (byte)78;
    data[1495] = (byte)39;
    data[1496] = (byte)-128;
    data[1497] = (byte)-47;
    data[1498] = (byte)102;
    data[1499] = (byte)-73;
    data[1500] = (byte)-95;
    data[1501] = (byte)127;
    data[1502] = (byte)-1;
    data[1503] = (byte)85;
    data[1504] = (byte)57;
    data[1505] = (byte)-123;
    data[1506] = (byte)98;
    data[1507] = (byte)28;
    data[1508] = (byte)21;
    data[1509] = (byte)61;
    data[1510] = (byte)-128;
    data[1511] = (byte)86;
    data[1512] = (byte)101;
    data[1513] = (byte)8;
    data[1514] = (byte)-76;
    data[1515] = (byte)-96;
    data[1516] = (byte)-36;
    data[1517] = (byte)37;
    data[1518] = (byte)63;
    data[1519] = (byte)35;
    data[1520] = (byte)-51;
    data[1521] = (byte)-9;
    data[1522] = (byte)-84;
    data[1523] = (byte)7;
    data[1524] = (byte)26;
    data[1525] = (byte)-59;
    data[1526] = (byte)77;
    data[1527] = (byte)47;
    data[1528] = (byte)-23;
    data[1529] = (byte)56;
    data[1530] = (byte)108;
    data[1531] = (byte)88;
    data[1532] = (byte)38;
    data[1533] = (byte)76;
    data[1534] = (byte)-60;
    data[1535] = (byte)84;
    data[1536] = (byte)112;
    data[1537] = (byte)-58;
    data[1538] = (byte)-36;
    data[1539] = (byte)9;
    data[1540] = (byte)80;
    data[1541] = (byte)86;
    data[1542] = (byte)89;
    data[1543] = (byte)-101;
    data[1544] = (byte)-18;
    data[1545] = (byte)46;
    data[1546] = (byte)-11;
    data[1547] = (byte)53;
    data[1548] = (byte)4;
    data[1549] = (byte)13;
    data[1550] = (byte)-13;
    data[1551] = (byte)-18;
    data[1552] = (byte)-96;
    data[1553] = (byte)-107;
    data[1554] = (byte)-41;
    data[1555] = (byte)34;
    data[1556] = (byte)-122;
    data[1557] = (byte)81;
    data[1558] = (byte)115;
    data[1559] = (byte)77;
    data[1560] = (byte)-112;
    data[1561] = (byte)-49;
    data[1562] = (byte)-95;
    data[1563] = (byte)-86;
    data[1564] = (byte)-85;
    data[1565] = (byte)98;
    data[1566] = (byte)79;
    data[1567] = (byte)-58;
    data[1568] = (byte)90;
    data[1569] = (byte)102;
    data[1570] = (byte)-78;
    data[1571] = (byte)-122;
    data[1572] = (byte)-103;
    data[1573] = (byte)-115;
    data[1574] = (byte)-22;
    data[1575] = (byte)-82;
    data[1576] = (byte)-94;
    data[1577] = (byte)63;
    data[1578] = (byte)-76;
    data[1579] = (byte)40;
    data[1580] = (byte)-62;
    data[1581] = (byte)-34;
    data[1582] = (byte)22;
    data[1583] = (byte)84;
    data[1584] = (byte)-32;
    data[1585] = (byte)8;
    data[1586] = (byte)82;
    data[1587] = (byte)64;
    data[1588] = (byte)29;
    data[1589] = (byte)76;
    data[1590] = (byte)26;
    data[1591] = (byte)-13;
    data[1592] = (byte)-35;
    data[1593] = (byte)-118;
    data[1594] = (byte)-105;
    data[1595] = (byte)-109;
    data[1596] = (byte)39;
    data[1597] = (byte)-46;
    data[1598] = (byte)-75;
    data[1599] = (byte)119;
    data[1600] = (byte)38;
    data[1601] = (byte)-88;
    data[1602] = (byte)-76;
    data[1603] = (byte)-69;
    data[1604] = (byte)-34;
    data[1605] = (byte)-52;
    data[1606] = (byte)-24;
    data[1607] = (byte)-68;
    data[1608] = (byte)83;
    data[1609] = (byte)39;
    data[1610] = (byte)-117;
    data[1611] = (byte)-118;
    data[1612] = (byte)37;
    data[1613] = (byte)66;
    data[1614] = (byte)50;
    data[1615] = (byte)98;
    data[1616] = (byte)-62;
    data[1617] = (byte)-86;
    data[1618] = (byte)-103;
    data[1619] = (byte)33;
    data[1620] = (byte)96;
    data[1621] = (byte)-76;
    data[1622] = (byte)-86;
    data[1623] = (byte)25;
    data[1624] = (byte)86;
    data[1625] = (byte)-74;
    data[1626] = (byte)107;
    data[1627] = (byte)-115;
    data[1628] = (byte)61;
    data[1629] = (byte)45;
    data[1630] = (byte)7;
    data[1631] = (byte)-58;
    data[1632] = (byte)-22;
    data[1633] = (byte)108;
    data[1634] = (byte)-23;
    data[1635] = (byte)-16;
    data[1636] = (byte)7;
    data[1637] = (byte)111;
    data[1638] = (byte)-12;
    data[1639] = (byte)105;
    data[1640] = (byte)-8;
    data[1641] = (byte)-76;
    data[1642] = (byte)-69;
    data[1643] = (byte)18;
    data[1644] = (byte)92;
    data[1645] = (byte)80;
    data[1646] = (byte)103;
    data[1647] = (byte)89;
    data[1648] = (byte)-109;
    data[1649] = (byte)-108;
    data[1650] = (byte)-52;
    data[1651] = (byte)-80;
    data[1652] = (byte)-22;
    data[1653] = (byte)52;
    data[1654] = (byte)-4;
    data[1655] = (byte)37;
    data[1656] = (byte)127;
    data[1657] = (byte)15;
    data[1658] = (byte)-81;
    data[1659] = (byte)-94;
    data[1660] = (byte)-62;
    data[1661] = (byte)-80;
    data[1662] = (byte)14;
    data[1663] = (byte)-35;
    data[1664] = (byte)28;
    data[1665] = (byte)-127;
    data[1666] = (byte)-118;
    data[1667] = (byte)-127;
    data[1668] = (byte)74;
    data[1669] = (byte)90;
    data[1670] = (byte)-72;
    data[1671] = (byte)125;
    data[1672] = (byte)14;
    data[1673] = (byte)127;
    data[1674] = (byte)-92;
    data[1675] = (byte)68;
    data[1676] = (byte)-67;
    data[1677] = (byte)-49;
    data[1678] = (byte)46;
    data[1679] = (byte)-91;
    data[1680] = (byte)-52;
    data[1681] = (byte)-23;
    data[1682] = (byte)-99;
    data[1683] = (byte)-105;
    data[1684] = (byte)3;
    data[1685] = (byte)-76;
    data[1686] = (byte)-49;
    data[1687] = (byte)72;
    data[1688] = (byte)-123;
    data[1689] = (byte)101;
    data[1690] = (byte)33;
    data[1691] = (byte)12;
    data[1692] = (byte)2;
    data[1693] = (byte)96;
    data[1694] = (byte)-96;
    data[1695] = (byte)21;
    data[1696] = (byte)-75;
    data[1697] = (byte)64;
    data[1698] = (byte)-100;
    data[1699] = (byte)6;
    data[1700] = (byte)90;
    data[1701] = (byte)123;
    data[1702] = (byte)-125;
    data[1703] = (byte)-103;
    data[1704] = (byte)-40;
    data[1705] = (byte)66;
    data[1706] = (byte)-96;
    data[1707] = (byte)109;
    data[1708] = (byte)83;
    data[1709] = (byte)-60;
    data[1710] = (byte)74;
    data[1711] = (byte)61;
    data[1712] = (byte)-59;
    data[1713] = (byte)-116;
    data[1714] = (byte)76;
    data[1715] = (byte)80;
    data[1716] = (byte)36;
    data[1717] = (byte)7;
    data[1718] = (byte)0;
    data[1719] = (byte)-90;
    data[1720] = (byte)102;
    data[1721] = (byte)-51;
    data[1722] = (byte)80;
    data[1723] = (byte)66;
    data[1724] = (byte)120;
    data[1725] = (byte)16;
    data[1726] = (byte)-37;
    data[1727] = (byte)91;
    data[1728] = (byte)-2;
    data[1729] = (byte)-102;
    data[1730] = (byte)-2;
    data[1731] = (byte)102;
    data[1732] = (byte)37;
    data[1733] = (byte)120;
    data[1734] = (byte)32;
    data[1735] = (byte)112;
    data[1736] = (byte)27;
    data[1737] = (byte)127;
    data[1738] = (byte)28;
    data[1739] = (byte)85;
    data[1740] = (byte)117;
    data[1741] = (byte)100;
    data[1742] = (byte)-116;
    data[1743] = (byte)-108;
    data[1744] = (byte)-125;
    data[1745] = (byte)17;
    data[1746] = (byte)-25;
    data[1747] = (byte)-38;
    data[1748] = (byte)-31;
    data[1749] = (byte)-78;
    data[1750] = (byte)-66;
    data[1751] = (byte)-66;
    data[1752] = (byte)53;
    data[1753] = (byte)-13;
    data[1754] = (byte)47;
    data[1755] = (byte)-112;
    data[1756] = (byte)61;
    data[1757] = (byte)125;
    data[1758] = (byte)-40;
    data[1759] = (byte)-48;
    data[1760] = (byte)-56;
    data[1761] = (byte)10;
    data[1762] = (byte)-18;
    data[1763] = (byte)77;
    data[1764] = (byte)-88;
    data[1765] = (byte)-80;
    data[1766] = (byte)54;
    data[1767] = (byte)14;
    data[1768] = (byte)-125;
    data[1769] = (byte)27;
    data[1770] = (byte)-106;
    data[1771] = (byte)-73;
    data[1772] = (byte)-7;
    data[1773] = (byte)83;
    data[1774] = (byte)88;
    data[1775] = (byte)123;
    data[1776] = (byte)-110;
    data[1777] = (byte)-9;
    data[1778] = (byte)-113;
    data[1779] = (byte)73;
    data[1780] = (byte)110;
    data[1781] = (byte)-65;
    data[1782] = (byte)99;
    data[1783] = (byte)13;
    data[1784] = (byte)-3;
    data[1785] = (byte)41;
    data[1786] = (byte)-92;
    data[1787] = (byte)87;
    data[1788] = (byte)-48;
    data[1789] = (byte)-61;
    data[1790] = (byte)24;
    data[1791] = (byte)-83;
    data[1792] = (byte)-104;
    data[1793] = (byte)-122;
    data[1794] = (byte)-13;
    data[1795] = (byte)-86;
    data[1796] = (byte)38;
    data[1797] = (byte)30;
    data[1798] = (byte)-41;
    data[1799] = (byte)-99;
    data[1800] = (byte)19;
    data[1801] = (byte)-113;
    data[1802] = (byte)4;
    data[1803] = (byte)109;
    data[1804] = (byte)100;
    data[1805] = (byte)101;
    data[1806] = (byte)88;
    data[1807] = (byte)105;
    data[1808] = (byte)57;
    data[1809] = (byte)-5;
    data[1810] = (byte)-44;
    data[1811] = (byte)-80;
    data[1812] = (byte)27;
    data[1813] = (byte)26;
    data[1814] = (byte)-108;
    data[1815] = (byte)52;
    data[1816] = (byte)51;
    data[1817] = (byte)-62;
    data[1818] = (byte)-77;
    data[1819] = (byte)63;
    data[1820] = (byte)34;
    data[1821] = (byte)-15;
    data[1822] = (byte)-22;
    data[1823] = (byte)-82;
    data[1824] = (byte)57;
    data[1825] = (byte)27;
    data[1826] = (byte)-43;
    data[1827] = (byte)-89;
    data[1828] = (byte)44;
    data[1829] = (byte)38;
    data[1830] = (byte)-99;
    data[1831] = (byte)-101;
    data[1832] = (byte)11;
    data[1833] = (byte)122;
    data[1834] = (byte)-84;
    data[1835] = (byte)-95;
    data[1836] = (byte)35;
    data[1837] = (byte)97;
    data[1838] = (byte)-11;
    data[1839] = (byte)-15;
    data[1840] = (byte)1;
    data[1841] = (byte)-63;
    data[1842] = (byte)-6;
    data[1843] = (byte)-11;
    data[1844] = (byte)-32;
    data[1845] = (byte)63;
    data[1846] = (byte)59;
    data[1847] = (byte)-42;
    data[1848] = (byte)71;
    data[1849] = (byte)8;
    data[1850] = (byte)90;
    data[1851] = (byte)-68;
    data[1852] = (byte)-80;
    data[1853] = (byte)-56;
    data[1854] = (byte)102;
    data[1855] = (byte)1;
    data[1856] = (byte)8;
    data[1857] = (byte)-25;
    data[1858] = (byte)-39;
    data[1859] = (byte)62;
    data[1860] = (byte)61;
    data[1861] = (byte)76;
    data[1862] = (byte)24;
    data[1863] = (byte)21;
    data[1864] = (byte)36;
    data[1865] = (byte)-62;
    data[1866] = (byte)-125;
    data[1867] = (byte)-47;
    data[1868] = (byte)-111;
    data[1869] = (byte)-39;
    data[1870] = (byte)-71;
    data[1871] = (byte)53;
    data[1872] = (byte)61;
    data[1873] = (byte)81;
    data[1874] = (byte)-43;
    data[1875] = (byte)-12;
    data[1876] = (byte)32;
    data[1877] = (byte)-58;
    data[1878] = (byte)-113;
    data[1879] = (byte)50;
    data[1880] = (byte)-15;
    data[1881] = (byte)-10;
    data[1882] = (byte)-36;
    data[1883] = (byte)76;
    data[1884] = (byte)-31;
    data[1885] = (byte)25;
    data[1886] = (byte)81;
    data[1887] = (byte)-31;
    data[1888] = (byte)61;
    data[1889] = (byte)32;
    data[1890] = (byte)-5;
    data[1891] = (byte)50;
    data[1892] = (byte)-102;
    data[1893] = (byte)77;
    data[1894] = (byte)11;
    data[1895] = (byte)-59;
    data[1896] = (byte)-1;
    data[1897] = (byte)-124;
    data[1898] = (byte)-46;
    data[1899] = (byte)77;
    data[1900] = (byte)80;
    data[1901] = (byte)106;
    data[1902] = (byte)-118;
    data[1903] = (byte)-22;
    data[1904] = (byte)-120;
    data[1905] = (byte)93;
    data[1906] = (byte)75;
    data[1907] = (byte)92;
    data[1908] = (byte)-12;
    data[1909] = (byte)71;
    data[1910] = (byte)7;
    data[1911] = (byte)74;
    data[1912] = (byte)64;
    data[1913] = (byte)61;
    data[1914] = (byte)-118;
    data[1915] = (byte)-88;
    data[1916] = (byte)-114;
    data[1917] = (byte)89;
    data[1918] = (byte)-32;
    data[1919] = (byte)110;
    data[1920] = (byte)87;
    data[1921] = (byte)-7;
    data[1922] = (byte)16;
    data[1923] = (byte)-32;
    data[1924] = (byte)-43;
    data[1925] = (byte)79;
    data[1926] = (byte)-10;
    data[1927] = (byte)5;
    data[1928] = (byte)124;
    data[1929] = (byte)-104;
    data[1930] = (byte)64;
    data[1931] = (byte)96;
    data[1932] = (byte)108;
    data[1933] = (byte)-39;
    data[1934] = (byte)-1;
    data[1935] = (byte)-56;
    data[1936] = (byte)34;
    data[1937] = (byte)-100;
    data[1938] = (byte)24;
    data[1939] = (byte)-92;
    data[1940] = (byte)55;
    data[1941] = (byte)26;
    data[1942] = (byte)41;
    data[1943] = (byte)57;
    data[1944] = (byte)2;
    data[1945] = (byte)-52;
    data[1946] = (byte)-95;
    data[1947] = (byte)108;
    data[1948] = (byte)-125;
    data[1949] = (byte)-21;
    data[1950] = (byte)72;
    data[1951] = (byte)35;
    data[1952] = (byte)90;
    data[1953] = (byte)34;
    data[1954] = (byte)-112;
    data[1955] = (byte)-61;
    data[1956] = (byte)64;
    data[1957] = (byte)25;
    data[1958] = (byte)75;
    data[1959] = (byte)-19;
    data[1960] = (byte)-81;
    data[1961] = (byte)103;
    data[1962] = (byte)41;
    data[1963] = (byte)117;
    data[1964] = (byte)103;
    data[1965] = (byte)-31;
    data[1966] = (byte)20;
    data[1967] = (byte)-64;
    data[1968] = (byte)-51;
    data[1969] = (byte)74;
    data[1970] = (byte)13;
    data[1971] = (byte)121;
    data[1972] = (byte)16;
    data[1973] = (byte)94;
    data[1974] = (byte)11;
    data[1975] = (byte)17;
    data[1976] = (byte)31;
    data[1977] = (byte)-23;
    data[1978] = (byte)-80;
    data[1979] = (byte)47;
    data[1980] = (byte)-26;
    data[1981] = (byte)-35;
    data[1982] = (byte)-119;
    data[1983] = (byte)-5;
    data[1984] = (byte)-6;
    data[1985] = (byte)81;
    data[1986] = (byte)-20;
    data[1987] = (byte)106;
    data[1988] = (byte)72;
    data[1989] = (byte)49;
    data[1990] = (byte)21;
    data[1991] = (byte)-128;
    data[1992] = (byte)-124;
    data[1993] = (byte)62;
    data[1994] = (byte)-116;
    data[1995] = (byte)42;
    data[1996] = (byte)69;
    data[1997] = (byte)-51;
    data[1998] = (byte)-93;
    data[1999] = (byte)-117;
    data[2000] = (byte)60;
    data[2001] = (byte)37;
    data[2002] = (byte)-103;
    data[2003] = (byte)76;
    data[2004] = (byte)-13;
    data[2005] = (byte)-90;
    data[2006] = (byte)-48;
    data[2007] = (byte)-127;
    data[2008] = (byte)95;
    data[2009] = (byte)26;
    data[2010] = (byte)34;
    data[2011] = (byte)-63;
    data[2012] = (byte)-81;
    data[2013] = (byte)-40;
    data[2014] = (byte)120;
    data[2015] = (byte)47;
    data[2016] = (byte)-52;
    data[2017] = (byte)-57;
    data[2018] = (byte)67;
    data[2019] = (byte)19;
    data[2020] = (byte)-88;
    data[2021] = (byte)124;
    data[2022] = (byte)-121;
    data[2023] = (byte)-97;
    data[2024] = (byte)56;
    data[2025] = (byte)-76;
    data[2026] = (byte)101;
    data[2027] = (byte)-44;
    data[2028] = (byte)-4;
    data[2029] = (byte)120;
    data[2030] = (byte)29;
    data[2031] = (byte)-93;
    data[2032] = (byte)-49;
    data[2033] = (byte)54;
    data[2034] = (byte)15;
    data[2035] = (byte)-74;
    data[2036] = (byte)-17;
    data[2037] = (byte)7;
    data[2038] = (byte)40;
    data[2039] = (byte)84;
    data[2040] = (byte)-84;
    data[2041] = (byte)92;
    data[2042] = (byte)-46;
    data[2043] = (byte)102;
    data[2044] = (byte)-114;
    data[2045] = (byte)-108;
    data[2046] = (byte)-124;
    data[2047] = (byte)-39;
    data[2048] = (byte)-127;
    data[2049] = (byte)57;
    data[2050] = (byte)97;
    data[2051] = (byte)60;
    data[2052] = (byte)8;
    data[2053] = (byte)57;
    data[2054] = (byte)52;
    data[2055] = (byte)116;
    data[2056] = (byte)-4;
    data[2057] = (byte)-50;
    data[2058] = (byte)62;
    data[2059] = (byte)78;
    data[2060] = (byte)120;
    data[2061] = (byte)11;
    data[2062] = (byte)-57;
    data[2063] = (byte)-29;
    data[2064] = (byte)116;
    data[2065] = (byte)5;
    data[2066] = (byte)45;
    data[2067] = (byte)55;
    data[2068] = (byte)98;
    data[2069] = (byte)-33;
    data[2070] = (byte)88;
    data[2071] = (byte)-30;
    data[2072] = (byte)98;
    data[2073] = (byte)-33;
    data[2074] = (byte)-17;
    data[2075] = (byte)-38;
    data[2076] = (byte)-107;
    data[2077] = (byte)-22;
    data[2078] = (byte)87;
    data[2079] = (byte)-34;
    data[2080] = (byte)-11;
    data[2081] = (byte)33;
    data[2082] = (byte)23;
    data[2083] = (byte)49;
    data[2084] = (byte)-19;
    data[2085] = (byte)-53;
    data[2086] = (byte)67;
    data[2087] = (byte)24;
    data[2088] = (byte)-12;
    data[2089] = (byte)68;
    data[2090] = (byte)-58;
    data[2091] = (byte)5;
    data[2092] = (byte)-83;
    data[2093] = (byte)-123;
    data[2094] = (byte)-90;
    data[2095] = (byte)49;
    data[2096] = (byte)59;
    data[2097] = (byte)-62;
    data[2098] = (byte)50;
    data[2099] = (byte)53;
    data[2100] = (byte)-66;
    data[2101] = (byte)-44;
    data[2102] = (byte)-79;
    data[2103] = (byte)109;
    data[2104] = (byte)76;
    data[2105] = (byte)74;
    data[2106] = (byte)8;
    data[2107] = (byte)-54;
    data[2108] = (byte)-17;
    data[2109] = (byte)29;
    data[2110] = (byte)-67;
    data[2111] = (byte)-49;
    data[2112] = (byte)-114;
    data[2113] = (byte)49;
    data[2114] = (byte)-74;
    data[2115] = (byte)28;
    data[2116] = (byte)-71;
    data[2117] = (byte)-115;
    data[2118] = (byte)-31;
    data[2119] = (byte)25;
    data[2120] = (byte)-9;
    data[2121] = (byte)-14;
    data[2122] = (byte)94;
    data[2123] = (byte)-81;
    data[2124] = (byte)-115;
    data[2125] = (byte)-105;
    data[2126] = (byte)56;
    data[2127] = (byte)84;
    data[2128] = (byte)-109;
    data[2129] = (byte)-90;
    data[2130] = (byte)-39;
    data[2131] = (byte)62;
    data[2132] = (byte)33;
    data[2133] = (byte)30;
    data[2134] = (byte)-97;
    data[2135] = (byte)-8;
    data[2136] = (byte)-11;
    data[2137] = (byte)-64;
    data[2138] = (byte)-79;
    data[2139] = (byte)-24;
    data[2140] = (byte)126;
    data[2141] = (byte)22;
    data[2142] = (byte)30;
    data[2143] = (byte)30;
    data[2144] = (byte)-70;
    data[2145] = (byte)-36;
    data[2146] = (byte)-115;
    data[2147] = (byte)-107;
    data[2148] = (byte)-87;
    data[2149] = (byte)28;
    data[2150] = (byte)-107;
    data[2151] = (byte)75;
    data[2152] = (byte)-23;
    data[2153] = (byte)-29;
    data[2154] = (byte)104;
    data[2155] = (byte)116;
    data[2156] = (byte)-17;
    data[2157] = (byte)-113;
    data[2158] = (byte)23;
    data[2159] = (byte)-107;
    data[2160] = (byte)36;
    data[2161] = (byte)100;
    data[2162] = (byte)66;
    data[2163] = (byte)-117;
    data[2164] = (byte)98;
    data[2165] = (byte)-12;
    data[2166] = (byte)-30;
    data[2167] = (byte)43;
    data[2168] = (byte)-85;
    data[2169] = (byte)-20;
    data[2170] = (byte)-88;
    data[2171] = (byte)2;
    data[2172] = (byte)-109;
    data[2173] = (byte)29;
    data[2174] = (byte)87;
    data[2175] = (byte)83;
    data[2176] = (byte)-66;
    data[2177] = (byte)14;
    data[2178] = (byte)127;
    data[2179] = (byte)-16;
    data[2180] = (byte)-11;
    data[2181] = (byte)-26;
    data[2182] = (byte)100;
    data[2183] = (byte)-103;
    data[2184] = (byte)-91;
    data[2185] = (byte)-104;
    data[2186] = (byte)-92;
    data[2187] = (byte)99;
    data[2188] = (byte)-98;
    data[2189] = (byte)-106;
    data[2190] = (byte)-64;
    data[2191] = (byte)68;
    data[2192] = (byte)84;
    data[2193] = (byte)-73;
    data[2194] = (byte)107;
    data[2195] = (byte)28;
    data[2196] = (byte)-15;
    data[2197] = (byte)97;
    data[2198] = (byte)66;
    data[2199] = (byte)12;
    data[2200] = (byte)-27;
    data[2201] = (byte)34;
    data[2202] = (byte)-88;
    data[2203] = (byte)86;
    data[2204] = (byte)4;
    data[2205] = (byte)120;
    data[2206] = (byte)-90;
    data[2207] = (byte)-36;
    data[2208] = (byte)110;
    data[2209] = (byte)-56;
    data[2210] = (byte)17;
    data[2211] = (byte)-27;
    data[2212] = (byte)-35;
    data[2213] = (byte)78;
    data[2214] = (byte)-69;
    data[2215] = (byte)71;
    data[2216] = (byte)106;
    data[2217] = (byte)-65;
    data[2218] = (byte)-30;
    data[2219] = (byte)-20;
    data[2220] = (byte)-9;
    data[2221] = (byte)-31;
    data[2222] = (byte)-84;
    data[2223] = (byte)-80;
    data[2224] = (byte)102;
    data[2225] = (byte)-109;
    data[2226] = (byte)-52;
    data[2227] = (byte)84;
    data[2228] = (byte)90;
    data[2229] = (byte)-44;
    data[2230] = (byte)-44;
    data[2231] = (byte)88;
    data[2232] = (byte)-70;
    data[2233] = (byte)-93;
    data[2234] = (byte)79;
    data[2235] = (byte)93;
    data[2236] = (byte)-2;
    data[2237] = (byte)-21;
    data[2238] = (byte)17;
    data[2239] = (byte)34;
    data[2240] = (byte)82;
    data[2241] = (byte)37;
    data[2242] = (byte)-41;
    data[2243] = (byte)-99;
    data[2244] = (byte)109;
    data[2245] = (byte)67;
    data[2246] = (byte)-54;
    data[2247] = (byte)-97;
    data[2248] = (byte)73;
    data[2249] = (byte)-68;
    data[2250] = (byte)-25;
    data[2251] = (byte)85;
    data[2252] = (byte)6;
    data[2253] = (byte)60;
    data[2254] = (byte)-40;
    data[2255] = (byte)-17;
    data[2256] = (byte)-98;
    data[2257] = (byte)-108;
    data[2258] = (byte)34;
    data[2259] = (byte)38;
    data[2260] = (byte)-92;
    data[2261] = (byte)-28;
    data[2262] = (byte)7;
    data[2263] = (byte)-77;
    data[2264] = (byte)28;
    data[2265] = (byte)2;
    data[2266] = (byte)20;
    data[2267] = (byte)-36;
    data[2268] = (byte)115;
    data[2269] = (byte)17;
    data[2270] = (byte)-93;
    data[2271] = (byte)5;
    data[2272] = (byte)-74;
    data[2273] = (byte)-70;
    data[2274] = (byte)-1;
    data[2275] = (byte)-78;
    data[2276] = (byte)-86;
    data[2277] = (byte)4;
    data[2278] = (byte)43;
    data[2279] = (byte)89;
    data[2280] = (byte)-119;
    data[2281] = (byte)47;
    data[2282] = (byte)60;
    data[2283] = (byte)-117;
    data[2284] = (byte)94;
    data[2285] = (byte)-3;
    data[2286] = (byte)56;
    data[2287] = (byte)-17;
    data[2288] = (byte)49;
    data[2289] = (byte)-16;
    data[2290] = (byte)50;
    data[2291] = (byte)85;
    data[2292] = (byte)-14;
    data[2293] = (byte)27;
    data[2294] = (byte)33;
    data[2295] = (byte)38;
    data[2296] = (byte)124;
    data[2297] = (byte)-114;
    data[2298] = (byte)123;
    data[2299] = (byte)102;
    data[2300] = (byte)-36;
    data[2301] = (byte)-9;
    data[2302] = (byte)-97;
    data[2303] = (byte)119;
    data[2304] = (byte)-38;
    data[2305] = (byte)-74;
    data[2306] = (byte)-122;
    data[2307] = (byte)51;
    data[2308] = (byte)90;
    data[2309] = (byte)-85;
    data[2310] = (byte)-24;
    data[2311] = (byte)-104;
    data[2312] = (byte)-52;
    data[2313] = (byte)-100;
    data[2314] = (byte)70;
    data[2315] = (byte)-35;
    data[2316] = (byte)66;
    data[2317] = (byte)-123;
    data[2318] = (byte)-121;
    data[2319] = (byte)-7;
    data[2320] = (byte)-33;
    data[2321] = (byte)76;
    data[2322] = (byte)96;
    data[2323] = (byte)48;
    data[2324] = (byte)75;
    data[2325] = (byte)71;
    data[2326] = (byte)125;
    data[2327] = (byte)-114;
    data[2328] = (byte)-18;
    data[2329] = (byte)85;
    data[2330] = (byte)75;
    data[2331] = (byte)86;
    data[2332] = (byte)55;
    data[2333] = (byte)-22;
    data[2334] = (byte)56;
    data[2335] = (byte)39;
    data[2336] = (byte)79;
    data[2337] = (byte)21;
    data[2338] = (byte)79;
    data[2339] = (byte)-124;
    data[2340] = (byte)-122;
    data[2341] = (byte)-106;
    data[2342] = (byte)94;
    data[2343] = (byte)52;
    data[2344] = (byte)68;
    data[2345] = (byte)68;
    data[2346] = (byte)23;
    data[2347] = (byte)-15;
    data[2348] = (byte)-16;
    data[2349] = (byte)-58;
    data[2350] = (byte)-58;
    data[2351] = (byte)84;
    data[2352] = (byte)-7;
    data[2353] = (byte)-96;
    data[2354] = (byte)71;
    data[2355] = (byte)-46;
    data[2356] = (byte)83;
    data[2357] = (byte)88;
    data[2358] = (byte)-28;
    data[2359] = (byte)38;
    data[2360] = (byte)47;
    data[2361] = (byte)-22;
    data[2362] = (byte)78;
    data[2363] = (byte)-66;
    data[2364] = (byte)-87;
    data[2365] = (byte)-79;
    data[2366] = (byte)-108;
    data[2367] = (byte)-84;
    data[2368] = (byte)108;
    data[2369] = (byte)-11;
    data[2370] = (byte)-95;
    data[2371] = (byte)26;
    data[2372] = (byte)87;
    data[2373] = (byte)108;
    data[2374] = (byte)55;
    data[2375] = (byte)-45;
    data[2376] = (byte)13;
    data[2377] = (byte)71;
    data[2378] = (byte)-101;
    data[2379] = (byte)-113;
    data[2380] = (byte)-121;
    data[2381] = (byte)-50;
    data[2382] = (byte)75;
    data[2383] = (byte)31;
    data[2384] = (byte)62;
    data[2385] = (byte)-107;
    data[2386] = (byte)-46;
    data[2387] = (byte)57;
    data[2388] = (byte)-123;
    data[2389] = (byte)-127;
    data[2390] = (byte)39;
    data[2391] = (byte)-3;
    data[2392] = (byte)57;
    data[2393] = (byte)118;
    data[2394] = (byte)-109;
    data[2395] = (byte)11;
    data[2396] = (byte)-65;
    data[2397] = (byte)26;
    data[2398] = (byte)8;
    data[2399] = (byte)76;
    data[2400] = (byte)53;
    data[2401] = (byte)-89;
    data[2402] = (byte)127;
    data[2403] = (byte)-62;
    data[2404] = (byte)17;
    data[2405] = (byte)78;
    data[2406] = (byte)-90;
    data[2407] = (byte)117;
    data[2408] = (byte)73;
    data[2409] = (byte)13;
    data[2410] = (byte)50;
    data[2411] = (byte)109;
    data[2412] = (byte)108;
    data[2413] = (byte)-123;
    data[2414] = (byte)105;
    data[2415] = (byte)-74;
    data[2416] = (byte)-76;
    data[2417] = (byte)52;
    data[2418] = (byte)22;
    data[2419] = (byte)27;
    data[2420] = (byte)-66;
    data[2421] = (byte)-63;
    data[2422] = (byte)28;
    data[2423] = (byte)-17;
    data[2424] = (byte)14;
    data[2425] = (byte)98;
    data[2426] = (byte)-61;
    data[2427] = (byte)-109;
    data[2428] = (byte)104;
    data[2429] = (byte)-60;
    data[2430] = (byte)102;
    data[2431] = (byte)58;
    data[2432] = (byte)68;
    data[2433] = (byte)-58;
    data[2434] = (byte)22;
    data[2435] = (byte)-94;
    data[2436] = (byte)-65;
    data[2437] = (byte)-78;
    data[2438] = (byte)-2;
    data[2439] = (byte)62;
    data[2440] = (byte)39;
    data[2441] = (byte)99;
    data[2442] = (byte)59;
    data[2443] = (byte)-90;
    data[2444] = (byte)-97;
    data[2445] = (byte)-55;
    data[2446] = (byte)107;
    data[2447] = (byte)-15;
    data[2448] = (byte)-127;
    data[2449] = (byte)-19;
    data[2450] = (byte)77;
    data[2451] = (byte)-90;
    data[2452] = (byte)30;
    data[2453] = (byte)81;
    data[2454] = (byte)-126;
    data[2455] = (byte)79;
    data[2456] = (byte)65;
    data[2457] = (byte)-62;
    data[2458] = (byte)84;
    data[2459] = (byte)-66;
    data[2460] = (byte)-121;
    data[2461] = (byte)10;
    data[2462] = (byte)-100;
    data[2463] = (byte)110;
    data[2464] = (byte)-103;
    data[2465] = (byte)-104;
    data[2466] = (byte)-98;
    data[2467] = (byte)-25;
    data[2468] = (byte)-18;
    data[2469] = (byte)89;
    data[2470] = (byte)105;
    data[2471] = (byte)-2;
    data[2472] = (byte)23;
    data[2473] = (byte)38;
    data[2474] = (byte)-9;
    data[2475] = (byte)-104;
    data[2476] = (byte)30;
    data[2477] = (byte)102;
    data[2478] = (byte)93;
    data[2479] = (byte)-122;
    data[2480] = (byte)-110;
    data[2481] = (byte)61;
    data[2482] = (byte)-123;
    data[2483] = (byte)-25;
    data[2484] = (byte)-69;
    data[2485] = (byte)118;
    data[2486] = (byte)-15;
    data[2487] = (byte)-68;
    data[2488] = (byte)36;
    data[2489] = (byte)-47;
    data[2490] = (byte)-19;
    data[2491] = (byte)-2;
    data[2492] = (byte)74;
    data[2493] = (byte)104;
    data[2494] = (byte)-90;
    data[2495] = (byte)-59;
    data[2496] = (byte)-126;
    data[2497] = (byte)56;
    data[2498] = (byte)-71;
    data[2499] = (byte)-53;
    data[2500] = (byte)58;
    data[2501] = (byte)81;
    data[2502] = (byte)-126;
    data[2503] = (byte)106;
    data[2504] = (byte)0;
    data[2505] = (byte)-74;
    data[2506] = (byte)113;
    data[2507] = (byte)-108;
    data[2508] = (byte)72;
    data[2509] = (byte)-50;
    data[2510] = (byte)-98;
    data[2511] = (byte)51;
    data[2512] = (byte)58;
    data[2513] = (byte)99;
    data[2514] = (byte)-47;
    data[2515] = (byte)62;
    data[2516] = (byte)84;
    data[2517] = (byte)4;
    data[2518] = (byte)19;
    data[2519] = (byte)-5;
    data[2520] = (byte)24;
    data[2521] = (byte)56;
    data[2522] = (byte)85;
    data[2523] = (byte)34;
    data[2524] = (byte)-29;
    data[2525] = (byte)-52;
    data[2526] = (byte)44;
    data[2527] = (byte)94;
    data[2528] = (byte)-72;
    data[2529] = (byte)81;
    data[2530] = (byte)31;
    data[2531] = (byte)31;
    data[2532] = (byte)-68;
    data[2533] = (byte)-27;
    data[2534] = (byte)10;
    data[2535] = (byte)-27;
    data[2536] = (byte)-95;
    data[2537] = (byte)-58;
    data[2538] = (byte)-121;
    data[2539] = (byte)-12;
    data[2540] = (byte)-52;
    data[2541] = (byte)-49;
    data[2542] = (byte)5;
    data[2543] = (byte)-27;
    data[2544] = (byte)-36;
    data[2545] = (byte)-44;
    data[2546] = (byte)-111;
    data[2547] = (byte)71;
    data[2548] = (byte)43;
    data[2549] = (byte)-101;
    data[2550] = (byte)-99;
    data[2551] = (byte)25;
    data[2552] = (byte)74;
    data[2553] = (byte)-113;
    data[2554] = (byte)-125;
    data[2555] = (byte)6;
    data[2556] = (byte)29;
    data[2557] = (byte)-48;
    Object labelMarker = null;
    // Byte text for the splash label. paint turns it into a String with the platform's default
    // charset on every splash frame.
    label[0] = (byte)102;
    label[1] = (byte)111;
    label[2] = (byte)114;
    label[3] = (byte)117;
    label[4] = (byte)109;
    label[5] = (byte)46;
    label[6] = (byte)109;
    label[7] = (byte)105;
    label[8] = (byte)110;
    label[9] = (byte)105;
    label[10] = (byte)115;
    label[11] = (byte)111;
    label[12] = (byte)121;
    label[13] = (byte)111;
    label[14] = (byte)46;
    label[15] = (byte)99;
    label[16] = (byte)111;
    label[17] = (byte)109;
  }

    /**
     * Builds the 256-entry permutation from key with the RC4-style key schedule. It starts from
     * the identity, then for each n swaps palette[n] with palette[j], where j accumulates
     * palette[n] and the cycling key byte modulo 256.
     */
    private void initKey(final byte[] key) {
        for (int n = 0; n < 256; n++) {
            palette[n] = (byte) n;
        }

        int j = 0;
        for (int n = 0; n < 256; n++) {
            // Adding signed bytes and masking gives the same result as unsigned addition mod 256.
            // For example, j = 250, palette[n] = (byte) 200 (stored as −56) and key byte 10 give
            // 250 − 56 + 10 = 204, the same as (250 + 200 + 10) mod 256.
            j = (j + palette[n] + key[n % key.length]) & 255;
            byte tmp = palette[n];
            palette[n] = palette[j];
            palette[j] = tmp;
        }

        // Resets the stream position so the first crypt call starts from i = j = 0.
        frameIndex = 0;
        mapWidth = 0;
    }

    /**
     * Simple polynomial 32-bit string hash.
     *
     * @param s input string
     * @return  hash value
     */
    private static final int hashString(final String s) {
        // Walks the bytes from last to first, multiplying by 147 and then XOR-ing in each signed
        // byte, with int overflow wrapping. For "A" (65) the result is 147·147 = 21609, XOR 65 =
        // 21544. getBytes uses the default charset, so non-ASCII text hashes by its encoded bytes.
        byte[] bytes = s.getBytes();
        int hash = 147;
        try {
            int n = bytes.length;
            while (n > 0) {
                hash *= 147;
                hash ^= bytes[--n];
            }
        } catch (final Exception e) { }
        return hash;
    }

    /**
     * Returns the current system time, or {@code 0} if the splash screen
     * has not yet finished.
     */
    public static long currentTime() {
        // Before enable() runs this always returns 0. The game loop in run() only calls it after
        // armed has been raised.
        if (armed >= 1) {
            return System.currentTimeMillis();
        }
        return 0L;
    }

    /**
     * Returns an InputStream for the named resource.
     *
     * @param cls if non-null, resolves the resource relative to cls; otherwise
     *            resolves from the class-loader root.
     * @param resource resource path
     * @return InputStream, or {@code null} if the splash screen has not
     *         yet finished
     */
    public static InputStream getResource(final Class cls, String resource) {
        if (armed >= 1) {
            // With a class, Class.getResourceAsStream rules apply, so a path without a leading
            // slash is resolved relative to that class's package.
            if (cls != null) {
                return cls.getResourceAsStream(resource);
            }
            // Without a class, the path is forced absolute and resolved through the String class,
            // so it is looked up from the classpath root; "x.png" and "/x.png" give the same
            // resource.
            if (!resource.startsWith("/")) {
                resource = "/" + resource;
            }
            return "".getClass().getResourceAsStream(resource);
        }
        return null;
    }

    /**
     * Decodes an obfuscated string.
     * Each character is XOR'd with an incrementing counter after subtracting 1.
     *
     * @param enc encoded string
     * @return decoded string
     */
    private String decodeString(final String enc) {
        // Because - binds tighter than ^, each char becomes (c − 1) XOR its index. Index 0
        // therefore only subtracts 1, and '5' (53) at index 2 becomes 52 ^ 2 = 54, which is '6'.
        // The output has the same length as the input.
        char[] c = new char[enc.length()];
        enc.getChars(0, enc.length(), c, 0);
        int xorKey = 0;
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) (c[i] - 1 ^ xorKey++);
        }
        return new String(c);
    }

    /**
     * Keystream-XOR encryption/decryption.
     * Reads bytes from {@code src[srcOff..srcOff+len)} and writes
     * the keystream XOR result into {@code dst[dstOff..dstOff+len)}.
     *
     * @param src    source bytes
     * @param srcOff source offset
     * @param dst    destination bytes
     * @param dstOff destination offset
     * @param len    byte count
     */
    private void crypt(
        final byte[] src, int srcOff,
        final byte[] dst, int dstOff,
        final int len
    ) {
        // RC4-style output loop. For each byte it advances i, adds palette[i] to j, swaps the two
        // entries, and XORs the source byte with palette[(palette[i] + palette[j]) & 255]. The
        // same call both encrypts and decrypts.
        int i = frameIndex, j = mapWidth;
        for (int k = 0; k < len; k++) {
            i = (i + 1) & 255;
            j = (j + palette[i]) & 255;
            byte t = palette[i];
            palette[i] = palette[j];
            palette[j] = t;
            dst[dstOff + k] = (byte) (src[srcOff + k]
                    ^ palette[(palette[i] + palette[j]) & 255]);
        }
        // Stores i and j back, so a later call continues the same keystream instead of restarting
        // it.
        frameIndex = i;
        mapWidth = j;
    }

    // ── SHA-1 state initialisation ────────────────────────────────────────────

    private final void resetDigest() {
        // Loads the standard SHA-1 initial values into the five chaining words and clears the
        // length and buffer. It must run before each new hash, because finishDigest discards block
        // and tileFlags.
        digestA = 1732584193;
        digestE = -271733879;
        cameraY = -1732584194;
        digestD = 271733878;
        cameraX = 0;
        byteCount = 0L;
        bufferLen = 0;
        cameraX = -1009589776;
        block = new byte[64];
        tileFlags = new int[80];
    }

    /**
     * Stores v big-endian: for 0x12345678, buf[off..off+3] becomes 12 34 56 78.
     */
    private static void writeInt(final byte[] buf, final int off, final int v) {
        buf[off] = (byte) (v >>> 24);
        buf[off + 1] = (byte) (v >>> 16);
        buf[off + 2] = (byte) (v >>> 8);
        buf[off + 3] = (byte) v;
    }

    // ── SHA-1 compression function ────────────────────────────────────────────

    private void processBlock(final byte[] buf, int off) {
        // Compresses one 64-byte block starting at buf[off] into the chaining words. It relies on
        // tileFlags having been allocated by resetDigest; after finishDigest it is null.
        int[] w = tileFlags;

        int t = 0;
        while (t < 16) {
            // Big-endian word load. The first byte needs no & 255, because shifting left by 24
            // pushes its sign-extension bits out of the int.
            w[t] = buf[off] << 24
                 | (buf[off + 1] & 255) << 16
                 | (buf[off + 2] & 255) << 8
                 | (buf[off + 3] & 255);
            t++;
            off += 4;
        }

        // Expands the schedule to 80 words: each is the XOR of the words 3, 8, 14 and 16 places
        // back, rotated left by 1.
        for (int i = 16; i < 80; i++) {
            int x = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
            w[i] = x << 1 | x >>> 31;
        }

        // Works on local copies of the chaining words and adds them back after 80 rounds.
        int a = digestA, b = digestE, c = cameraY, d = digestD, e = cameraX, temp;

        // Rounds 0–19 use the choose function (b & c) | (~b & d). The next three loops use parity,
        // majority and parity with the SHA-1 round constants; the negative constants are the int
        // forms of values above 2^31.
        for (t = 0; t < 20; t++) {
            temp = (a << 5 | a >>> 27) + (b & c | ~b & d) + e + w[t] + 1518500249;
            e = d; d = c; c = b << 30 | b >>> 2; b = a; a = temp;
        }
        for (; t < 40; t++) {
            temp = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + w[t] + 1859775393;
            e = d; d = c; c = b << 30 | b >>> 2; b = a; a = temp;
        }
        for (; t < 60; t++) {
            temp = (a << 5 | a >>> 27) + (b & c | b & d | c & d) + e + w[t] - 1894007588;
            e = d; d = c; c = b << 30 | b >>> 2; b = a; a = temp;
        }
        for (; t < 80; t++) {
            temp = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + w[t] - 899497514;
            e = d; d = c; c = b << 30 | b >>> 2; b = a; a = temp;
        }

        // Feeds the round results forward into the chaining words.
        digestA += a;
        digestE += b;
        cameraY += c;
        digestD += d;
        cameraX += e;
        // One 64-byte block is 512 bits, so byteCount counts bits, not bytes.
        byteCount += 512L;
    }

    // ── SHA-1 finalise ────────────────────────────────────────────────────────

    private final void finishDigest(final byte[] out, final int outOff) {
        // Pads and compresses the final block only once. block is null after the first call, so a
        // repeated call just writes the same 20 bytes again.
        byte[] pad = block;

        if (pad != null) {
            int n = bufferLen;
            // Total message length in bits: the bits from whole blocks plus 8 per buffered byte.
            long bitLen = byteCount + (n << 3);
            // Appends the 0x80 marker byte.
            pad[n++] = -128;
            // The 8-byte length must fit in bytes 56–63 of a block. If the marker ends past byte
            // 56, this block is zero-filled and compressed and the length goes in a fresh block.
            // With 55 buffered bytes the marker ends at 56 and one block suffices; with 56 it
            // takes two.
            if (n > 56) {
                while (n < 64) { pad[n++] = 0; }
                processBlock(pad, 0);
                n = 0;
            }
            while (n < 56) { pad[n++] = 0; }
            // The length is written as a 64-bit big-endian value, high word first.
            writeInt(pad, 56, (int) (bitLen >> 32));
            writeInt(pad, 60, (int) bitLen);
            processBlock(pad, 0);
            block = null;
            tileFlags = null;
        }

        // The digest is the five words in order, written as 20 bytes from outOff.
        writeInt(out, outOff, digestA);
        writeInt(out, outOff + 4, digestE);
        writeInt(out, outOff + 8, cameraY);
        writeInt(out, outOff + 12, digestD);
        writeInt(out, outOff + 16, cameraX);
    }

    /**
     * Finalises and returns a new 20-byte array; resetDigest must be called before hashing again.
     */
    private final byte[] digest() {
        byte[] out = new byte[20];
        finishDigest(out, 0);
        return out;
    }

    private final void updateDigest(final byte[] in, int offset, int len) {
        // Tops up a partly filled block first. If the new data cannot fill it, everything falls
        // through to the append at the end.
        if (bufferLen > 0) {
            int fill = 64 - bufferLen;
            if (len >= fill) {
                System.arraycopy(in, offset, block, bufferLen, fill);
                processBlock(block, 0);
                bufferLen = 0;
                offset += fill;
                len -= fill;
            }
        }

        // Full 64-byte blocks are compressed straight from the input without copying.
        while (len >= 64) {
            processBlock(in, offset);
            offset += 64;
            len -= 64;
        }

        // The remaining 0–63 bytes wait in block. In decryptPayload, the 7-byte and then 16-byte
        // updates compress nothing; digest() pads the 23 buffered bytes into one block.
        System.arraycopy(in, offset, block, bufferLen, len);
        bufferLen += len;
    }

    /**
     * Returns null while nothing is current or while the splash is still running; otherwise it
     * returns whatever the Display currently shows.
     */
    public static Displayable getCurrentDisplayable() {
        return Display.getDisplay(midlet).getCurrent() == null
                ? null
                : armed < 1 ? null : Display.getDisplay(midlet).getCurrent();
    }

    // ── splash finished ───────────────────────────────────────────────────────

    private void enable() {
        // Raises armed, which ends the splash: the splash branch of paint stops, and currentTime,
        // getResource and the game loop start working.
        armed++;
    }

    /**
     * Big-endian read that matches writeInt; all four bytes are masked here.
     */
    private static int readInt(final byte[] buf, final int off) {
        return (buf[off] & 255) << 24
             | (buf[off + 1] & 255) << 16
             | (buf[off + 2] & 255) << 8
             | buf[off + 3] & 255;
    }


    /**
     * Decrypts an obfuscated binary blob using the keystream and verifies its
     * integrity with a SHA-1 MAC.
     *
     * @param password password bytes used to seed the keystream
     * @param blob obfuscated blob
     * @return plaintext bytes
     */
    private byte[] decryptPayload(final byte[] password, final byte[] blob) {
        // Rejects a blob shorter than 36 bytes (8 prefix bytes, 8 size bytes, 20 check bytes) or
        // one whose first byte is not header.
        int len = blob.length;
        if (len < 36 || blob[0] != header) {
            throw new IllegalArgumentException();
        }
        // Generate the key stream key.
        resetDigest();
        // The keystream key is SHA-1 over blob bytes 1–7 followed by the password. Blobs with
        // different prefixes therefore get different streams from the same password.
        updateDigest(blob, 1, 7);
        updateDigest(password, 0, password.length);
        initKey(digest());
        // Decrypt the data.
        byte[] out = new byte[len - 8];
        // Everything after the 8-byte prefix is decrypted. out holds len − 8 bytes, and its last
        // 20 are the stored check.
        crypt(blob, 8, out, 0, len - (8));
        // Verify the data.
        resetDigest();
        // The check is SHA-1 over the plain prefix and the decrypted body without its last 20
        // bytes; any mismatching byte throws.
        updateDigest(blob, 0, 8);
        updateDigest(out, 0, len - (8 + 20));
        byte[] check = digest();
        for (int k = 0; k < 20; k++) {
            if (check[k] != out[out.length - 20 + k]) {
                throw new IllegalArgumentException();
            }
        }
        // Convert our integers back again
        int outsize = readInt(out, 0);
        // out[0..4) is the payload size and out[4..8) must be −1. The payload is copied from
        // out[8], len − 36 bytes, which is 2522 bytes for this class's 2558-byte blob. The copy
        // throws if the stated size is smaller than that.
        int sign = readInt(out, 4);
        byte[] result = new byte[outsize];
        if (sign == -1) {
            System.arraycopy(out, 8, result, 0, len - 36);
        } else {
            throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * Builds the decryption password and calls {@link #decryptPayload}.
     *
     * @return decrypted payload, or {@code null} on failure
     */
    private byte[] loadPayload() {
        // The password is 16 bytes: the first 8 bytes of each of two decoded literals. A literal
        // shorter than 8 bytes would make arraycopy throw. Any exception here, including a failed
        // check, is turned into null.
        try {
            byte[] key = new byte[16];
            System.arraycopy(decodeString("e4d<264?").getBytes(), 0, key, 0, 8);
            System.arraycopy(decodeString("5281h853").getBytes(), 0, key, 8, 8);
            return decryptPayload(key, data);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Called on start to:
     * <ol>
     *   <li>Decrypt the payload and fill the string table from it.</li>
     *   <li>Extract the splash image.</li>
     * </ol>
     * Quits the MIDlet if either step fails.
     */
    private void loadResources() {
        // A null payload makes the first data[offset] access throw, so every failure ends in the
        // catch, which quits the MIDlet.
        try {

            data = loadPayload();
            int offset = 0;
            // The first 80 payload bytes become the 20 table entries. Each is the signed decimal
            // text of one big-endian int; bytes 00 00 01 00 give "256".
            for (int v = 0; v < encodedStrings.length; v++) {
                encodedStrings[v] = ""
                    + ((data[offset] & 255) << 24
                    | (data[offset + 1] & 255) << 16
                    | (data[offset + 2] & 255) << 8
                    | data[offset + 3] & 255 );
                offset += 4;
            }

            // The rest of the payload, from byte 80 on, is an encoded image used as the splash
            // logo.
            logo = Image.createImage(data, 80, data.length - 80);

            // Drops the payload; only the strings and the logo are kept.
            data = null;

            if (logo == null) {
                midlet.notifyDestroyed();
            }

        } catch (final Exception e) {
            data = null;
            midlet.notifyDestroyed();
        }
    }

    /**
     * Draws s with a one-pixel black outline: four black copies offset up, left, right and down,
     * then white text on top at (sX, sY). The colour is left set to white.
     */
    private static final void DrawEffect(
        final Graphics g, final String s, final int sX, final int sY
    ) {
        g.setColor(0);
        /* Up */
        g.drawString(s, sX, sY - 1, Graphics.LEFT | Graphics.TOP);
        /* Left */
        g.drawString(s, sX - 1, sY, Graphics.LEFT | Graphics.TOP);
        /* Right */
        g.drawString(s, sX + 1, sY, Graphics.LEFT | Graphics.TOP);
        /* Down */
        g.drawString(s, sX, sY + 1, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x00FFFFFF);
        g.drawString(s, sX, sY, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Hands control to the MIDlet once the splash is done. The MIDlet passed to the MIDlet
     * constructor must be a GameMidlet or the cast throws, and run() swallows that exception.
     */
    public void runGame() throws Exception {
        ((GameMidlet) midlet).prepareGame();
        ((GameMidlet) midlet).startGame();
    }

    private void update() {}

    /**
     * Entry constructor used with the MIDlet. It resets the static splash clock and stores the
     * MIDlet before loadResources, whose failure path calls notifyDestroyed on it. Only then does
     * it make this canvas current so the splash can show.
     */
    public GameCanvas(final MIDlet dlet) {
        frameInterval = 64;
        duration = 2048L;
        clockBase = 0L;
        midlet = dlet;
        loadResources();
        Display.getDisplay(midlet).setCurrent(this);
    }

    /**
     * Game loop, taken only when armed is already set as the thread starts; it ends when
     * GameMidlet.instance becomes null.
     */
    public void run() {
        while (armed >= 1) {
            if (GameMidlet.instance == null) {
                return;
            }
            // Frames target 64 ms: a frame that took 20 ms sleeps 44, and one that took 64 ms or
            // more does not sleep at all.
            long t0 = currentTime();
            handleKeys();
            runStateMachine();
            repaint();
            serviceRepaints();
            int t1 = (int) (currentTime() - t0);
            if (t1 < 64) {
                try {
                    Thread.sleep(64 - t1);
                } catch (final Exception ex) { }
            }
        }
        // Splash loop. While armed is 0, the thread falls straight through to here and repaints
        // until clockBase reaches duration. Time only counts while the canvas is shown, so 2048 /
        // 64 = 32 shown frames are needed whatever the real time.
        while (clockBase < duration) {
            if (isShown()) {
                long t0 = System.currentTimeMillis();
                update();
                repaint();
                serviceRepaints();
                int t1 = (int) (System.currentTimeMillis() - t0);
                // Both branches add one frame period, so clockBase counts frames × 64 rather than
                // measured time and ends at exactly 2048.
                if (t1 < frameInterval) {
                    try {
                        Thread.sleep(frameInterval - t1);
                    } catch (final Exception ex) { }
                    clockBase += frameInterval;
                } else {
                    clockBase += frameInterval;
                }
            }
        }
        // enable() must come before runGame, so the code runGame starts sees armed set and working
        // resource and time helpers.
        enable();
        try {
            runGame();
        } catch (final Exception e) { }
    }

    /**
     * Starts a new thread on run(); after the splash, that thread enters the game loop.
     */
    public void start2() {
        new Thread(this).start();
    }

    /**
     * {@inheritDoc}
     */
    public void paint(final Graphics g) {
        // Before armed is set, each paint decodes the next entry of encodedStrings (20 paints in
        // all) and then draws the splash: a black screen, the logo centred, and the label outlined
        // in the top-left corner.
        if (armed < 1) {
            if (decodedCount < 20) {
                encodedStrings[decodedCount] = decodeString(encodedStrings[decodedCount]);
                decodedCount++;
            }
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0x00FFFFFF);
            if (logo != null) {
                g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            DrawEffect(g, new String(label), 2, 2);
            return;
        }
        // After the splash, all drawing is delegated to paintScreen.
        paintScreen(g);
    }

    protected void keyPressed(int keyCode) {
        // Key codes are stored in KeyState; handleKeys reads them later on the game thread.
        KeyState.setKey(this, keyCode, true);
    }

    protected void keyReleased(int keyCode) {
        KeyState.setKey(this, keyCode, false);
    }

    protected void pointerPressed(int x, int y) {
        // Taps are handled at once on the event thread rather than through the per-frame key poll,
        // and act on whatever state is current.
        handleTap(x, y);
    }

    /**
     * Returns true if the hash of string 18 does not match its expected value.
     */
    public static boolean checkTampered18() {
        // The subtraction is done in long arithmetic because clockBase is a long, so with
        // clockBase at 2048 the hash must equal checkValue18 + 2048.
        return checkValue18 != hashString(encodedStrings[18]) - clockBase;
    }

    /**
     * Returns true if the hash of string 7 does not match its expected value.
     */
    public static boolean checkTampered7() {
        // Same rule as checkTampered18, applied to entry 7 and checkValue7; resetLevel repeats
        // this test inline.
        return checkValue7 != hashString(encodedStrings[7]) - clockBase;
    }

    /**
     * Returns true if the hash of string 2 does not match its expected value.
     */
    public static boolean checkTampered2() {
        // Same rule, applied to entry 2 and checkValue2.
        return checkValue2 != hashString(encodedStrings[2]) - clockBase;
    }

    /**
     * Game-screen constructor. It leaves the static splash fields alone and builds the subsystems,
     * each given this canvas. The title covers start off screen, cover2X at 240 and cover1Y at
     * −320, for paintTitle to animate in.
     */
    public GameCanvas() {
        cover2X = 240;
        cover0Y = 0;
        cover1Y = -320;
        arrowY = 300;
        playerView = new PlayerView(this);
        battleField = new GameScene(this);
        boss = new GameStage(this);
        highScores = new HighScoreTable(this);
        counters = new byte[5];
        // musicOn starts true, so loadStageImages starts music unless the player turns it off on
        // the music screen.
        musicOn = true;
    }

    // ================================================================
    // Initialization
    // ================================================================

    void resetLevel() {
        // integrity gate
        if (checkValue7 != hashString(encodedStrings[7]) - clockBase) {
            // When the entry-7 hash does not match, the level state is left as it was.
            return;
        }
        level = 1;
        levelIntro = true;
        hellMode = false;
        itemOnGround = false;
        speedDoubled = false;
        // Clears all five frame timers so no screen starts part-way through an animation.
        for (int timerIdx = 0; timerIdx < 5; timerIdx++) {
            counters[timerIdx] = 0;
        }
        kills = 0;
        score = 0;
        weapon = 0;
    }

    void loadTitle() {

        // Resets the run first, then loads the title art. The arrow, letter and number strips are
        // loaded once and kept, because lists and the score table still use them after the title
        // images are dropped.
        resetLevel();
        background = GraphicsUtil.loadImage("/bg0.png");
        covers = new Image[4];
        for (int imgIdx = 0; imgIdx < 4; imgIdx++) {
            covers[imgIdx] = GraphicsUtil.loadImage("/cover" + imgIdx + ".png");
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
        cursor = 0;
        // The story text is built once and reused by later runs.
        if (story == null) {
            story = new ScrollingText(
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
                            "\u52a8\u6447\uff0c\u7cbe\u5f69\u6545\u4e8b\u5c31\u5728\u300a\u5fcd\u8005\u9f99\u6740\u4f20\u300b\u3002", 230, 280, fontHeight, 5,
                    KeyState.smallFont);
        }
        highScores.insertScore();
        // counters[0] is zeroed after the state change so the 30-frame title intro starts from its
        // first step.
        setState((byte) 1);
        counters[0] = 0;

    }

    void unloadTitleImages() {
        // Drops only the title art; loadStageImages reloads background.
        background = null;
        covers = null;
        menuImage = null;
        pointImage = null;
    }

    void loadStageImages() {
        // Loads everything the play screens draw, then lets playerView and battleField load their
        // own resources. Music starts here when enabled, and the state moves to 5, the story
        // screen.
        itemIcons = GraphicsUtil.loadImage("/prop.png");
        systemMenuImages = new Image[2];
        for (int imgIdx = 0; imgIdx < 2; imgIdx++) {
            systemMenuImages[imgIdx] = GraphicsUtil.loadImage("/systemmenu" + imgIdx + ".png");
        }
        bulletImages = new Image[3];
        for (int imgIdx = 0; imgIdx < 3; imgIdx++) {
            bulletImages[imgIdx] = GraphicsUtil.loadImage("/b" + imgIdx + ".png");
        }
        explodeImage = GraphicsUtil.loadImage("/explode.png");
        // bg1 is the backdrop for levels 1–7; advanceBackground swaps in later ones.
        background = GraphicsUtil.loadImage("/bg1.png");
        platformImage = GraphicsUtil.loadImage("/platform.png");
        dialogFrameImage = GraphicsUtil.loadImage("/dialogframe.png");
        playerHeadImage = GraphicsUtil.loadImage("/playerhead.png");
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
        // Stops music before releasing the images, then releases every subsystem, including boss.
        if (musicOn) {
            stopMusic();
        }
        itemIcons = null;
        systemMenuImages = null;
        bulletImages = null;
        explodeImage = null;
        background = null;
        platformImage = null;
        dialogFrameImage = null;
        playerHeadImage = null;
        signImage = null;
        blockImage = null;
        gameOverImage = null;
        loseImage = null;
        playerView.release();
        boss.release();
        battleField.release();
    }

    void giveWeapon(int phase) {
        // Maps the item-panel choice to a weapon: subState 0 gives weapon 4 and subState 1 gives
        // weapon 5, each with 100 shots. It also stops random drops.
        weapon = phase + 4;
        ammo = 100;
        holdDrops = true;
    }

    void resetPlayerStats() {
        // Restores 3 lives and 3 hit points after a continue is granted and jumps straight to
        // state 8, so prevState keeps its old value.
        battleField.player.lives = 3;
        battleField.player.hitPoints = 3;
        state = 8;
        holdDrops = true;
    }

    void setState(byte newState) {
        // Every screen change that should allow Back goes through here so prevState stays correct.
        prevState = state;
        state = newState;
    }

    // ================================================================
    // Projectile update per type
    // ================================================================

    void updateShot(Shot projectile) {
        // integrity gate
        if (moveGate != hashString(encodedStrings[14]) - clockBase) {
            // On an entry-14 gate mismatch no shot moves. Shots already marked done are skipped
            // below.
            return;
        }
        if (!projectile.done) {
            switch (projectile.kind) {
                case 0: // limited range
                    // Kind 0 stops before it exceeds its range. With range 100 and step 12,
                    // starting from 0 it moves while traveled ≤ 88, which is eight moves ending at
                    // 96, and is then marked done.
                    if (projectile.traveled <= projectile.range - projectile.step) {
                        projectile.traveled += projectile.step;
                        moveShot(projectile);
                    } else {
                        projectile.done = true;
                    }
                    break;

                // Kinds 1, 2 and 4 have no range limit and fly until moveShot finds the edge of
                // the play area.
                case 1:
                case 2:
                case 4:
                    moveShot( projectile);
                    break;

                case 3: // arc under gravity
                    // Kind 3 flies in an arc: it moves horizontally by step, and vertically by a
                    // velocity that shrinks by gravity while rising and grows while falling. An
                    // exploding shot no longer moves here.
                    if (!projectile.exploding) {
                        if (projectile.dir == 2) {
                            // Reaching the left or right limit starts the explosion at frame 0 and
                            // returns before the frame advances.
                            if (projectile.x < projectile.step) {
                                projectile.exploding = true;
                                projectile.frame = 0;
                                return;
                            }
                            projectile.x -= projectile.step;
                        } else if (projectile.dir == 3) {
                            if (projectile.x > 235 - projectile.step) {
                                projectile.exploding = true;
                                projectile.frame = 0;
                                return;
                            }
                            projectile.x += projectile.step;
                        }

                        // With velocity 6 and gravity 2, the shot rises 6, 4 and 2 px. rising then
                        // turns false and it falls 2, 4, 6 px per frame until y reaches 295.
                        if (projectile.rising) {
                            projectile.y -= projectile.velocity;
                            projectile.velocity -= projectile.gravity;
                            if (projectile.velocity <= 0) {
                                projectile.rising = false;
                            }
                        } else {
                            projectile.velocity += projectile.gravity;
                            projectile.y += projectile.velocity;
                            // The floor is y 295; the shot is clamped there and explodes.
                            if (projectile.y >= 295) {
                                projectile.y = 295;
                                projectile.exploding = true;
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

    /**
     * Moves a straight shot one step in one of eight directions; vertical motion uses velocity and
     * horizontal motion uses step. Shots stay within x 0–230 and y 0–290: a move that would leave
     * that area marks the shot done instead.
     */
    void moveShot(Shot projectile) {
        if (!projectile.done) {
            switch (projectile.dir) {
                case 0: // UP
                    if (projectile.y >= projectile.velocity) {
                        projectile.y -= projectile.velocity;
                    } else {
                        projectile.done = true;
                    }
                    break;
                case 1: // DOWN
                    if (projectile.y <= 290 - projectile.velocity) {
                        projectile.y += projectile.velocity;
                    } else {
                        projectile.done = true;
                    }
                    break;
                case 2: // LEFT
                    if (projectile.x >= projectile.step) {
                        projectile.x -= projectile.step;
                    } else {
                        projectile.done = true;
                    }
                    break;
                case 3: // RIGHT
                    if (projectile.x <= 230 - projectile.step) {
                        projectile.x += projectile.step;
                    } else {
                        projectile.done = true;
                    }
                    break;
                case 4: // UP_LEFT
                    if (projectile.y >= projectile.velocity && projectile.x >= projectile.step) {
                        projectile.y -= projectile.velocity;
                        projectile.x -= projectile.step;
                    } else {
                        projectile.done = true;
                    }
                    break;
                case 5: // DOWN_LEFT
                    if (projectile.y <= 290 - projectile.velocity && projectile.x >= projectile.step) {
                        projectile.y += projectile.velocity;
                        projectile.x -= projectile.step;
                    } else {
                        projectile.done = true;
                    }
                    break;
                case 6: // UP_RIGHT
                    if (projectile.y >= projectile.velocity && projectile.x <= 230 - projectile.step) {
                        projectile.y -= projectile.velocity;
                        projectile.x += projectile.step;
                    } else {
                        projectile.done = true;
                    }
                    break;
                case 7: // DOWN_RIGHT
                    if (projectile.y <= 290 - projectile.velocity && projectile.x <= 230 - projectile.step) {
                        projectile.y += projectile.velocity;
                        projectile.x += projectile.step;
                    } else {
                        projectile.done = true;
                    }
                    break;
                default:
                    break;
            }
            // The frame advances on every call for a live shot, including the call that just
            // marked it done.
            advanceShotFrame(projectile);
        }
    }

    void advanceShotFrame(Shot projectile) {
        // Kinds 0, 2 and 4 flip between frames 0 and 1 every third call: frameTimer runs 0, 1, 2,
        // and on the call after 2 it resets and the frame toggles.
        switch (projectile.kind) {
            case 0:
            case 2:
            case 4: // two-frame animation, switching every third tick
                if (projectile.frameTimer < 2) {
                    projectile.frameTimer++;
                } else {
                    projectile.frameTimer = 0;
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
    // Hitboxes & collisions
    // ================================================================

    void updateHitbox(Actor actor, SpriteSheet sheet) {
        // Copy hitbox from current frame
        int frameIdx;
        // Idle ordinary enemies (state 0, neither the player nor the boss) use a fixed pose, 11
        // when facing left and 4 otherwise, so their hitbox does not change with animation. Every
        // other actor uses its current pose and frame.
        if (actor != battleField.player && actor != boss.actor && actor.state == 0) {
            if (actor.facingLeft) {
                frameIdx = sheet.poses[11].frames[0];
            } else {
                frameIdx = sheet.poses[4].frames[0];
            }
        } else {
            frameIdx = sheet.poses[actor.pose].frames[actor.animFrame];
        }

        // The frame's box gives width and height in right and bottom, and offsets from the actor's
        // position in left and top.
        actor.hitWidth = sheet.cells[frameIdx].box.right;
        actor.hitHeight = sheet.cells[frameIdx].box.bottom;
        actor.hitX = actor.x + sheet.cells[frameIdx].box.left;
        actor.hitY = actor.y + sheet.cells[frameIdx].box.top;
    }

    void releaseSheet(SpriteSheet sheet) {
        // Drops only the sheet's cached data; its poses and cells remain.
        sheet.cache = null;
    }

    boolean hitsActor(Shot projectile, Actor e) {
        // Treats the shot as a 10×10 box at (x, y) and tests overlap with the actor's hitbox using
        // strict comparisons, so boxes that only touch do not count. A shot at x 90 against hitX
        // 100 gives 100 > 100, which is false.
        if (projectile.x + 10 > e.hitX && projectile.x < e.hitX + e.hitWidth && projectile.y + 10 > e.hitY
                && projectile.y < e.hitY + e.hitHeight) {
            return true;
        }
        return false;
    }

    boolean overlaps(Actor a, Actor b) {
        // Axis-aligned overlap of the two hitboxes, strict on all four sides.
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
        // Only kinds 0, 2 and 4 can hit another shot; both shots are treated as 10×10 boxes.
        switch (projectile.kind) {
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
        // Same test as hitsActor, but with a 48×48 box at the shot's position, giving a wider
        // reach.
        if (projectile.x + 48 > target.hitX && projectile.y + 48 > target.hitY
                && projectile.x < target.hitX + target.hitWidth
                && projectile.y < target.hitY + target.hitHeight) {
            return true;
        }
        return false;
    }

    // ================================================================
    // Items and hits
    // ================================================================

    void maybeDropItem(Actor enemy) {
        // A drop happens only when no boss item is falling, drops are not held, and
        // GraphicsUtil.randomInt(0, 9) returns 0. counters[2] then restarts the item's ground
        // lifetime.
        if (!itemFalling && !holdDrops && GraphicsUtil.randomInt(0, 9) == 0) {
            itemOnGround = true;
            counters[2] = 0;

            if (battleField.player.hitPoints < 5) {
                itemKind = 5;
            } else {
                itemKind = 5;
            }
            // x is clamped to 224 so the 16-px icon stays inside the 240-px screen; y 284 puts the
            // item on the ground.
            itemX = enemy.x < 224 ? enemy.x : 224;
            itemY = 284;
        }
    }

    void checkItemPickup(Actor player) {
        // Treats the item as a 16×16 box. A pick-up scores 10 and starts the fly-to-HUD animation
        // from the item's position, reusing counters[2] as its timer.
        if (itemOnGround && itemX + 16 > player.hitX && itemX < player.hitX + player.hitWidth &&
                itemY + 16 > player.hitY && itemY < player.hitY + player.hitHeight) {
            itemOnGround = false;
            itemPicked = true;
            score += 10;
            counters[2] = 0;
            pickedX = itemX;
            pickedY = itemY;
            switch (itemKind) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // Weapon items set weapon to the item kind with 30 − 5·kind shots, so kind 1
                    // gives 25 and kind 5 gives 5.
                    weapon = itemKind;
                    ammo = (byte) (30 - itemKind * 5);
                    break;
                case 6:
                    // Speed is only doubled once; another speed item just restarts the 120-frame
                    // timer in counters[1].
                    if (!speedDoubled) {
                        player.speed <<= 1;
                        speedDoubled = true;
                    }
                    counters[1] = 0;
                    break;
                case 7:
                    // Hit points are capped at 5, the number of HUD health slots.
                    if (player.hitPoints < 5) {
                        player.hitPoints++;
                    }
                    break;
                case 8:
                    player.lives++;
                    break;
                default:
                    break;
            }
        }
    }

    void hurtByShot(Shot projectile) {
        // battleField.blinking blocks further damage while it is set. Each hit removes one hit
        // point, and a hit at 1 hit point sets 0 and moves to state 9.
        if (battleField.blinking == false) {
            battleField.blinking = true;
            if (battleField.player.hitPoints > 1) {
                battleField.player.hitPoints -= 1;
                if (battleField.player.lives > 0 && battleField.player.hitPoints == 0) {
                    if (battleField.player.x > projectile.x) {
                        battleField.player.facingLeft = false;
                    }else {
                        battleField.player.facingLeft = true;
                    }
                }
            } else {
                battleField.player.hitPoints = 0;
                setState((byte) 9);
            }
        }
    }

    void hurtByEnemy(Actor enemy) {
        // integrity gate
        if (aiGate != hashString(encodedStrings[11]) - clockBase) {
            // Same damage rule as hurtByShot, behind the entry-11 gate; on a mismatch, contact
            // with enemies never hurts.
            return;
        }
        if (battleField.blinking == false) {
            battleField.blinking = true;
            if (battleField.player.hitPoints > 1) {
                battleField.player.hitPoints -= 1;
                if (battleField.player.lives > 0 && battleField.player.hitPoints == 0) {
                    if (battleField.player.x > enemy.x) {
                        battleField.player.facingLeft = false;
                    }else {
                        battleField.player.facingLeft = true;
                    }
                }
            } else {
                battleField.player.hitPoints = 0;
                setState((byte) 9);
            }
        }
    }

    // ================================================================
    // Music
    // ================================================================

    void startMusic() {
        // integrity gate
        if (musicGate != hashString(encodedStrings[6]) - clockBase) {
            // On a gate mismatch no music starts. Otherwise a new MidiPlayer on /1.mid becomes
            // audioManager; any failure is printed and the game carries on without music.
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
        if (seedConstant9 != hashString(encodedStrings[9]) - clockBase) {
            // On a gate mismatch the player is left running; otherwise it is released and cleared,
            // and nothing happens when audioManager is already null.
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
        // One frame of logic for the current state. States with no case here (2, 3, 4, 11, 12, 13,
        // 16, 17) only react to input.
        switch (state) {
            case 0:
                // Splash screen: wait 40 frames then go to loading
                if (counters[0] < 40) {
                    // The splash lasts 40 frames, about 2.5 s at 64 ms. The image loads on frame 0
                    // and the list arrows on frame 20, which spreads the loading work out.
                    if (counters[0] == 0) {
                        // Load the splash image
                        splashImage = GraphicsUtil.loadImage("/cp.png");
                    } else if (counters[0] == 20 && arrowImages == null) {
                        arrowImages = new Image[2];
                        for (int ii = 0; ii < 2; ii++) {
                            arrowImages[ii] = GraphicsUtil.loadImage("/arrow" + ii + ".png");
                        }
                    }
                    counters[0]++;
                } else {
                    // Leaving the splash drops its image, loads the loading animation and tells
                    // state 6 to start loading.
                    counters[0] = 0;
                    splashImage = null;
                    loadingImage = GraphicsUtil.loadImage("/load.png");

                    loadPending = true;
                    setState((byte) 6);
                }
                break;

            case 1:
                // Animate title screen
                if (!introDone) {
                    // The intro runs 31 frames (counters[0] from 0 to 30); paintTitle uses the
                    // count to slide the covers in.
                    if (counters[0] < 30) {
                        counters[0]++;
                    } else {
                        counters[0] = 0;
                        introDone = true;
                    }
                } else {
                    // counters[1] cycles 0–3 for the pointer animation. A cursor change spins for
                    // six frames, and the menu accepts no choice until the spin ends.
                    if (counters[1] < 3) {
                        counters[1]++;
                    } else {
                        counters[1] = 0;
                    }
                    if (cursorSpinning) {
                        if (counters[0] < 5) {
                            counters[0]++;
                        } else {
                            counters[0] = 0;
                            cursorSpinning = false;
                        }
                    }
                }
                break;

            case 5:
                // Scroll story text
                story.scroll();
                break;

            case 6:
                // Loading phase: cycle the animation timer and start loading once
                if (counters[0] < 6) {
                    counters[0]++;
                } else {
                    counters[0] = 0;
                }
                // loadPending ensures only one StateTicker thread starts per visit to state 6.
                if (loadPending) {
                    new Thread(new StateTicker(this)).start();
                    loadPending = false;
                }
                break;

            case 7:
            case 8:
            case 9:
                // On normal levels the wave ends when kills reaches killTarget. On every seventh
                // level the boss must be in state 5, playerView.shots must be empty, and no item
                // may be on the ground, falling or flying to the HUD before the stage moves to
                // state 15.
                if (!levelIntro) {
                    if (level % 7 != 0) {
                        if (kills == killTarget) {
                            levelIntro = true;
                            // Raising the level also turns levelIntro on, which shows the banner
                            // and spawns the next wave after it.
                            level++;
                            kills = 0;
                        }
                    } else if (boss.actor.state == 5 && playerView.shots.size() == 0 && !itemOnGround
                            && !itemFalling && itemPicked == false) {
                        // Every seventh wave ends once the boss is down and the field is clear
                        boss.release();
                        kills = 0;
                        setState((byte) 15);
                    }
                } else {
                    // The banner lasts 11 frames. Then the wave spawns, and on levels 7, 14 and 21
                    // the boss stage is set up.
                    if (counters[0] < 10) {
                        counters[0]++;
                    } else {
                        counters[0] = 0;
                        levelIntro = false;
                        playerView.spawnWave();
                        if (level % 7 == 0) {
                            boss.initStage();
                        }

                    }
                }
                if (itemFalling) {
                    // A boss item falls 4 px per frame until it passes y 280, then lands at 284
                    // and starts its ground lifetime.
                    if (itemY <= 280) {
                        itemY += 4;
                    } else {
                        itemY = 284;
                        itemFalling = false;
                        itemOnGround = true;
                        itemX = boss.actor.x;
                    }
                }
                if (itemOnGround) {
                    // A ground item lasts 41 frames; paintGame makes it blink from count 30 on.
                    if (counters[2] < 40) {
                        counters[2]++;
                    } else {
                        counters[2] = 0;
                        itemOnGround = false;
                    }
                }

                if (itemPicked) {
                    // The picked item slides 10 px per frame toward the HUD slot at x 154 and
                    // snaps there once it is within 144–164: from x 40 it goes 50, 60, …, 140, 150
                    // and then 154. It then shrinks for 8 frames while drifting down one pixel per
                    // frame.
                    if (pickedX > 164) {
                        pickedX -= 10;
                    } else if (pickedX < 144) {
                        pickedX += 10;
                    } else {
                        pickedX = 154;
                        if (counters[2] < 8) {
                            counters[2]++;
                            pickedY++;
                        } else {
                            counters[2] = 0;
                            itemPicked = false;
                        }
                    }
                }

                // Speed powerup countdown
                if (speedDoubled) {
                    // The speed boost lasts 121 frames, then the speed is halved back.
                    if (counters[1] < 120) {
                        counters[1]++;
                    } else {
                        counters[1] = 0;
                        speedDoubled = false;
                        battleField.player.speed >>= 1;
                    }
                }

                // Per-frame update of the regular enemies
                playerView.updateFrame();
                // Per-frame update of the boss
                boss.update();
                // Per-frame update of the player and the shots
                battleField.update();

                break;

            case 10:
                // During the boss dialogue the boss and the battlefield still update; state 15
                // updates only the battlefield.
                boss.update();
                // falls through
            case 15:
                battleField.update();
                break;

            case 14:
                // After 30 frames switch to state 16 and toggle the difficulty
                playerView.updateFrame();
                boss.update();
                // The lose screen holds for 31 frames, then opens the continue offer (subState 2)
                // and flips difficulty.
                if (counters[4] < 30) {
                    counters[4]++;
                } else {
                    counters[4] = 0;
                    setState((byte) 16);
                    subState = 2;
                    difficulty = (byte) (difficulty == 1 ? 0 : 1);
                }
                break;
            case 18:
                // Hell-mode confirm: key 9 turns hell mode on and key 10 declines, and both start
                // play in state 8. handleKeys runs first each frame and handles the same keys for
                // this state.
                if (KeyState.consumeKey(9, true)) {
                    hellMode = true;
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

	void paintScreen(Graphics g) {
		// Resets the font and clears the fixed 240×320 area, then draws the current state. The
		// anchor numbers are MIDP Graphics constants: 3 is HCENTER|VCENTER, 20 TOP|LEFT, 36
		// BOTTOM|LEFT and 40 BOTTOM|RIGHT.
		g.setFont(KeyState.smallFont);
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		switch (state) {
			case 0:
				paintSplash(g);
				break;
			case 1:
				paintTitle(g);
				break;
			case 2:
				paintList(g, helpLines, 12);
				break;
			case 3:
				paintList(g, aboutLines, 12);
				break;
			case 4:
				paintMusicOption(g);
				break;
			case 5:
				// Story screen: the text in the upper area, then soft-key labels along the bottom,
				// whose sides swap when KeyState.softKeysSwapped() is true.
				story.paint(g, 5, 20, -1, 6262136);
				g.setColor(-1);
				// Clips to the bottom text row so the labels cannot draw over the story.
				g.setClip(0, 318 - fontHeight, 240, fontHeight);
				if (story.scrolling) {
					if (KeyState.softKeysSwapped()) {
						g.drawString("暂停", 238, 318, 40);
					} else {
						g.drawString("暂停", 2, 318, 36);
					}
				} else if (KeyState.softKeysSwapped()) {
					g.drawString("滚动", 238, 318, 40);
				} else {
					g.drawString("滚动", 2, 318, 36);
				}
				if (KeyState.softKeysSwapped()) {
					g.drawString("跳过", 2, 318, 36);
				} else {
					g.drawString("跳过", 238, 318, 40);
				}
				break;
			case 6:
				paintLoading(g);
				break;
			case 7:
			case 8:
			case 9:
				paintGame(g);
				// While battleField.specialActive is set in state 7, the whole screen flashes
				// white on even values of battleField.counters[0].
				if (battleField.specialActive && state == 7) {
					g.setClip(0, 0, 240, 320);
					if ((battleField.counters[0] % 2) == 0) {
						g.setColor(-1);
						g.fillRect(0, 0, 240, 320);
					}
				}
				break;
			case 10:
				paintGame(g);
				// 绘制弹出方框
				drawFrame(g, 0, 30, 8, 8, 30, 6);
				// The 30×6 frame of 8-px cells drawn above is 240×48 at y 30, the same area
				// handleTap treats as the dialogue button.
				paintDialog(g, 30, 48, 12);
				break;
			case 11:
				highScores.drawScoreTable(g, letterImage, numberImage);
				g.setColor(-1);
				g.setClip(0, 318 - fontHeight, 240, fontHeight);
				if (KeyState.softKeysSwapped()) {
					g.drawString("返回", 2, 318, 36);
				} else {
					g.drawString("确定", 2, 318, 36);
				}
				if (KeyState.softKeysSwapped()) {
					g.drawString("确定", 238, 318, 40);
				} else {
					g.drawString("返回", 238, 318, 40);
				}
				break;
			case 12:
				paintPauseMenu(g);
				break;
			case 13:
				// The win screen draws no enemies or boss.
				paintBackground(g);
				paintHud(g);
				paintWeaponIcon(g);
				paintAmmo(g);
				paintScore(g);
				paintWinImage(g);
				break;
			case 14:
				// The lose screen still shows the enemies and the boss under its image.
				paintBackground(g);
				playerView.paint(g);
				boss.paint(g);
				paintHud(g);
				paintWeaponIcon(g);
				paintAmmo(g);
				paintScore(g);
				paintLoseImage(g);
				break;
			case 15:
				paintBackground(g);
				battleField.render(g);
				paintHud(g);
				paintWeaponIcon(g);
				paintAmmo(g);
				paintScore(g);
				break;
			case 16:
				// The offer text for subState is drawn with only a confirm label; the cancel key
				// still works.
				paintList(g, offerTexts[subState], 12);
				g.setClip(0, 318 - fontHeight, 240, fontHeight);
				if (KeyState.softKeysSwapped()) {
					g.drawString(" 确定", 238, 318, 40);
				} else {
					g.drawString(" 确定", 2, 318, 36);
				}
				break;
			case 17:
				paintGame(g);
				paintItemPanel(g);
				break;
			case 18:
				paintChallengeConfirm(g);
				break;
			default:
				break;
		}
	}

	void paintSplash(Graphics g) {
		// White screen with cp.png centred; it stays blank until the image loads on splash frame
		// 0.
		g.setColor(-1);
		g.fillRect(0, 0, 240, 320);
		if (splashImage != null) {
			g.drawImage(splashImage, 120, 160, 3);
		}
	}

	void paintTitle(Graphics g) {
		// During the intro, counters[0] drives three layers. Cover 0 rises 43 px per frame from
		// 321 to 63 over frames 0–6; cover 1 drops in steps −180, −70, 8, −4, 0 for a small
		// bounce; cover 2 slides in through 192, 130, 149, 120.
		paintBackground(g);
		if (!introDone) {
			if (counters[0] < 7) {
				cover0Y = 321 - counters[0] * 43;
			} else {
				if (counters[0] < 13) {
					cover1Y = -180;
				} else {
					if (counters[0] < 15) {
						cover1Y = -70;
					} else {
						if (counters[0] < 17) {
							cover1Y = 8;
						} else {
							if (counters[0] < 19) {
								cover1Y = -4;
							} else {
								if (counters[0] < 21) {
									cover1Y = 0;
								} else {
									if (counters[0] < 23) {
										cover2X = 192;
									} else {
										if (counters[0] < 25) {
											cover2X = 130;
										} else {
											if (counters[0] < 27) {
												cover2X = 149;
											} else if (counters[0] < 29) {
												cover2X = 120;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Each layer is drawn through a clip the size of its image area, which drawClipped then
		// leaves set.
		drawClipped(g, covers[0], 0, cover0Y, 0, 0, 240, 257);
		drawClipped(g, covers[1], 160, cover1Y, 0, 0, 90, 320);
		drawClipped(g, covers[2], cover2X, 152, 0, 0, 101, 78);
		// Cover 3 appears near the end of the intro and then stays.
		if (counters[0] > 28 || introDone) {
			drawClipped(g, covers[3], 29, 197, 0, 0, 80, 32);
		}
		if (introDone) {
			// While spinning, the menu shows row 120 for three frames and then row 140; otherwise
			// row cursor·20 shows the selected entry.
			if (cursorSpinning) {
				if ((counters[0] / 3) == 0) {
					drawClipped(g, menuImage, 49, 262, 0, 120, 78, 20);
				} else {
					drawClipped(g, menuImage, 49, 262, 0, 140, 78, 20);
				}
			} else {
				drawClipped(g, menuImage, 49, 262, 0, (cursor * 20), 78, 20);
			}
			// Pointer frames: counters[1] (0–3) shifted right once gives frames 0, 0, 1, 1 of 12
			// px each, drawn to the left and right of the menu.
			drawClipped(g, pointImage, 30, 266, (counters[1] >> 1) * 12, 0, 12, 12);
			drawClipped(g, pointImage, 134, 266, (counters[1] >> 1) * 12, 0, 12, 12);
		}
	}

	void paintMusicOption(Graphics g) {
		g.setColor(-1);
		g.setClip(0, 0, 240, 320);
		// Shows the music setting, with the left key labelled to toggle it and the right key to go
		// back; the sides swap when the soft keys are swapped.
		if (musicOn) {
			g.drawString("音乐:开", (240 - charWidth * 4) >> 1, 160, 20);
			if (KeyState.softKeysSwapped()) {
				g.drawString("关闭", 238, 318, 40);
			} else {
				g.drawString("关闭", 2, 318, 36);
			}
		} else {
			g.drawString("音乐:关", (240 - charWidth * 4) >> 1, 160, 20);
			if (KeyState.softKeysSwapped()) {
				g.drawString("打开", 238, 318, 40);
			} else {
				g.drawString("打开", 2, 318, 36);
			}
		}
		if (KeyState.softKeysSwapped()) {
			g.drawString("返回", 2, 318, 36);
		} else {
			g.drawString("返回", 238, 318, 40);
		}
	}

	void paintLoading(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		// Draws frame counters[0] of the 38×40 loading strip, centred horizontally at 101 (240 −
		// 38 = 202, halved).
		drawClipped(g, loadingImage, 101, 140, 38 * counters[0], 0, 38, 40);
		// Resets the clip left by drawClipped before drawing text.
		g.setClip(0, 0, 240, 320);
		GraphicsUtil.drawOutlinedString(g, "载入中...", (240 - (charWidth << 2)) >> 1, 240, -1, 6262136);
	}

	void paintChallengeConfirm(Graphics g) {
		g.setColor(-1);
		g.setClip(0, 0, 240, 320);
		// Centres a nine-glyph line using charWidth.
		g.drawString("是否挑战地狱模式", (240 - 9 * charWidth) >> 1, 160, 20);
		if (KeyState.softKeysSwapped()) {
			g.drawString("否", 2, 318, 36);
			g.drawString("是", 238, 318, 40);
		} else {
			g.drawString("是", 2, 318, 36);
			g.drawString("否", 238, 318, 40);
		}
	}

	void paintPauseMenu(Graphics g) {
		// Draws the panel, then the highlighted row: source rows are 24 px apart in
		// systemMenuImages[1] and are drawn at pauseItemY[cursor].
		drawClipped(g, systemMenuImages[0], 73, 88, 0, 0, 94, 144);
		drawClipped(g, systemMenuImages[1], 81, pauseItemY[cursor], 0, 24 * cursor, 78, 20);
	}

	void paintGame(Graphics g) {
		// 校验不通过时不绘制
		if (seedConstant3 != hashString(encodedStrings[3]) - clockBase) {
			// On an entry-3 gate mismatch nothing is drawn, and the screen stays black from
			// paintScreen.
			return;
		}
		// Draw order sets the layering: backdrop and HUD first, then the boss, enemies, dropped
		// item, battlefield, the item flying to the HUD, the level banner, and the item label
		// last.
		paintBackground(g);
		paintHud(g);
		paintWeaponIcon(g);
		paintAmmo(g);
		paintScore(g);
		boss.paint(g);
		playerView.paint(g);
		if (itemOnGround || itemFalling) {
			// In the last 10 counts of its lifetime, the item shows only on odd counts, so it
			// blinks.
			if (counters[2] < 30 || counters[2] % 2 == 1) {
				GraphicsUtil.drawTransformedRegion(g, itemIcons, itemKind * 16, 0, 16, 16, Sprite.TRANS_NONE, itemX, itemY);
			}
		}
		battleField.render(g);
		if (itemPicked) {
			// At the HUD slot (x 154) the clip shrinks by counters[2] on each side, so at count 4
			// only the middle 8×8 shows. Elsewhere the full 16×16 cell shows.
			if (pickedX + 8 == 162) {
				g.setClip(pickedX + counters[2], pickedY + counters[2], 16 - (counters[2] << 1), 16 - (counters[2] << 1));
			} else {
				g.setClip(pickedX, pickedY, 16, 16);
			}
			// Shifting the strip left by itemKind·16 puts that kind's cell inside the clip.
			g.drawImage(itemIcons, pickedX - itemKind * 16, pickedY, 0);
		}
		if (levelIntro) {
			paintLevelBanner(g);
		}
		// The item label sits on the left or right above the bottom row, depending on
		// KeyState.itemLabelRight().
		if (KeyState.itemLabelRight()) {
			g.setClip(238 - (charWidth << 1), 298 - fontHeight, charWidth << 1, fontHeight);
			GraphicsUtil.drawOutlinedString(g, "道具", 238 - (charWidth << 1), 298 - fontHeight, -1, 6262136);
		} else {
			g.setClip(2, 298 - fontHeight, charWidth << 1, fontHeight);
			GraphicsUtil.drawOutlinedString(g, "道具", 2, 298 - fontHeight, -1, 6262136);
		}
	}

	void paintBackground(Graphics g) {
		// Platforms are drawn only on levels below 8 and never on the title; the right half is the
		// left half mirrored.
		g.drawImage(background, 0, 0, 0);
		if (level < 8 && state != 1) {
			GraphicsUtil.drawTransformedRegion(g, platformImage, 0, 0, 120, 144, Sprite.TRANS_NONE, 0, 153);
			GraphicsUtil.drawTransformedRegion(g, platformImage, 0, 0, 120, 144, Sprite.TRANS_MIRROR, 120, 153);
		}
	}

	void paintItemPanel(Graphics g) {
		// Two 8×3-cell frames (64×24 each) at the top right; the selected item (subState 0 or 1)
		// is drawn in red.
		drawFrame(g, 176, 0, 8, 8, 8, 3);
		drawFrame(g, 176, 24, 8, 8, 8, 3);
		g.setClip(176, 0, 64, 48);
		if (subState == 0) {
			// (24 − fontHeight) >> 1 centres the text in the first 24-px row, because − binds
			// tighter than >>. With a 16-px font that gives y 4, and the second line goes at 36 −
			// 8 = 28.
			GraphicsUtil.drawOutlinedString(g, "散射飞镖", 208 - (charWidth << 1), 24 - fontHeight >> 1, 0xFF0000, 6262136);
			GraphicsUtil.drawOutlinedString(g, "轰天雷", 208 - (charWidth * 3 >> 1), 36 - (fontHeight >> 1), -1, 6262136);
		} else {
			GraphicsUtil.drawOutlinedString(g, "散射飞镖", 208 - (charWidth << 1), 24 - fontHeight >> 1, -1, 6262136);
			GraphicsUtil.drawOutlinedString(g, "轰天雷", 208 - (charWidth * 3 >> 1), 36 - (fontHeight >> 1), 0xFF0000, 6262136);
		}
	}

	/**
	 * Draws a nine-slice box of cols × rows cells from dialogFrameImage, whose first three cells
	 * are corner, fill and edge. Edges and corners are those cells rotated or mirrored, and three
	 * corners are drawn last so they cover where the edges overlap.
	 */
	private void drawFrame(Graphics g, int x, int y, int cellW, int cellH, int cols,
			int rows) {
		GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, 0, 0, cellW, cellH, Sprite.TRANS_NONE, x, y);
		for (int col = 0; col < cols; col++) {
			GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, cellW << 1, 0, cellW, cellH, Sprite.TRANS_NONE, x + ((col + 1) * cellW), y);
			GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, cellW << 1, 0, cellW, cellH, Sprite.TRANS_MIRROR_ROT180, x + ((col + 1) * cellW), y + ((rows - 1) * cellH));
		}
		for (int row = 0; row < rows - 2; row++) {
			GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, cellW << 1, 0, cellW, cellH, Sprite.TRANS_ROT270, x, y + ((row + 1) * cellH));
			GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, cellW << 1, 0, cellW, cellH, Sprite.TRANS_ROT90, x + ((cols - 1) * cellW), y + ((row + 1) * cellH));
		}
		for (int col = 0; col < cols - 2; col++) {
			for (int row = 0; row < rows - 2; row++) {
				GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, cellW, 0, cellW, cellH, Sprite.TRANS_NONE, x + ((col + 1) * cellW), ((row + 1) * cellH) + y);
			}
		}
		GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, 0, 0, cellW, cellH, Sprite.TRANS_MIRROR_ROT180, x, y + ((rows - 1) * cellH));
		GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, 0, 0, cellW, cellH, Sprite.TRANS_MIRROR, x + ((cols - 1) * cellW), y);
		GraphicsUtil.drawTransformedRegion(g, dialogFrameImage, 0, 0, cellW, cellH, Sprite.TRANS_ROT180, x + ((cols - 1) * cellW), y + ((rows - 1) * cellH));
	}

	/**
	 * Draws the w×h area at (srcX, srcY) of image at (x, y) by clipping to the target and
	 * offsetting the whole image. The clip is left set, so later draws must set their own.
	 */
	public static void drawClipped(Graphics g, Image image, int x, int y,
			int srcX, int srcY, int w, int h) {
		g.setClip(x, y, w, h);
		g.drawImage(image, x - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws a non-negative value using 9×11 glyphs from numberImage, with digit d at source x 9·d,
	 * rightmost digit first. For 305 it draws 5 at x+18, 0 at x+9 and 3 at x. Values of 1,000,000
	 * or more draw nothing.
	 */
	void drawNumber(Graphics g, int value, int x, int y) {
		if (value < 10) {
			drawClipped(g, numberImage, x, y, value * 9, 0, 9, 11);
		} else if (value < 100) {
			drawClipped(g, numberImage, x + 9, y, value % 10 * 9, 0, 9, 11);
			drawClipped(g, numberImage, x, y, value / 10 * 9, 0, 9, 11);
		} else if (value < 1000) {
			drawClipped(g, numberImage, x + 18, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, numberImage, x + 9, y, value / 10 % 10 * 9,
					0, 9, 11);
			drawClipped(g, numberImage, x, y, value / 100 * 9, 0, 9, 11);
		} else if (value < 10000) {
			drawClipped(g, numberImage, x + 27, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, numberImage, x + 18, y, value / 10 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x + 9, y, value / 100 % 10 * 9,
					0, 9, 11);
			drawClipped(g, numberImage, x, y, value / 1000 * 9, 0, 9, 11);
		} else if (value < 100000) {
			drawClipped(g, numberImage, x + 36, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, numberImage, x + 27, y, value / 10 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x + 18, y, value / 100 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x + 9, y, value / 1000 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x, y, value / 10000 * 9, 0, 9, 11);
		} else if (value < 1000000) {
			drawClipped(g, numberImage, x + 45, y, value % 10 * 9, 0,
					9, 11);
			drawClipped(g, numberImage, x + 36, y, value / 10 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x + 27, y, value / 100 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x + 18, y, value / 1000 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x + 9, y, value / 10000 % 10
					* 9, 0, 9, 11);
			drawClipped(g, numberImage, x, y, value / 100000 * 9, 0, 9, 11);
		}
	}

	void paintWeaponIcon(Graphics g) {
		// weapon indexes the 16-px cells of itemIcons, the same cells that item kinds use.
		GraphicsUtil.drawTransformedRegion(g, itemIcons, weapon * 16, 0, 16, 16, Sprite.TRANS_NONE, 18, 303);
	}

	void paintAmmo(Graphics g) {
		// Weapon 0 shows the sign image instead of a count.
		if (weapon == 0) {
			g.setClip(48, 305, 15, 9);
			g.drawImage(signImage, 48, 305, 0);
		} else {
			drawNumber(g, ammo, 48, 305);
		}
	}

	void paintHud(Graphics g) {
		// Five health slots of 26 px each. For every missing hit point a block covers one slot
		// from the right, at 136 − 26·k, so with 3 hit points the blocks go at 136 and 110.
		g.setClip(0, 0, 166, 32);
		g.drawImage(playerHeadImage, 0, 0, 0);
		if (battleField.player.hitPoints < 5) {
			for (int slot = 0; slot < 5 - battleField.player.hitPoints; slot++) {
				g.setClip(136 - slot * 26, 4, 26, 5);
				g.drawImage(blockImage, 136 - slot * 26, 4, 0);
			}
		}
		// With one hit point left, counters[3] flips on each paint, and the last slot at x 32 is
		// filled white every other frame.
		if (battleField.player.hitPoints == 1) {
			// 最后一格闪烁
			counters[3] = (byte) (counters[3] == 0 ? 1 : 0);
			if (counters[3] == 0) {
				g.setColor(-1);
				g.setClip(32, 4, 26, 5);
				g.fillRect(32, 4, 26, 5);
			}
		}
		drawNumber(g, battleField.player.lives, 36, 16);
		// The speed icon is cell 6 (96 / 16) of itemIcons, the same cell as the speed item.
		if (speedDoubled) {
			GraphicsUtil.drawTransformedRegion(g, itemIcons, 96, 0, 16, 16, Sprite.TRANS_NONE, 220, 4);
		}
	}

	void paintScore(Graphics g) {
		drawNumber(g, score, 172, 305);
	}

	void paintDialog(Graphics g, int top, int height, int columns) {
		g.setClip(0, top, 240, height);
		// Shows lines dialogScroll and dialogScroll + 1, coloured by
		// GameStage.speakers[dialogScroll] ("0", "1" or "2"); any other value leaves that line
		// undrawn.
		if (dialogScroll < dialogLines.length) {
			if (GameStage.speakers[dialogScroll].equals("0")) {
				// The top line goes at top + (height − 2·fontHeight)/3 and the second at top +
				// 2·(height − 2·fontHeight)/3 + fontHeight, leaving three equal gaps. Height 48
				// with a 12-px font gives offsets 8 and 28.
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll], 240 - columns * charWidth >> 1, top + (height - (fontHeight << 1)) / 3, -1, 6262136);
			} else if (GameStage.speakers[dialogScroll].equals("1")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll], 240 - columns * charWidth >> 1, top + (height - (fontHeight << 1)) / 3, 9546, 8700910);
			} else if (GameStage.speakers[dialogScroll].equals("2")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll], 240 - columns * charWidth >> 1, top + (height - (fontHeight << 1)) / 3, 14075590, 6507140);
			}
		}
		// The second line is drawn only if it exists, and takes its colour from the first line's
		// speaker.
		if (dialogScroll < dialogLines.length - 1) {
			if (GameStage.speakers[dialogScroll].equals("0")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll + 1], 240 - columns * charWidth >> 1, top + (height - (fontHeight << 1) << 1) / 3 + fontHeight, -1, 6262136);
			} else if (GameStage.speakers[dialogScroll].equals("1")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll + 1], 240 - columns * charWidth >> 1, top + (height - (fontHeight << 1) << 1) / 3 + fontHeight, 9546, 8700910);
			} else if (GameStage.speakers[dialogScroll].equals("2")) {
				GraphicsUtil.drawOutlinedString(g, dialogLines[dialogScroll + 1], 240 - columns * charWidth >> 1, top + (height - (fontHeight << 1) << 1) / 3 + fontHeight, 14075590,
						6507140);
			}
		}
	}

	void paintList(Graphics g, String[] lines, int columns) {
		// Shows page `page` of lines, 13 lines per page, in a box `columns` glyphs wide centred on
		// screen, with arrows when there are more pages.
		int left = 240 - columns * charWidth >> 1;
		int top = 320 - 13 * fontHeight >> 1;
		// Records the arrow positions for handleTap.
		leftArrowX = left + 3;
		rightArrowX = left + 5 + 9;
		g.setClip(left, top, (columns + 1) * charWidth, 13 * fontHeight);
		// 每页 13 行
		for (int row = 0; row < 13; row++) {
			if (row + 13 * page < lines.length) {
				GraphicsUtil.drawOutlinedString(g, lines[row + 13 * page], left, top + row * fontHeight, -1, 6262136);
			}
		}
		// A next-page arrow shows while page < lines.length / 13. The 10 help lines give 0, so it
		// never shows for them.
		if (page < lines.length / 13) {
			g.setClip(left + 9 + 5, arrowY, 9, 6);
			g.drawImage(arrowImages[1], left + 9 + 5, arrowY, 0);
		}
		if (page > 0) {
			g.setClip(left + 3, arrowY, 9, 6);
			g.drawImage(arrowImages[0], left + 3, arrowY, 0);
		}
		// The Back label goes bottom-left or bottom-right depending on the soft-key layout,
		// matching the area handleTap tests.
		if (KeyState.softKeysSwapped()) {
			g.setClip(2, 318 - fontHeight, 2 * charWidth, fontHeight);
			g.drawString("返回", 2, 318, 36);
		} else {
			g.setClip(238 - 2 * charWidth, 318 - fontHeight, 2 * charWidth, fontHeight);
			g.drawString("返回", 238, 318, 40);
		}
	}

	void paintLevelBanner(Graphics g) {
		// Draws "LEVEL n" in the large font, centred on screen; the font stays set until
		// paintScreen resets it on the next frame.
		g.setFont(KeyState.largeFont);
		g.setColor(-1);
		g.setClip(0, 0, 240, 320);
		g.drawString("LEVEL  " + level,
				240 - KeyState.largeFont.stringWidth("LEVEL  " + level) >> 1,
				320 - KeyState.largeFont.getHeight() >> 1, 0);
	}

	void paintLoseImage(Graphics g) {
		// Draws the image centred on the screen (anchor 3).
		g.setClip(0, 0, 240, 320);
		g.drawImage(loseImage, 120, 160, 3);
	}

	void paintWinImage(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.drawImage(gameOverImage, 120, 160, 3);
	}

	void showDefeatDialog()
	{
	// Switches to the dialogue state directly, so prevState is unchanged, and puts the boss into
	// state 9. If no dialogue is loaded, it picks the text by boss type 7, 8 or 9; any other type
	// leaves dialogLines null.
	boss.defeatDialog=true;
	state=10;
	boss.actor.state=9;
	boss.actor.animFrame=0;
	if(dialogLines==null)
	switch(boss.actor.type)
	{
	case 7:
	{
		dialogLines=GameStage.splitDialogue("山田秀作：如此能力也敢和0~信长大人作对，不自量力。0~林秀贞：原...原来你是...是1~......1~山田秀作：哼！死了。还剩0~两个，接下来是...0~",'~');
	}break;
	case 8:
	{
		dialogLines=GameStage.splitDialogue("林美作守：信长大人，我还1~不想死，你饶了我吧。我发1~誓永远效忠信长大人。1~1~山田秀作：太晚了。0~0~林美作守：别...别...啊......1~1~山田秀作：这个还真是麻烦。0~现在还剩最后一个。0~",'~');
	}break;
	case 9:
	{
		dialogLines=GameStage.splitDialogue("山田秀作：哼！打到现在，0~每一个像样的对手。任务完0~成，我得快向信长大人复命。0~",'~');
	}break;
	}
	}
	boolean inRect(int x,int y,int rx,int ry,int w,int h)//for tapping screen buttons
	{
		// Strict point-in-rectangle test for taps, so border pixels do not count. On an entry-5
		// gate mismatch it always returns false, and no tap does anything.
		if(checkA!=hashString(encodedStrings[5])-clockBase)return false;//tamper check
	if(x>rx&&x<rx+w&&y>ry&&y<ry+h)
	return true;
	return false;
	}
	void handleTap(int x,int y)
	{
	// Touch counterpart of handleKeys: for each state it checks the screen areas where the
	// matching labels or menu items are drawn and performs the same actions.
	switch(state)
	{
	case 1:
	{
	if(introDone)//any input over displays other than during animation is ignored
	{
	// Arrow taps move the cursor with wrap-around in 0–5 and start the spin. A tap on the menu
	// itself acts only when no spin is running.
	if(inRect(x,y,30,266,12,12))
		{
	cursorSpinning=true;
		cursor=cursor==0?5:cursor-1;
		}
	if(inRect(x,y,134,266,12,12))
		{
		cursorSpinning=true;
		cursor=cursor==5?0:cursor+1;
		}
	if(inRect(x,y,49,262,78,20))
	if(!cursorSpinning)
	switch(cursor)
	{
	// Menu entries: 0 starts loading a game, 1 opens the score table, 2 help, 3 the music option,
	// 4 about, and 5 quits.
	case 0:
		{
			counters[0]=0;
			loadPending=true;
			setState((byte)6);

		}break;
	case 1:
		{
			setState((byte)11);
		}break;
	case 2:
		{
			setState((byte)2);
		}break;
	case 3:
		{
			setState((byte)4);
		}break;
	case 4:
		{
			setState((byte)3);
		}break;
	case 5:
	{
		GameMidlet.instance.destroyApp(true);
	}break;
	}
	}
	break;
	}
	case 2:
	case 3:
		{
		// Back returns to the screen that opened the list and resets paging.
		if(inRect(x,y,238-(charWidth<<1),318-fontHeight,charWidth<<1,fontHeight))
			{
			setState(prevState);
			page=0;
			}
		if(inRect(x,y,leftArrowX,arrowY,9,6))//left arrow
		{
			if(page>0)
			page--;
		}
		if(inRect(x,y,rightArrowX,arrowY,9,6))//right arrow
		{
			if(state==2&&page<helpLines.length/13)
			page++;
			if(state==3&&page<aboutLines.length/13)
			page++;
		}
		break;
		}
	case 4:
	{
		// The left label area toggles music; the right area goes back.
		if(inRect(x,y,2,318-fontHeight,charWidth<<1,fontHeight))
		musicOn=!musicOn;
		if(inRect(x,y,238-(charWidth<<1),318-fontHeight,charWidth<<1,fontHeight))
		{
			setState(prevState);
		}
		break;
	}
	case 5://story
	{
		if(inRect(x,y,2,318-fontHeight,charWidth<<1,fontHeight))
		{
			// Left label area: with GameMidlet.soundOn set it enters hell mode directly, otherwise
			// it toggles scrolling.
			if(GameMidlet.soundOn)
			{
			hellMode=true;
			setState((byte)8);
			}
			else
				if(!story.scrolling)
					story.startScrolling();
				else
					story.stopScrolling();
		}
		// The right label area skips the story and starts play in state 8.
		if(inRect(x,y,238-(charWidth<<1),318-fontHeight,charWidth<<1,fontHeight))
		{
			setState((byte)8);
		}
		break;
	}
	case 7:
	{
		// The 32×20 area in the bottom-right corner pauses the game, stopping music first.
		if(inRect(x,y,208,300,32,20))
		{
		if(musicOn)
		stopMusic();
		setState((byte)12);
		}
		// The item label area opens the item panel with the first item selected.
		if(KeyState.itemLabelRight())
		{
		if(inRect(x,y,238-(charWidth<<1),298-fontHeight,charWidth<<1,fontHeight))
		{
			setState((byte)17);
			subState=0;
		}
		}
		else
		{
			if(inRect(x,y,2,298-fontHeight,charWidth<<1,fontHeight))
			{
				setState((byte)17);
				subState=0;
			}
		}
		break;
	}
	case 10:
	{
		if(inRect(x,y,0,30,240,48))//dialog
		{
			// Taps page the dialogue two lines at a time: with 6 lines, dialogScroll goes 0, 2, 4,
			// and the next tap closes it.
			if(dialogScroll<dialogLines.length-3)
			{
			dialogScroll+=2;
			break;
			}
			// Closing clears the dialogue and unfreezes the battlefield before deciding what
			// follows.
			dialogScroll=0;
			dialogLines=null;
			battleField.frozen=false;
			if(boss.introDialog)
			{
				boss.introDialog=false;
				if(boss.actor.type==9)
				{
				boss.actor.state=4;
				}
				else
				boss.actor.state=2;
				boss.actor.animFrame=0;
				// After an intro dialogue, play resumes in state 7 if player.y is at least 320 −
				// sheet.width − 20, otherwise in state 8.
				if(battleField.player.y>=320-battleField.sheet.width-20)
				setState((byte)7);
				else
				setState((byte)8);

			}
			else
				if(boss.defeatDialog)
				{
					// After a defeat dialogue, an extra-life item (kind 8) falls from the boss
					// position and the boss moves to state 5, which runStateMachine waits for
					// before ending the boss stage.
					boss.defeatDialog=false;
				itemFalling=true;
				itemOnGround=false;
				counters[2]=0;
				itemKind=8;
				itemX=boss.actor.x;
				itemY=boss.actor.y;
				boss.actor.state=5;
				setState((byte)7);
				}
		}
		break;
	}
	case 11:
	{
		// Either soft-key area on the score table sends handleKey(0).
		if(inRect(x,y,238-(charWidth<<1),318-fontHeight,charWidth<<1,fontHeight)||
				inRect(x,y,2,318-fontHeight,charWidth<<1,fontHeight))
		highScores.handleKey(0);
		break;
	}
	case 12:
		{
		// Resume restarts music if it is enabled, and returns to prevState when resumeToPrevState
		// is set, otherwise to state 7.
		if(inRect(x,y,81,pauseItemY[0],78,20))
			{
			if(musicOn)
			startMusic();
			if(resumeToPrevState)
			{
				resumeToPrevState=false;
				setState(prevState);
			}
			else
			setState((byte)7);
			}
		if(inRect(x,y,81,pauseItemY[1],78,20))
			{
			cursor=1;
			setState((byte)2);
			}
		if(inRect(x,y,81,pauseItemY[2],78,20))
			{
			cursor=2;
			setState((byte)4);
			}
		if(inRect(x,y,81,pauseItemY[3],78,20))
			{
			// The restart entry loads a new game through state 6.
			cursor=3;
			loadPending=true;
			setState((byte)6);
			}
		if(inRect(x,y,81,pauseItemY[4],78,20))
			{
			cursor=4;
			if(musicOn)
			stopMusic();
			GameMidlet.instance.destroyApp(true);
			}
		break;
		}
	case 13:
	case 14:
	{
		// Win or lose screen: a score above the last table entry goes into the table (state 11);
		// otherwise a new game loads.
		if(score>HighScoreTable.scores[HighScoreTable.scores.length-1])
		{
			highScores.score=score;
			highScores.insertScore();
			state=11;
		}
		else
		{
			loadPending=true;
			setState((byte)6);
		}
		break;
	}
	case 16:
	{
		if(inRect(x,y,leftArrowX,arrowY,9,6))//left arrow
		{
			if(page>0)
			page--;
		}
		if(inRect(x,y,rightArrowX,arrowY,9,6))//right arrow
		{
			if(state==2&&page<helpLines.length/13)
			page++;
			if(state==3&&page<aboutLines.length/13)
			page++;
		}
		// Confirm: calls SmsSender.sendSms with the saveCodes entry for subState and difficulty.
		// Only on a true return is the item given, the player revived or the hell-mode confirm
		// opened.
		if(inRect(x,y,2,318-fontHeight,charWidth<<1,fontHeight))
		{
			switch(subState)
			{
			case 0:
				if(SmsSender.sendSms(saveCodes[0][difficulty],"","SMS_CODE_PLACEHOLDER"))
				giveWeapon(subState);
				// Item offers return to play whether or not sending succeeded.
				state=7;
				break;
			case 1:
				if(SmsSender.sendSms(saveCodes[1][difficulty],"","SMS_CODE_PLACEHOLDER"))
				giveWeapon(subState);
				state=7;
				break;
			case 2:
				if(SmsSender.sendSms(saveCodes[2][difficulty],"","SMS_CODE_PLACEHOLDER"))
				resetPlayerStats();
				else
				{
					if(score>HighScoreTable.scores[HighScoreTable.scores.length-1])
					{
						highScores.score=score;
						highScores.insertScore();
						state=11;
					}
					else
					{
						loadPending=true;
						setState((byte)6);
					}
				}
				break;
			case 3:
				if(SmsSender.sendSms(saveCodes[3][0],"","SMS_CODE_PLACEHOLDER"))
				{
					// For hell mode, success sets GameMidlet.soundOn and opens the confirm screen;
					// failure starts play in normal mode.
					GameMidlet.soundOn=true;
					setState((byte)18);
				}
				else
				setState((byte)8);
				break;
			}
		}

		// Cancel returns to play for the item offers, ends the run for the continue offer, and
		// starts normal play for the hell-mode offer.
		if(inRect(x,y,238-(charWidth<<1),318-fontHeight,charWidth<<1,fontHeight))
		{
			switch(subState)
			{
			case 0:
			case 1:
				state=7;
				break;
			case 2:
				if(score>HighScoreTable.scores[HighScoreTable.scores.length-1])
				{
					highScores.score=score;
					highScores.insertScore();
					state=11;
				}
				else
				{
					loadPending=true;
					setState((byte)6);
				}
				break;
			case 3:
				setState((byte)8);
				break;
			}
			page=0;
		}
		break;
	}
	case 17:
		{
		// Tapping an item on the panel selects it and opens its offer, flipping difficulty just as
		// the key path does.
		if(inRect(x,y,176,0,64,24))
		{
		subState=0;
		setState((byte)16);
		difficulty=(byte)(difficulty==1?0:1);
		}
		else
		if(inRect(x,y,176,24,64,24))
		{
		subState=1;
		setState((byte)16);
		difficulty=(byte)(difficulty==1?0:1);
		}
		break;
		}
	}
	}
	/**
	 * Fire is either key slot 4 or slot 16 in KeyState; the set flag is passed through to
	 * KeyState.consumeKey.
	 */
	public static boolean isFire(boolean set)
	{return KeyState.consumeKey(4,set)||KeyState.consumeKey(16,set);}
	public static boolean isUp(boolean set)
	{
		// Up is slot 0 or slot 13, behind the entry-8 gate. On a mismatch up never registers,
		// which also blocks list paging, pause-menu movement and score-table entry.
		if(checkB!=hashString(encodedStrings[8])-clockBase)return false;//tamper check
		return KeyState.consumeKey(0,set)||KeyState.consumeKey(13,set);
	}
	/**
	 * Down, left and right each combine two slots the same way, with no gate.
	 */
	public static boolean isDown(boolean set)
	{return KeyState.consumeKey(1,set)||KeyState.consumeKey(19,set);}
	public static boolean isLeft(boolean set)
	{return KeyState.consumeKey(2,set)||KeyState.consumeKey(15,set);}
	public static boolean isRight(boolean set)
	{return KeyState.consumeKey(3,set)||KeyState.consumeKey(17,set);}
	void handleKeys()
	{
		// Runs once per frame on the game thread, before runStateMachine, and returns at once when
		// no key is set.
		if(!KeyState.anyKeySet())
			return;
		switch(state)
			{
			case 1:
			{
				if(introDone)//any input over displays other than during animation is ignored
				{
				// Same title behaviour as the taps; key 9 also confirms.
				if(isLeft(true))//left
					{
				cursorSpinning=true;
					cursor=cursor==0?5:cursor-1;
					}
				if(isRight(true))//right
					{
					cursorSpinning=true;
					cursor=cursor==5?0:cursor+1;
					}
				if(isFire(true)||KeyState.consumeKey(9,true))
				if(!cursorSpinning)
				switch(cursor)
				{
				case 0:
					{
						counters[0]=0;
						loadPending=true;
						setState((byte)6);

					}break;
				case 1:
					{
						setState((byte)11);
					}break;
				case 2:
					{
						setState((byte)2);
					}break;
				case 3:
					{
						setState((byte)4);
					}break;
				case 4:
					{
						setState((byte)3);
					}break;
				case 5:
				{
					GameMidlet.instance.destroyApp(true);
				}break;
				}
				}
				break;
			}
			case 2:
			case 3:
				{
				// Key 10 goes back; up and down page through the list within its page count.
				if(KeyState.consumeKey(10,true))
				{
				setState(prevState);
				page=0;
				}
				if(isUp(true))//left arrow
				{
				if(page>0)
				page--;
				}
				if(isDown(true))//right arrow
				{
					if(state==2&&page<helpLines.length/13)
					page++;
					if(state==3&&page<aboutLines.length/13)
					page++;
				}
			break;
			}
			case 4:
				{
				// Key 9 toggles music and key 10 returns.
				if(KeyState.consumeKey(9,true))
				musicOn=!musicOn;
				if(KeyState.consumeKey(10,true))
				{
					setState(prevState);
				}
				break;
				}
			case 5://story
				{
				// Key 9 toggles scrolling. Key 10 skips the story: to the hell-mode offer
				// (subState 3) when GameMidlet.soundOn is false, or straight to the confirm screen
				// when it is true.
				if(KeyState.consumeKey(9,true))
				{
					if(!story.scrolling)
						story.startScrolling();
					else story.stopScrolling();
				}
				if(KeyState.consumeKey(10,true))
				{
					if(!GameMidlet.soundOn)
					{
						setState((byte)16);
						subState=3;
						difficulty=(byte)(difficulty==1?0:1);
					}
					else
					{
						setState((byte)18);
					}
				}
				break;
				}
			case 7:
			{
				// Up puts the player into state 3 with its animation restarted.
				if(isUp(true))
				{
					battleField.player.state=3;
					battleField.player.animFrame=0;
				}
				// The item panel opens with key 9 when the soft keys are swapped or the item label
				// is on the left, and with key 10 otherwise; key 10 is then checked again for
				// pausing.
				if(KeyState.softKeysSwapped()||!KeyState.itemLabelRight())
				{
				if(KeyState.consumeKey(9,true))
				{
					setState((byte)17);
					subState=0;
				}
				}
				else
					if(KeyState.consumeKey(10,true))
					{
						setState((byte)17);
						subState=0;
					}
				if(KeyState.consumeKey(10,true))
					{
					if(musicOn)
					stopMusic();
					setState((byte)12);
					}
				break;
			}
			case 10:
			{
			if(isFire(true))//dialog
			{
				// Fire pages through and closes the dialogue exactly as a tap does.
				if(dialogScroll<dialogLines.length-3)
				{
				dialogScroll+=2;
				break;
				}
				dialogScroll=0;
				dialogLines=null;
				battleField.frozen=false;
				if(boss.introDialog)
				{
					boss.introDialog=false;
					if(boss.actor.type==9)
					{
					boss.actor.state=4;
					}
					else
					boss.actor.state=2;
					boss.actor.animFrame=0;
					if(battleField.player.y>=320-battleField.sheet.width-20)
					setState((byte)7);
					else
					setState((byte)8);
				}
				else
				if(boss.defeatDialog)
				{
					boss.defeatDialog=false;
				itemFalling=true;
				itemOnGround=false;
				counters[2]=0;
				itemKind=8;
				itemX=boss.actor.x;
				itemY=boss.actor.y;
				boss.actor.state=5;
				setState((byte)7);
				}
			}
				break;
			}
			case 11:
			{
				// Fire, key 9 or key 10 confirms in the score table; left, right, up and down send
				// handleKey 1 to 4.
				if(isFire(true)||KeyState.consumeKey(9,true)||KeyState.consumeKey(10,true))
				highScores.handleKey(0);
				if(isLeft(true))
				highScores.handleKey(1);
				if(isRight(true))
				highScores.handleKey(2);
				if(isUp(true))
				highScores.handleKey(3);
				if(isDown(true))
				highScores.handleKey(4);
				break;
			}
			case 12:
			{
				// The pause-menu cursor wraps within 0–4.
				if(isUp(true))
				{
					cursor=cursor==0?4:cursor-1;
				}
				if(isDown(true))
				{
					cursor=cursor==4?0:cursor+1;
				}
				if(isFire(true)||KeyState.consumeKey(9,true))
				switch(cursor)
				{
					case 0:
					{
						if(musicOn)
						startMusic();
						if(resumeToPrevState)
						{
						resumeToPrevState=false;
						setState(prevState);
						}
						else
						setState((byte)7);
						break;
					}
					case 1:
					{
						setState((byte)2);
						break;
					}
					case 2:
					{
						setState((byte)4);
						break;
					}
					case 3:
					{
						// Restart resets the cursor to 0 before loading.
						cursor=0;
						loadPending=true;
						setState((byte)6);
						break;
					}
					case 4:
					{
						if(musicOn)
						stopMusic();
						GameMidlet.instance.destroyApp(true);
						break;
					}
				}
				// Key 10 resumes straight to state 7, ignoring resumeToPrevState.
				if(KeyState.consumeKey(10,true))
				{
					if(musicOn)
					startMusic();
					setState((byte)7);
				}
				break;
			}
			case 13:
			case 14:
			{
				// Any key on the win or lose screen ends the run.
				if(KeyState.anyKeySet())
				{
					if(score>HighScoreTable.scores[HighScoreTable.scores.length-1])
					{
						highScores.score=score;
						highScores.insertScore();
						state=11;
					}
					else
					{
						loadPending=true;
						setState((byte)6);
					}
				}
				break;
			}
			case 16:
			{
				if(isUp(true))//left arrow
				{
				if(page>0)
				page--;
				}
				if(isDown(true))//right arrow
				{
					// Key paging here is bounded by lastPage.
					if(page<lastPage)
					page++;
				}
				if(isFire(true)||KeyState.consumeKey(9,true))
				{
					// Same confirm outcomes as the taps in state 16.
					switch(subState)
					{
					case 0:
						if(SmsSender.sendSms(saveCodes[0][difficulty],"","SMS_CODE_PLACEHOLDER"))
						{
							giveWeapon(subState);
						}
						state=7;
						break;
					case 1:
						if(SmsSender.sendSms(saveCodes[1][difficulty],"","SMS_CODE_PLACEHOLDER"))
						{
							giveWeapon(subState);
						}
						state=7;
						break;
					case 2:
						if(SmsSender.sendSms(saveCodes[2][difficulty],"","SMS_CODE_PLACEHOLDER"))
						resetPlayerStats();
						else 
						{
							if(score>HighScoreTable.scores[HighScoreTable.scores.length-1])
							{
								highScores.score=score;
								highScores.insertScore();
								state=11;
							}
							else
							{
								loadPending=true;
								setState((byte)6);
							}
						}
						break;
					case 3:
						if(SmsSender.sendSms(saveCodes[3][0],"","SMS_CODE_PLACEHOLDER"))
						{
							GameMidlet.soundOn=true;
							setState((byte)18);
						}
						else
						setState((byte)8);
						break;
					}
				}
				if(KeyState.consumeKey(10,true))
				{
					switch(subState)
					{
					case 0:
					case 1:
						state=7;
						break;
					case 2:
					{
						if(score>HighScoreTable.scores[HighScoreTable.scores.length-1])
						{
							highScores.score=score;
							highScores.insertScore();
							state=11;
						}
						else
						{
							loadPending=true;
							setState((byte)6);
						}
					break;
					}
					case 3:
					{
						setState((byte)8);
					break;
					}
					}
					page=0;
				}
				break;
			}
			case 17:
				{
				if(isUp(true)||isDown(true))
				{
				// Up or down switches between the two items.
				subState=(byte)(subState==0?1:0);
				}
				// Confirm opens the offer for the selected item, with difficulty flipped.
				if(isFire(true)||KeyState.consumeKey(9,true))
				{
					setState((byte)16);
					 difficulty=(byte)(difficulty==1?0:1);
				}
				break;
				}
			case 18:
			{
				// Same hell-mode choice as in runStateMachine; whichever handler sees the key
				// first acts.
				if(KeyState.consumeKey(9,true))
				{
				hellMode=true;
				setState((byte)8);
				}
				if(KeyState.consumeKey(10,true))
				{
					setState((byte)8);
				}
				break;
			}
			}
	}
	void advanceBackground()
	{
		// Moves to the next level: the player returns to x 0, the battlefield's shots are cleared
		// and the level banner is turned on. Up to level 21, level rises and the backdrop becomes
		// bg(level/7 + 1), so reaching 8 loads bg2, 14 loads bg3 and 21 loads bg4.
		battleField.player.x=0;
		battleField.shots.removeAllElements();
		levelIntro=true;
		if(level<21)
		{
			level++;
		background=null;
		// platformImage is dropped; paintBackground only draws it below level 8, so it is not
		// needed again.
		platformImage=null;
		background=GraphicsUtil.loadImage("/bg"+(level/7+1)+".png");
		setState((byte)7);
		}
		else
		{
			// At level 21 or above the run is won: GameMidlet.soundOn is set and the win screen
			// (state 13) shows.
			GameMidlet.soundOn=true;
			setState((byte)13);
		}
		// Restarts counters[0] so the banner runs its full 11 frames.
		counters[0]=0;
	}
}
