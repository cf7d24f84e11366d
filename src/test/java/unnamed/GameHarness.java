package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.MutableImage;

/**
 * Test helper, not a test: runs com.doBetter.game.GameMidlet in MicroEmulator's
 * headless host (240x320 screen, left soft key -6, right -7, FIRE -5, arrows -1..-4,
 * digits '0'..'9'; record stores in files under
 * ${user.home}/.microemulator) and drives it through the emulator's own event path.
 */
public final class GameHarness {
    public static final String MIDLET = "com.doBetter.game.GameMidlet";
    public static final int WIDTH = 240, HEIGHT = 320;
    public static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    /** Long enough for the game loop to see a key between press and release. */
    public static final int PRESS_MS = 200;

    /**
     * May throw: waitFor counts a throw as not yet, and attaches it as the cause if time runs out.
     */
    public interface Condition { boolean holds() throws Exception; }

    /** Starts the game in the system class loader: the test sees the same statics
     *  (GameMidlet.instance etc.). Only once per JVM: the splash works only once. */
    public static MIDlet start(String... extraArgs) { return launch(true, extraArgs); }

    /** Starts a new copy of the game in a fresh MIDletClassLoader (fresh statics),
     *  destroying the running one. Reach its objects with midlet()/get()/getStatic(). */
    public static MIDlet startFresh(String... extraArgs) { return launch(false, extraArgs); }

    private static MIDlet launch(boolean systemLoader, String... extraArgs) {
        final MIDlet before = MIDletBridge.getCurrentMIDlet();
        // "--rms file" keeps record stores on disk, so a later startFresh reads what this run
        // saved.
        String[] base = { "--rms", "file", "--classpath", deviceDir(), "--device", "harness/phone.xml" };
        // Two extra slots: the class-loader flag and the MIDlet class name, which must come last.
        final String[] args = new String[base.length + extraArgs.length + 2];
        System.arraycopy(base, 0, args, 0, base.length);
        System.arraycopy(extraArgs, 0, args, base.length, extraArgs.length);
        args[args.length - 2] = systemLoader ? "--usesystemclassloader" : "--headless";
        args[args.length - 1] = MIDLET;
        // A daemon thread, so the emulator never keeps the JVM alive after the tests.
        Thread t = new Thread(() -> Headless.main(args), "headless-start");
        t.setDaemon(true);
        t.start();
        // Compared with the MIDlet from before, so an earlier instance of the same class does not
        // count as started.
        waitFor(() -> { MIDlet m = MIDletBridge.getCurrentMIDlet();
            return m != null && m != before && MIDLET.equals(m.getClass().getName()); }, 15000);
        return midlet();
    }

    private static String deviceDir;

    /** A copy of the emulator's resizable device whose screen, with or without full-screen
     *  mode, is WIDTH x HEIGHT (--resizableDevice leaves non-full-screen canvases 176x176). */
    private static synchronized String deviceDir() {
        // Built once per JVM and cached.
        if (deviceDir != null) return deviceDir;
        try (InputStream in = Headless.class.getResourceAsStream("/org/microemu/device/resizable/device.xml")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            // The image path is made absolute because the XML moves to a temp directory. Both
            // sizes become 240x320 and the canvas top moves from y 22 to 0. If a pattern stops
            // matching, replaceFirst leaves that part unchanged.
            String xml = b.toString("UTF-8")
                .replace("src=\"normal.png\"", "src=\"/org/microemu/device/resizable/normal.png\"")
                .replaceFirst("<width>176</width>\\s*<height>220</height>", "<width>" + WIDTH + "</width><height>" + HEIGHT + "</height>")
                .replaceFirst("<y>22</y>\\s*<width>176</width>\\s*<height>176</height>", "<y>0</y><width>" + WIDTH + "</width><height>" + HEIGHT + "</height>");
            File dir = Files.createTempDirectory("harness-device").toFile();
            File xmlFile = new File(dir, "harness/phone.xml");
            xmlFile.getParentFile().mkdirs();
            Files.write(xmlFile.toPath(), xml.getBytes("UTF-8"));
            // Handed to --classpath as a URI. "harness/phone.xml" is resolved under it.
            return deviceDir = dir.toURI().toString();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    /** Starts the game (system class loader) and waits for the title menu to take keys. */
    public static GameCanvas toTitle() {
        start();
        waitFor(() -> current() instanceof GameCanvas && GameCanvas.state == 1 && ((GameCanvas) current()).introDone, 20000);
        return (GameCanvas) current();
    }

    /** Waits until the game is in the given state. */
    public static void waitState(int state, long timeoutMs) { waitFor(() -> GameCanvas.state == state, timeoutMs); }

    /** The colour of a one-colour placeholder image (its first opaque pixel), ARGB. */
    public static int colourOf(String resource) throws IOException {
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(GameHarness.class.getResource(resource));
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) >>> 24) == 0xff) return img.getRGB(x, y);
        return 0;
    }

    /** The running MIDlet (after notifyDestroyed: the emulator's launcher). */
    public static MIDlet midlet() { return MIDletBridge.getCurrentMIDlet(); }

    public static DisplayAccess display() { MIDletAccess a = MIDletBridge.getMIDletAccess(); return a == null ? null : a.getDisplayAccess(); }

    public static Displayable current() { DisplayAccess d = display(); return d == null ? null : d.getCurrent(); }

    /** True once the game has left (notifyDestroyed): the emulator shows its launcher instead. */
    public static boolean destroyed() { MIDlet m = midlet(); return m == null || !MIDLET.equals(m.getClass().getName()); }

    /** Polls until the condition holds; fails with AssertionError after timeoutMs. */
    public static void waitFor(Condition c, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        Throwable last = null;
        while (true) {
            // last is cleared after a false poll, so the attached cause always comes from the
            // latest poll.
            try { if (c.holds()) return; last = null; } catch (Throwable e) { last = e; }
            // Checked after polling, so the condition is tried at least once even with a zero
            // timeout.
            if (System.currentTimeMillis() > end) {
                AssertionError e = new AssertionError("condition not met in " + timeoutMs + " ms");
                if (last != null) e.initCause(last);
                throw e;
            }
            pause(20);
        }
    }

    /**
     * Restores the interrupt flag instead of swallowing it.
     */
    public static void pause(long ms) { try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } }

    public static void hold(int keyCode) { display().keyPressed(keyCode); }
    public static void release(int keyCode) { display().keyReleased(keyCode); }
    public static void press(int keyCode) { press(keyCode, PRESS_MS); }
    /**
     * The 100 ms after release keeps the next key apart from this one.
     */
    public static void press(int keyCode, long holdMs) { hold(keyCode); pause(holdMs); release(keyCode); pause(100); }

    public static void tap(int x, int y) { display().pointerPressed(x, y); pause(100); display().pointerReleased(x, y); pause(100); }

    /** What the phone screen last showed: a copy of the emulator's display buffer, ARGB, WIDTH*HEIGHT.
     *  The emulator paints each frame straight into that buffer on its event thread, so the copy is
     *  taken there too (callSerially), between two frames: never a half-painted one. */
    public static int[] screen() {
        MutableImage img = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
        FutureTask<int[]> copy = new FutureTask<>(() -> {
            int[] data = new int[WIDTH * HEIGHT];
            // getData() grabs the pixels only once: read the live buffer itself
            java.awt.image.BufferedImage live = (java.awt.image.BufferedImage) get(img, "img");
            live.getRGB(0, 0, WIDTH, HEIGHT, data, 0, WIDTH);
            return data;
        });
        // callSerially runs the copy on the event thread. get waits at most 5 s, then fails.
        Display.getDisplay(midlet()).callSerially(copy);
        try { return copy.get(5, TimeUnit.SECONDS); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public static int pixel(int[] screen, int x, int y) { return screen[y * WIDTH + x]; }

    /** A class as loaded by the running game (the fresh class loader after startFresh()). */
    public static Class<?> gameClass(String name) throws ClassNotFoundException {
        // The running MIDlet's loader, so after startFresh this reads the fresh statics.
        return Class.forName(name, true, midlet().getClass().getClassLoader());
    }

    public static Object getStatic(String className, String field) throws Exception { return field(gameClass(className), field).get(null); }

    /** Reads a field (any access) of a game object, looking up the class hierarchy. */
    public static Object get(Object obj, String field) throws Exception { return field(obj.getClass(), field).get(obj); }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            // setAccessible makes private fields readable. The first class up the hierarchy that
            // declares the name wins.
            try { Field f = k.getDeclaredField(name); f.setAccessible(true); return f; }
            catch (NoSuchFieldException e) { /* look in the superclass */ }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }

    /** Where "--rms file" keeps this game's record stores (suite name is null without a JAD). */
    public static File recordStoreDir() { return new File(System.getProperty("user.home"), ".microemulator/suite-null"); }

    /** Deletes all record stores; call before start() for a first-run phone. */
    public static void clearRecordStores() {
        File[] files = recordStoreDir().listFiles();
        // listFiles is null when the directory does not exist. Failed deletes are ignored.
        if (files != null) for (File f : files) f.delete();
    }
}
