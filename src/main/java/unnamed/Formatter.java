/*
 * Static helpers used across the app: local file paths and file I/O, cache and root folders,
 * preference reads, logging wrappers, and a reader for closed captions carried in video SEI
 * messages. Most helpers go through App.context, so they need the application to exist first. The
 * caption reader walks the SEI payloads in data, keeps only the caption payloads and hands their
 * cc bytes to every SampleOutput.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;

public final class Formatter {

    // The file of a "file:" URL: an absolute path that exists, else a path under the external storage
    // ("file://tv/a.json", as a picked file's config is written).
    public static File localFile(String url) {
        String path = url.startsWith("file://") ? url.substring(7) : Uri.parse(url).getPath();
        File file = new File(path);
        // A relative or missing path is resolved against the external storage root.
        return file.isAbsolute() && file.exists() ? file : new File(Environment.getExternalStorageDirectory(), path);
    }

    // Writes the stream into the file and closes it.
    public static void copy(File file, InputStream in) throws IOException {
        // try-with-resources closes both streams even when a read or write fails; the exception
        // still reaches the caller.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; ) out.write(buffer, 0, read);
        }
    }

    public static boolean exists(File file) {
        // A zero-length file counts as missing.
        return file.exists() && file.length() > 0;
    }

    // What the wallpaper is: 0 an image, 1 a GIF, 2 a video.
    public static void setWallType(int type) {
        Prefs.put(type, "wall_type");
    }

    public static File cacheFile(String name) {
        return new File(App.context.getCacheDir(), name);
    }

    // Read only to have the class loaded; the mode files are opened in.
    public static final int MODE = 0;

    public static File cacheDir() {
        return App.context.getCacheDir();
    }

    // The app's own folder on external storage, else its internal files folder.
    public static File getRootDir() {
        File dir = App.context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable.
        return dir == null ? App.context.getFilesDir() : dir;
    }

    public static void ensureDir(File dir) {
        if (!dir.exists()) dir.mkdirs();
    }

    // The file's text as UTF-8; empty when it can't be read.
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    // Deletes the file, or the folder with everything in it.
    public static void delete(File file) {
        if (file == null || !file.exists()) return;
        // The children go first, because File.delete can't remove a folder that still holds
        // entries. For a plain file, listFiles is null, so clear does nothing.
        clear(file);
        file.delete();
    }

    // Deletes what the folder holds, keeping the folder.
    public static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) delete(file);
    }

    // A copy to iterate while the collection may change.
    public static <T> ArrayList<T> snapshot(Collection<T> items) {
        // A shallow copy; the elements themselves are shared.
        return new ArrayList<>(items);
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewLookup.findChildViewById(id, rootView);
    }

    public static View findView(int id, View rootView) {
        return ViewLookup.findChildViewById(id, rootView);
    }

    public static int getSiteMode() {
        return FileUtil.getSiteMode();
    }

    public static String switchText(boolean on) {
        return on ? "开启" : "关闭";
    }


    public static boolean compactState(boolean series) {
        return FileUtil.isCompactEpisodeTitle(series);
    }

    public static boolean isIncognito() {
        return AppSettings.isIncognito();
    }

    // A TV (leanback) device rather than a phone or tablet.
    public static boolean isLeanback() {
        PackageManager manager = App.context.getPackageManager();
        if (manager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return true;
        // Falls back to the UI mode for TVs that don't declare the leanback feature.
        int type = App.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean homeV2Enabled() {
        return Prefs.getBoolean("home_v2", true);
    }

    // Opens a title on its detail page rather than straight in the player.
    public static boolean useDetailPage() {
        return Prefs.getBoolean("detail_page", true);
    }

    // Quick search from a card runs on a long press of DOWN rather than a single press.
    public static boolean isQuickSearchLongPress() {
        return Prefs.getBoolean("quick_search_long_press", false);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String message, Throwable cause) {
        Log.w("Media", message, cause);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    // The debug log service the debug log dialog starts and points at.
    public static final LogServer logServer = new LogServer();

    /**
     * Reads the SEI messages in data and writes the CEA-608/708 caption bytes of each (user data
     * registered by ITU-T T.35, country 181, ATSC "GA94" or DirecTV providers, type 3) to every
     * output, as one key-frame sample at timeUs (none when the time is unset).
     */
    public static void consume(long timeUs, ParsableBytes data, SampleOutput[] outputs) {
        // Each message needs at least a type byte and a size byte, so a single trailing byte ends
        // the loop.
        while (data.bytesLeft() > 1) {
            int payloadType = readSeiValue(data);
            int payloadSize = readSeiValue(data);
            // The next message's start is worked out before the payload is read, so the position
            // is restored however much the payload reading consumed.
            int next = data.position + payloadSize;
            // A size that could not be read (-1) or that runs past the data marks a damaged
            // message, and the rest of the buffer is skipped.
            if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
                next = data.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = data.readUnsignedByte();
                int providerCode = data.readUnsignedShort();
                int userIdentifier = providerCode == 49 ? data.readInt() : 0;
                int userDataType = data.readUnsignedByte();
                // DirecTV data carries one more byte before the cc data, and it is skipped.
                if (providerCode == 47) {
                    data.skipBytes(1);
                }
                boolean caption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataType == 3;
                if (providerCode == 49) {
                    caption &= userIdentifier == 0x47413934;
                }
                if (caption) {
                    consumeCcData(timeUs, data, outputs);
                }
            }
            data.setPosition(next);
        }
    }

    private static void consumeCcData(long timeUs, ParsableBytes data, SampleOutput[] outputs) {
        // The first byte holds the process-cc-data flag (0x40) and, in its low 5 bits, the number
        // of cc triples.
        int header = data.readUnsignedByte();
        if ((header & 0x40) == 0) {
            return;
        }
        data.skipBytes(1);
        // Each cc item is 3 bytes. For example, a header of 0x45 has the flag set and a count of
        // 5, giving 15 bytes.
        int length = (header & 0x1F) * 3;
        int start = data.position;
        for (SampleOutput output : outputs) {
            // Every output reads the same bytes, so the position is rewound before each one.
            data.setPosition(start);
            output.sampleData(length, data);
            // The constant equals Long.MIN_VALUE + 1. Without a time, the bytes still reach the
            // output's data, but no sample metadata is written.
            if (timeUs != -9223372036854775807L) {
                output.sampleMetadata(timeUs, 1, length, 0, null);
            }
        }
    }

    // A value coded as 255-bytes followed by a last byte below 255; -1 when the data ends first.
    private static int readSeiValue(ParsableBytes data) {
        int value = 0;
        int b;
        do {
            if (data.bytesLeft() == 0) {
                return -1;
            }
            b = data.readUnsignedByte();
            // For example, bytes 255, 255, 10 give 520.
            value += b;
        } while (b == 255);
        return value;
    }
}
