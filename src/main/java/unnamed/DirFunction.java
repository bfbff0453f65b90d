/*
 * Returns the folder poster/<name> under Formatter.cacheDir, creating it when absent. The folder
 * depends on name alone, so one function always returns the same folder.
 */
package unnamed;

import java.io.File;
import java.util.function.Function;

/**
 * Makes a folder for a map's computeIfAbsent, by kind: 8 the poster cache folder of one category
 * (home, favorites, ...) under the app's cache folder, made when missing.
 */
public final class DirFunction implements Function<String, File> {

    public final String name;
    public final int kind;

    public DirFunction(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public File apply(String key) {
        // A null name gives the poster folder itself.
        File dir = new File(new File(Formatter.cacheDir(), "poster"), name != null ? name : "");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
