package unnamed;

/** Holds the wallpaper config's loader. */
public final class ConfigRegistry {

    public static final WallpaperTask instance = new WallpaperTask();

    private ConfigRegistry() {
    }
}
