/*
 * Two unrelated roles under one class. inflate builds the dialog's view binding, and it reports
 * and returns null if a required view is missing. read and write store cache metadata as a
 * length-prefixed list of named byte arrays, and read takes exactly the layout write produces.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.tornerix.android.tvy.R;

/**
 * The binding of the User-Agent dialog (R.layout.dialog_ua): its root, the OK and Cancel buttons,
 * the input, the QR code image and the info text. The player state copy that DispatchAction reads
 * (state, commands) shares the name.
 */
public final class ValueSerializer {

    public final View root;
    public final View positive;
    public final View negative;
    public final View input;
    public final View image;
    public final View info;

    public Object state;
    public Object commands;

    public ValueSerializer(View root, View positive, View negative, View input, View image, View info) {
        this.root = root;
        this.positive = positive;
        this.negative = negative;
        this.input = input;
        this.image = image;
        this.info = info;
    }

    public static ValueSerializer inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached to one.
        View view = inflater.inflate(R.layout.dialog_ua, null, false);
        // Order matters: views[0] to views[4] fill the constructor arguments after root in this
        // order.
        int[] ids = {R.id.positive, R.id.negative, R.id.input, R.id.image, R.id.info};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the id into a readable name for the report; the null
                // return means callers must check before use.
                ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        return new ValueSerializer(view, views[0], views[1], views[2], views[3], views[4]);
    }

    // ---- cache metadata (the media cache index file) ----

    /** Largest metadata value read back, so a corrupt length cannot ask for a huge array. */
    public static final int MAX_VALUE_LENGTH = 10 * 1024 * 1024;

    /** Reads metadata written by write: a count, then name, length and bytes of each value. */
    public static CacheValue read(java.io.DataInputStream input) throws java.io.IOException {
        // The count is not bounded; zero or a negative count gives an empty map.
        int size = input.readInt();
        java.util.HashMap<String, byte[]> values = new java.util.HashMap<>();
        for (int i = 0; i < size; i++) {
            String name = input.readUTF();
            int length = input.readInt();
            // The cap is 10 * 1024 * 1024 = 10485760 bytes, so a length of 10485761 is rejected
            // before any allocation.
            if (length < 0 || length > MAX_VALUE_LENGTH) {
                throw new java.io.IOException("Invalid value size: " + length);
            }
            byte[] value = new byte[length];
            // readFully throws EOFException if the stream ends before length bytes arrive.
            input.readFully(value);
            // A repeated name keeps the last value read.
            values.put(name, value);
        }
        return new CacheValue(values);
    }

    public static void write(CacheValue value, java.io.DataOutputStream output) throws java.io.IOException {
        java.util.Set<java.util.Map.Entry<String, byte[]>> entries = value.entrySet();
        // Layout: int count, then for each entry a writeUTF name, an int length and the raw bytes,
        // the same order read expects.
        output.writeInt(entries.size());
        for (java.util.Map.Entry<String, byte[]> entry : entries) {
            // writeUTF throws UTFDataFormatException for a name whose encoding exceeds 65535
            // bytes.
            output.writeUTF(entry.getKey());
            output.writeInt(entry.getValue().length);
            output.write(entry.getValue());
        }
    }
}
