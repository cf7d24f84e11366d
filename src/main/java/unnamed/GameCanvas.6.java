package unnamed;

import com.doBetter.game.GameMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Splash canvas: decrypts the bundled resource blob, shows the logo for a
 * fixed time and then hands control over to the game MIDlet.
 */
public class GameCanvas extends Canvas implements Runnable {

    // ── encrypted string tables ───────────────────────────────────────────────

    static int[] flags;

    private static String[] encodedStrings;

    private int decodedCount = 0;

    // ── timing constants ──────────────────────────────────────────────────────

    private int delay;

    private long splashDuration;
    private static long splashElapsed;

    // ── game state ────────────────────────────────────────────────────────────

    private static MIDlet midlet;

    private Image logo;

    // ── encrypted payload ─────────────────────────────────────────────────────
    private static byte[] data;

    // ── RC4-like keystream state ──────────────────────────────────────────────

    private byte header = 2;

    private final byte[] palette = new byte[256];
    private int frameIndex, mapWidth;

    // ── SHA-1 state ───────────────────────────────────────────────────────────

    private int digestA, cameraX, cameraY, digestD, digestE;
    private long byteCount;
    private int bufferLen;
    private byte[] block;
    private int[] tileFlags;

    private static int armed;

    /** Text drawn over the splash screen. */
    private static byte[] label;

    // ── anti-tamper checksums ─────────────────────────────────────────────────

    private static int checkValue2 = -1312988850;
    private static long checkValue7 = -1480140048;
    private static int checkValue18 = 888287434;

    // ── RC4-like keystream initialisation ────────────────────────────────────

    private void initKey(final byte[] key) {
        for (int n = 0; n < 256; n++) {
            palette[n] = (byte) n;
        }

        int j = 0;
        for (int n = 0; n < 256; n++) {
            j = (j + palette[n] + key[n % key.length]) & 255;
            byte tmp = palette[n];
            palette[n] = palette[j];
            palette[j] = tmp;
        }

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
            if (cls != null) {
                return cls.getResourceAsStream(resource);
            }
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
        frameIndex = i;
        mapWidth = j;
    }

    // ── SHA-1 state initialisation ────────────────────────────────────────────

    private final void resetDigest() {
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

    private static void writeInt(final byte[] buf, final int off, final int v) {
        buf[off] = (byte) (v >>> 24);
        buf[off + 1] = (byte) (v >>> 16);
        buf[off + 2] = (byte) (v >>> 8);
        buf[off + 3] = (byte) v;
    }

    // ── SHA-1 compression function ────────────────────────────────────────────

    private void processBlock(final byte[] buf, int off) {
        int[] w = tileFlags;

        int t = 0;
        while (t < 16) {
            w[t] = buf[off] << 24
                 | (buf[off + 1] & 255) << 16
                 | (buf[off + 2] & 255) << 8
                 | (buf[off + 3] & 255);
            t++;
            off += 4;
        }

        for (int i = 16; i < 80; i++) {
            int x = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
            w[i] = x << 1 | x >>> 31;
        }

        int a = digestA, b = digestE, c = cameraY, d = digestD, e = cameraX, temp;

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

        digestA += a;
        digestE += b;
        cameraY += c;
        digestD += d;
        cameraX += e;
        byteCount += 512L;
    }

    // ── SHA-1 finalise ────────────────────────────────────────────────────────

    private final void finishDigest(final byte[] out, final int outOff) {
        byte[] pad = block;

        if (pad != null) {
            int n = bufferLen;
            long bitLen = byteCount + (n << 3);
            pad[n++] = -128;
            if (n > 56) {
                while (n < 64) { pad[n++] = 0; }
                processBlock(pad, 0);
                n = 0;
            }
            while (n < 56) { pad[n++] = 0; }
            writeInt(pad, 56, (int) (bitLen >> 32));
            writeInt(pad, 60, (int) bitLen);
            processBlock(pad, 0);
            block = null;
            tileFlags = null;
        }

        writeInt(out, outOff, digestA);
        writeInt(out, outOff + 4, digestE);
        writeInt(out, outOff + 8, cameraY);
        writeInt(out, outOff + 12, digestD);
        writeInt(out, outOff + 16, cameraX);
    }

    private final byte[] digest() {
        byte[] out = new byte[20];
        finishDigest(out, 0);
        return out;
    }

    private final void updateDigest(final byte[] in, int offset, int len) {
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

        while (len >= 64) {
            processBlock(in, offset);
            offset += 64;
            len -= 64;
        }

        System.arraycopy(in, offset, block, bufferLen, len);
        bufferLen += len;
    }

    public static Displayable getCurrentDisplayable() {
        return Display.getDisplay(midlet).getCurrent() == null
                ? null
                : armed < 1 ? null : Display.getDisplay(midlet).getCurrent();
    }

    // ── splash finished ───────────────────────────────────────────────────────

    private void enable() {
        armed++;
    }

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
        int len = blob.length;
        if (len < 36 || blob[0] != header) {
            throw new IllegalArgumentException();
        }
        // Generate the key stream key.
        resetDigest();
        updateDigest(blob, 1, 7);
        updateDigest(password, 0, password.length);
        initKey(digest());
        // Decrypt the data.
        byte[] out = new byte[len - 8];
        crypt(blob, 8, out, 0, len - (8));
        // Verify the data.
        resetDigest();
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
        try {

            data = loadPayload();
            int offset = 0;
            for (int v = 0; v < encodedStrings.length; v++) {
                encodedStrings[v] = ""
                    + ((data[offset] & 255) << 24
                    | (data[offset + 1] & 255) << 16
                    | (data[offset + 2] & 255) << 8
                    | data[offset + 3] & 255 );
                offset += 4;
            }

            logo = Image.createImage(data, 80, data.length - 80);

            data = null;

            if (logo == null) {
                midlet.notifyDestroyed();
            }

        } catch (final Exception e) {
            data = null;
            midlet.notifyDestroyed();
        }
    }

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

    public void runGame() throws Exception {
        ((GameMidlet) midlet).prepareGame();
        ((GameMidlet) midlet).startGame();
    }

    private void update() {}

    public GameCanvas(final MIDlet dlet) {
        delay = 64;
        splashDuration = 2048L;
        splashElapsed = 0L;
        midlet = dlet;
        loadResources();
        Display.getDisplay(midlet).setCurrent(this);
    }

    public void run() {
        while (splashElapsed < splashDuration) {
            if (isShown()) {
                long t0 = System.currentTimeMillis();
                update();
                repaint();
                serviceRepaints();
                int t1 = (int) (System.currentTimeMillis() - t0);
                if (t1 < delay) {
                    try {
                        Thread.sleep(delay - t1);
                    } catch (final Exception ex) { }
                    splashElapsed += delay;
                } else {
                    splashElapsed += delay;
                }
            }
        }
        enable();
        try {
            runGame();
        } catch (final Exception e) { }
    }

    public void start2() {
        new Thread(this).start();
    }

    /**
     * {@inheritDoc}
     */
    public void paint(final Graphics g) {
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
    }

    /**
     * Returns true if the hash of string 18 does not match its expected value.
     */
    public static boolean checkTampered18() {
        return checkValue18 != hashString(encodedStrings[18]) - splashElapsed;
    }

    /**
     * Returns true if the hash of string 7 does not match its expected value.
     */
    public static boolean checkTampered7() {
        return checkValue7 != hashString(encodedStrings[7]) - splashElapsed;
    }

    /**
     * Returns true if the hash of string 2 does not match its expected value.
     */
    public static boolean checkTampered2() {
        return checkValue2 != hashString(encodedStrings[2]) - splashElapsed;
    }
}
