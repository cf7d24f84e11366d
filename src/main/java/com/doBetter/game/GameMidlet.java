package com.doBetter.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

/**
 * Single MIDlet; the static instance lets other classes reach it without passing it around.
 */
public class GameMidlet extends MIDlet
{
    public static GameMidlet instance;
    // Hell mode unlocked: set on winning and by the paid offer
    public static boolean soundOn;

    private GameCanvas splash;
    private GameCanvas canvas;

    public GameMidlet()
    {
        instance = this;
    }

    protected void startApp()
    {
        // startApp runs again on every resume after pauseApp, so the splash is built only on the
        // first call.
        if (splash == null)
        {
            splash = new GameCanvas(this);
            // Starts the splash once it is on the screen: its loop only counts
            // while the canvas is shown
            Display.getDisplay(this).callSerially(new Runnable()
            {
                public void run()
                {
                    splash.start2();
                }
            });
        }
    }

    protected void pauseApp()
    {
    }

    public void prepareGame()
    {
        canvas = new GameCanvas();
        canvas.setFullScreenMode(true);
    }

    public void startGame()
    {
        Display.getDisplay(this).setCurrent(canvas);
        // The game loop runs on its own thread, not the event thread; prepareGame must have run
        // first or canvas is null.
        new Thread(canvas).start();
    }

    public void destroyApp(boolean unconditional)
    {
        // Cleared before notifyDestroyed so the static no longer points at a finished MIDlet.
        instance = null;
        notifyDestroyed();
    }
}
