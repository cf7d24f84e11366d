package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/*
 * Background music over MMAPI. If no player can be made (no sound device),
 * player stays null and play/release do nothing.
 */
public class MidiPlayer
{
    Player player;

    public MidiPlayer(String resource, int loopCount)
    {
        try
        {
            InputStream in = GameCanvas.getResource(MidiPlayer.class, resource);
            player = Manager.createPlayer(in, "audio/midi");
            if (player != null)
                player.setLoopCount(loopCount);
        }
        catch (Throwable e)
        {
            player = null;
        }
    }

    void play()
    {
        if (player == null)
            return;
        try
        {
            player.realize();
            player.prefetch();
            player.start();
        }
        catch (Throwable e)
        {
            player = null;
        }
    }

    void release()
    {
        if (player == null)
            return;
        try
        {
            player.stop();
        }
        catch (Throwable e)
        {
        }
        player.close();
        player = null;
    }
}
