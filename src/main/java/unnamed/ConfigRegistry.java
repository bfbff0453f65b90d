/*
 * Static holders created once when the class loads, so every caller shares the same two loader
 * objects.
 */
package unnamed;

/** Holds the wallpaper config's loader and the live config's. */
public final class ConfigRegistry {

    public static final WallpaperTask instance = new WallpaperTask();
    public static final LiveConfigLoader live = new LiveConfigLoader();

    private ConfigRegistry() {
    }
}
