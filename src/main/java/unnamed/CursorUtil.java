/*
 * Static helpers that share little: ASF GUID byte constants, a Room column lookup, file unzip and
 * size helpers, a download-speed overlay, and factories for the renderer, Lottie values and Vorbis
 * header checks. An instance wraps a StringBuilder that appendChar and appendText grow and
 * toString reads. The speed overlay keeps its TextView, ticker and last byte total in static
 * fields that enable, disable and attachSpeedView all share, so at most one overlay and one
 * ticking loop exist at a time.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.net.TrafficStats;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.room.util.SQLiteStatementUtil;

import com.airbnb.lottie.parser.AnimatableValueParser;
import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

/**
 * Unrelated helpers under one name; an instance is a text accumulator the HTML writer appends to.
 */
public final class CursorUtil {

    // ASF object and stream type GUIDs, in file byte order.
    public static final byte[] FILE_PROPERTIES_GUID = guid("8CABDCA1-A947-11CF-8EE4-00C00C205365");
    public static final byte[] STREAM_PROPERTIES_GUID = guid("B7DC0791-A9B7-11CF-8EE6-00C00C205365");
    public static final byte[] HEADER_EXTENSION_GUID = guid("5FBF03B5-A92E-11CF-8EE3-00C00C205365");
    public static final byte[] EXTENDED_STREAM_PROPERTIES_GUID = guid("14E6A5CB-C672-4332-8399-A96952065B5A");
    public static final byte[] AUDIO_MEDIA_GUID = guid("F8699E40-5B4D-11CF-A8FD-00805F5C442B");
    public static final byte[] VIDEO_MEDIA_GUID = guid("BC19EFC0-5B4D-11CF-A8FD-00805F5C442B");

    /**
     * The overlay that is currently attached, or null; it is reused while it stays on the same
     * decor view.
     */
    private static TextView speedView;
    /**
     * Non-null exactly while the overlay is enabled; enable checks it to avoid starting a second
     * loop.
     */
    private static Runnable speedTicker;
    /**
     * The total received bytes at the previous tick; each tick's difference from it is the shown
     * speed.
     */
    private static long lastRxBytes;

    private final StringBuilder text = new StringBuilder();

    public static int getColumnIndex(Cursor cursor, String name) {
        // Throws if the column is absent, instead of returning -1.
        return SQLiteStatementUtil.getColumnIndexOrThrow(cursor.statement, name);
    }

    // The file the wallpaper of this index is kept in.
    public static File wallFile(int index) {
        // Kept under the app's private files directory; for example, index 2 gives
        // files/wallpaper_2.
        return new File(App.context.getFilesDir(), "wallpaper_" + index);
    }

    /**
     * Returns this, so calls can be chained.
     */
    public CursorUtil appendChar(char c) {
        text.append(c);
        return this;
    }

    public CursorUtil appendText(String value) {
        text.append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }

    // A map entry may hold neither a null key nor a null value.
    public static void checkEntry(Object key, Object value) {
        if (key == null) throw new NullPointerException("null key in entry: null=" + value);
        if (value == null) throw new NullPointerException("null value in entry: " + key + "=null");
    }

    // Unzips the gzip file into the target file; an unreadable archive is logged and skipped.
    public static void decompress(File source, File target) {
        // Missing parent folders are created first, so the output stream can open.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Try-with-resources closes both streams even when copying fails; a partly written target
        // may remain after an error.
        try (InputStream in = new GZIPInputStream(new FileInputStream(source)); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[16384];
            // Copies 16384 bytes at a time until the stream returns -1.
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        } catch (IOException e) {
            Log.w("CursorUtil", "decompress " + source + " failed", e);
        }
    }

    // The bytes of the file, or of everything in the folder.
    public static long sizeOf(File file) {
        // A null or missing file counts as zero bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the folder cannot be read; such a folder adds nothing.
        if (files != null) for (File child : files) size += sizeOf(child);
        return size;
    }

    // 512 B, 1.5 KB, 20.0 MB, 1.2 GB.
    public static String formatSize(long bytes) {
        // Below 1024 the exact count is shown, with no decimal.
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until the value is below it or the unit is TB: 1536 takes one step to
        // 1.5 with unit 0, giving "1.5 KB", and 20971520 takes two steps to "20.0 MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    // Shows the download speed in a corner of the resumed screen, updated each second.
    public static void enable(Activity activity) {
        // A running ticker means the overlay is already enabled, so a second call is ignored.
        if (speedTicker != null) return;
        // Seeding with the current total makes the first tick measure from enabling, not from
        // device boot.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        speedTicker = new Runnable() {
            @Override
            public void run() {
                // Prefers the app's current activity, so the overlay follows screen changes;
                // otherwise it falls back to the activity passed in.
                Activity current = App.instance != null && App.instance.activity != null ? App.instance.activity : activity;
                long rx = TrafficStats.getTotalRxBytes();
                // Clamped at zero in case the counter ever goes backwards.
                long speed = Math.max(0, rx - lastRxBytes);
                lastRxBytes = rx;
                TextView view = attachSpeedView(current);
                if (view != null) view.setText(formatSize(speed) + "/s");
                // Reposts itself every 1000 ms, so the difference is bytes per second; disable
                // ends the loop by removing it.
                App.post(this, 1000);
            }
        };
        App.post(speedTicker);
    }

    public static void disable() {
        // Removing the callback stops the loop, and clearing the field lets enable start again
        // later.
        if (speedTicker != null) App.removeCallbacks(speedTicker);
        speedTicker = null;
        // Detaches the overlay from whatever window holds it.
        if (speedView != null && speedView.getParent() instanceof ViewGroup) ((ViewGroup) speedView.getParent()).removeView(speedView);
        speedView = null;
    }

    private static TextView attachSpeedView(Activity activity) {
        // No overlay is attached to a missing or finishing activity; the tick then skips the text
        // update but keeps running.
        if (activity == null || activity.isFinishing()) return null;
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) return null;
        // Already attached to this window, so it is reused.
        if (speedView != null && speedView.getParent() == decor) return speedView;
        // Still attached to another window, so it is detached before a new view is made for this
        // one.
        if (speedView != null && speedView.getParent() instanceof ViewGroup) ((ViewGroup) speedView.getParent()).removeView(speedView);
        speedView = new TextView(activity);
        speedView.setTextColor(Color.WHITE);
        speedView.setTextSize(14);
        speedView.setShadowLayer(2, 1, 1, Color.BLACK);
        int margin = DisplayUtil.dp2px(16);
        // Placed at the top-end corner with a 16 dp margin on every side, drawn over the window
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        ((ViewGroup) decor).addView(speedView, params);
        return speedView;
    }

    // A GUID's bytes as stored: the first three fields little-endian, the rest as written.
    private static byte[] guid(String text) {
        // Expects the dashed 36-character form; the 32 remaining hex digits are parsed two per
        // byte.
        String hex = text.replace("-", "");
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        // Swaps the leading 4-, 2- and 2-byte fields, so AABBCCDD-EEFF-GGHH-... becomes DD CC BB
        // AA FF EE HH GG, followed by the last eight bytes unchanged.
        return new byte[]{bytes[3], bytes[2], bytes[1], bytes[0], bytes[5], bytes[4], bytes[7], bytes[6],
                bytes[8], bytes[9], bytes[10], bytes[11], bytes[12], bytes[13], bytes[14], bytes[15]};
    }

    // The player engine for a decoder type (1 hardware first, 0 software first) and engine type;
    // the listener is added to every player it makes.
    public static PlayerRenderer createRenderer(int playerType, int type, PlayerEventListener listener) {
        return new ExoRenderer(playerType, type, listener);
    }

    // An animated number (a plain one or keyframes), read by Lottie's own parser; isDp scales it
    // by the display density.
    public static AnimatableValueType parseAnimatableValue(JsonReader reader, ErrorLogger composition, boolean isDp) {
        return new AnimatableValueType(reader.read(r -> AnimatableValueParser.parseFloat(r, composition, isDp)).getKeyframes());
    }

    /**
     * Whether the data from its position is a Vorbis header of the type: that byte, then "vorbis".
     * A mismatch answers false when quiet, else throws.
     */
    public static boolean verifyHeader(int headerType, ParsableBytes data, boolean quiet) throws ParserException {
        // Needs 7 bytes, one type byte and six ASCII letters; fewer bytes short-circuit to false
        // before any read. The & 0xFF compares the type byte as unsigned. The position is only
        // read, never moved.
        boolean matches = data.bytesLeft() >= 7 && (data.data[data.position] & 0xFF) == headerType
                && new String(data.data, data.position + 1, 6, java.nio.charset.StandardCharsets.US_ASCII).equals("vorbis");
        if (!matches && !quiet) {
            throw ParserException.malformed("Expected Vorbis header of type " + headerType, null);
        }
        return matches;
    }
}
