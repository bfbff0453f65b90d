package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Formatter {

    // The file a file: URL names.
    public static File localFile(String url) {
        return new File(Uri.parse(url).getPath());
    }

    // Writes the stream into the file and closes it.
    public static void copy(File file, InputStream in) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; ) out.write(buffer, 0, read);
        }
    }

    public static boolean exists(File file) {
        return file.exists() && file.length() > 0;
    }

    // What the wallpaper is: 0 an image, 1 a GIF, 2 a video.
    public static void setWallType(int type) {
        Prefs.put(type, "wall_type");
    }

    public static File cacheFile(String name) {
        return new File(App.context.getCacheDir(), name);
    }
}
