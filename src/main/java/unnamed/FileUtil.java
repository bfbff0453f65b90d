/*
 * Static helpers around files and a few settings. backupDir and write create missing folders
 * before use. getPath turns file and content URIs into real paths by asking document providers and
 * the media store for their _data column. Failures are logged or turned into empty strings instead
 * of being thrown. The helpers rely on the application context held by App.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files, paths and a few settings read beside them.
 */
public final class FileUtil {

    // Where backups are written; made when missing.
    public static File backupDir() {
        File dir = new File(Formatter.getRootDir(), "Backup");
        // The File is returned whether or not mkdirs succeeded.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static void write(File file, byte[] data) {
        File parent = file.getParentFile();
        // Parent folders are made first so a new nested path can be written; a null parent means a
        // bare relative name.
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Log.w("FileUtil", "write " + file + " failed", e);
        }
    }

    // Deletes the file, or the folder with everything in it.
    public static void delete(File file) {
        Formatter.delete(file);
    }

    // The file path a file: or content: URI stands for; empty when there is none.
    public static String getPath(Uri uri) {
        if (uri == null) return "";
        String scheme = uri.getScheme();
        // A URI without a scheme is read as a plain path too: "/sdcard/a.mp4" gives that path
        // back, and a null path gives an empty string.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) return uri.getPath() == null ? "" : uri.getPath();
        // Any scheme other than file and content, such as http, yields an empty string.
        if (!"content".equalsIgnoreCase(scheme)) return "";
        try {
            if (DocumentsContract.isDocumentUri(App.context, uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority)) {
                    // External-storage ids are volume:relative. "primary:Movies/a.mp4" becomes the
                    // primary storage folder plus Movies/a.mp4, while "1234-ABCD:a.mp4" becomes
                    // /storage/1234-ABCD/a.mp4. Splitting at most once keeps any further colons in
                    // the relative part.
                    String[] parts = id.split(":", 2);
                    String rest = parts.length > 1 ? parts[1] : "";
                    if ("primary".equalsIgnoreCase(parts[0])) return new File(Environment.getExternalStorageDirectory(), rest).getAbsolutePath();
                    return "/storage/" + parts[0] + "/" + rest;
                }
                if ("com.android.providers.downloads.documents".equals(authority)) {
                    // Download ids either carry the path after "raw:" or are a numeric row looked
                    // up in the public downloads table. Any other id falls through to the direct
                    // query below.
                    if (id.startsWith("raw:")) return id.substring(4);
                    if (TextUtils.isDigitsOnly(id)) return queryData(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), null, null);
                }
                if ("com.android.providers.media.documents".equals(authority)) {
                    String[] parts = id.split(":", 2);
                    // The id's prefix picks the media table; anything that is neither image nor
                    // video is looked up as audio, and the part after the colon is matched against
                    // _id.
                    Uri content = "image".equals(parts[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(parts[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    return queryData(content, "_id=?", new String[]{parts.length > 1 ? parts[1] : ""});
                }
            }
            // Non-document content URIs, and document URIs no branch above answered, are queried
            // directly for their _data column.
            return queryData(uri, null, null);
        } catch (Exception e) {
            // An empty or overlong digit id makes Long.parseLong throw, and that lands here as an
            // empty path, like every other error.
            return "";
        }
    }

    private static String queryData(Uri uri, String selection, String[] args) {
        // Only _data is requested. try-with-resources closes the cursor and tolerates a null one.
        // No rows, a null value or a query error all give an empty string.
        try (Cursor cursor = App.context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                return path == null ? "" : path;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    // 0 shows the home's site list in one column, anything else in three.
    public static int getSiteMode() {
        return Prefs.getInt(0, "site_mode");
    }

    // "On" or "off" for a switch's label.

    // Compact episode titles are kept apart for series and movies.
    public static boolean isCompactEpisodeTitle(boolean series) {
        // Series and movies read separate keys, each passed false as its fallback.
        return Prefs.getBoolean(series ? "compact_episode_title_series" : "compact_episode_title_movie", false);
    }

    // In local (incognito) mode no history is kept.
    public static boolean isLocalMode() {
        return AppSettings.isIncognito();
    }

    public static void debug(String message) {
        Log.d("FileUtil", message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
    // A failure a reporter is told about, with the time it happened; logEvent logs it now,
    // logEventDeferred on the main thread later.
    public static void logEvent(long timeMs, FailureHolder failure, Object reporter) {
        // failure.cause goes to Log.w as the throwable, so its stack trace is logged; reporter is
        // printed through its toString.
        Log.w("FileUtil", "Failure at " + timeMs + " ms reported by " + reporter, failure.cause);
    }

    public static void logEventDeferred(long timeMs, FailureHolder failure, Object reporter) {
        // The lambda captures the arguments now, so the deferred log shows these values even
        // though it runs later.
        com.tornerix.android.tv.App.post(() -> logEvent(timeMs, failure, reporter));
    }
}
