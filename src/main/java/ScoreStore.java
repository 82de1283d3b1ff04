/*
 * Persists a fixed-size high-score table as one record in the MIDP record store "rms". save sorts
 * the parallel label and score arrays in place, highest first, then writes each pair as an int and
 * a UTF string. load reads the pairs back in that order into the caller's arrays. Both methods
 * reuse the static stream, buffer and store fields as scratch state. Exceptions are printed and
 * otherwise swallowed.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class ScoreStore {

    static ByteArrayInputStream readBuffer;
    static ByteArrayOutputStream writeBuffer;
    static DataInputStream reader;
    static DataOutputStream writer;
    static byte[] data;
    static RecordStore store;
    static String[] labels = {"A", "B", "C", "D", "E", "F"};
    static int[] scores = {0, 0, 0, 0, 0, 0};

    static final void save(String[] labels, int[] scores) {
        try {
            store = RecordStore.openRecordStore("rms", true);
            writeBuffer = new ByteArrayOutputStream();
            writer = new DataOutputStream(writeBuffer);
            // Sorting reorders the caller's own arrays, so they stay sorted after save returns.
            sortDescending(labels, scores);
            for (int i = 0; i < labels.length; i++) {
                writer.writeInt(scores[i]);
                writer.writeUTF(labels[i]);
            }
            data = writeBuffer.toByteArray();
            // Record IDs start at 1, so an existing table is overwritten in place, and an empty
            // store's first added record becomes ID 1.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
            writer = null;
            writeBuffer = null;
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
    }

    static final void load(String[] labels, int[] scores) {
        int i;
        try {
            store = RecordStore.openRecordStore("rms", true);
            if (store.getNumRecords() > 0) {
                data = store.getRecord(1);
                readBuffer = new ByteArrayInputStream(data);
                reader = new DataInputStream(readBuffer);
                // Reads exactly labels.length pairs. A shorter record throws EOFException after
                // earlier entries are already overwritten.
                for (i = 0; i < labels.length; i++) {
                    scores[i] = reader.readInt();
                    labels[i] = reader.readUTF();
                }
                reader = null;
                readBuffer = null;
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
    }

    // Sorts scores from highest to lowest, moving each label along with its score.
    static final void sortDescending(String[] s, int[] i) {
        for (int a = 0; a < i.length - 1; a++) {
            for (int b = a + 1; b < i.length; b++) {
                String t = null;
                int n = 0;
                // Swaps only when the later score is strictly higher, so scores 3,7 become 7,3 and
                // their labels swap with them.
                if (i[a] < i[b]) {
                    n = i[a];
                    i[a] = i[b];
                    i[b] = n;
                    t = s[a];
                    s[a] = s[b];
                    s[b] = t;
                }
            }
        }
    }
}
