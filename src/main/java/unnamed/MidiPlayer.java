/*
 * Wraps one MMAPI player for a MIDI resource, created with its loop count set; play starts it.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Background music over MMAPI
public class MidiPlayer
{
    Player player;

    public MidiPlayer(String resource, int loopCount) throws IOException, MediaException
    {
        player = Manager.createPlayer(GameCanvas.getResource(MidiPlayer.class, resource), "audio/midi");
        player.setLoopCount(loopCount);
    }

    void play() throws MediaException
    {
        player.start();
    }

    void release()
    {
        // A closed player cannot be started again.
        player.close();
    }
}
