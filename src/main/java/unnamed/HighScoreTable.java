/*
 * Keeps a five-row table, best score first, in static arrays saved as one record. insertScore
 * reloads the saved table, slides the new score into place and opens name entry on its row;
 * handleKey then edits three letters and, on confirm, saves and moves the world to state 6 with a
 * load pending. drawScoreTable paints the rows and blinks the letter being edited.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class HighScoreTable
{
    // Record store: one record, count byte then (UTF name, int score) each
    static final String STORE = "ninjascore";

    // The table, best first
    static int[] scores = new int[5];
    /**
     * These defaults stay in place when the store is empty or reading fails.
     */
    static String[] names = { "AAA", "AAA", "AAA", "AAA", "AAA" };

    // Score to insert (set by GameCanvas)
    int score;

    // Name entry: row being named (-1 when only viewing), letter place
    int editRow = -1, editPos;
    char[] editName;

    // Frame counter for the blink
    int ticks;

    GameCanvas world;

    public HighScoreTable(GameCanvas world)
    {
        this.world = world;
    }

    void insertScore()
    {
        load();
        editRow = -1;
        int n = scores.length;
        // A score that does not beat the fifth entry leaves the table untouched and editRow at -1,
        // so the table is only viewed.
        if (score <= scores[n - 1])
            return;
        int row = n - 1;
        // Example: scores 50, 40, 30, 20, 10 and score 35: 20 and 30 move down, the loop stops at
        // 40, and the score lands in row 2.
        while (row > 0 && score > scores[row - 1])
        {
            // shift lower entries down
            scores[row] = scores[row - 1];
            names[row] = names[row - 1];
            row--;
        }
        scores[row] = score;
        names[row] = "AAA";
        editRow = row;
        editPos = 0;
        editName = new char[] { 'A', 'A', 'A' };
        // the key that ended the game must not act in the entry too
        for (int i = 0; i < 21; i++)
            KeyState.consumeKey(i, true);
    }

    void handleKey(int k)
    {
        // k 0 confirms, 1 and 2 move the letter place, 3 and 4 step the letter.
        if (editRow < 0)
        {
            // only viewing: back to the title
            if (k == 0)
                world.setState((byte) 1);
            return;
        }
        switch (k)
        {
            case 0:
                names[editRow] = new String(editName);
                editRow = -1;
                // Zeroing the score after saving keeps it from being entered again.
                score = 0;
                save();
                world.loadPending = true;
                world.setState((byte) 6);
                break;
            case 1:
                // Places wrap round: left from place 0 goes to place 2.
                editPos = editPos == 0 ? 2 : editPos - 1;
                break;
            case 2:
                editPos = editPos == 2 ? 0 : editPos + 1;
                break;
            case 3:
                // Letters wrap round: one below 'A' is 'Z'.
                editName[editPos] = editName[editPos] == 'A' ? 'Z' : (char) (editName[editPos] - 1);
                break;
            case 4:
                editName[editPos] = editName[editPos] == 'Z' ? 'A' : (char) (editName[editPos] + 1);
                break;
        }
    }

    void load()
    {
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(STORE, true);
            if (rs.getNumRecords() == 0)
                return;
            DataInputStream in = new DataInputStream(
                    new ByteArrayInputStream(rs.getRecord(1)));
            // Only as many rows as the table holds are read; if reading stops partway, the rows
            // read so far are kept.
            int n = in.readByte();
            for (int i = 0; i < n && i < scores.length; i++)
            {
                names[i] = in.readUTF();
                scores[i] = in.readInt();
            }
        }
        catch (Exception e)
        {
            // keep the table in memory
        }
        finally
        {
            // Runs on every path, including the early return for an empty store.
            close(rs);
        }
    }

    void save()
    {
        RecordStore rs = null;
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(scores.length);
            for (int i = 0; i < scores.length; i++)
            {
                out.writeUTF(names[i]);
                out.writeInt(scores[i]);
            }
            byte[] data = bytes.toByteArray();
            rs = RecordStore.openRecordStore(STORE, true);
            // The first save adds the record; later saves overwrite record 1, the id load reads
            // from.
            if (rs.getNumRecords() == 0)
                rs.addRecord(data, 0, data.length);
            else
                rs.setRecord(1, data, 0, data.length);
        }
        catch (Exception e)
        {
            // not saved; the table stays in memory
        }
        finally
        {
            close(rs);
        }
    }

    /**
     * Ignores a null store and any error from closing.
     */
    static void close(RecordStore rs)
    {
        try
        {
            if (rs != null)
                rs.closeRecordStore();
        }
        catch (Exception e)
        {
        }
    }

    // Rank, name, score per row on black; letter.png holds A..Z in 9x11 cells
    void drawScoreTable(Graphics g, Image letters, Image digits)
    {
        ticks++;
        for (int i = 0; i < scores.length; i++)
        {
            // Rows stand 36 pixels apart from y 70, so row 4 is at y 214.
            int y = 70 + i * 36;
            world.drawNumber(g, i + 1, 31, y);
            String name = i == editRow ? new String(editName) : names[i];
            for (int j = 0; j < 3; j++)
            {
                int x = 80 + j * 12;
                // the edited letter blinks over a steady underline
                if (i == editRow && j == editPos)
                {
                    // The clip is reset first because drawing earlier cells may have narrowed it.
                    g.setClip(0, 0, 240, 320);
                    g.setColor(0xffffff);
                    g.fillRect(x, y + 13, 9, 2);
                    // Bit 4 of ticks hides the letter for four frames out of every eight; the
                    // underline is drawn before the skip, so it stays.
                    if ((ticks & 4) != 0)
                        continue;
                }
                // Letter cells are 9 pixels wide, so 'C' is taken from x 18.
                GameCanvas.drawClipped(g, letters, x, y, (name.charAt(j) - 'A') * 9, 0, 9, 11);
            }
            world.drawNumber(g, scores[i], 191, y);
        }
        g.setClip(0, 0, 240, 320);
    }
}
