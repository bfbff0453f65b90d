/*
 * Pairs a mode with the context whose string resources label it.
 */
package unnamed;

import android.content.Context;

/**
 * One preload setting shown as a slider: mode 0 the thread count, 1 the cache size in MiB,
 * any other the preload time in seconds.
 */
public final class PreloadConfig {
    public final Context context;
    public final int mode;

    public PreloadConfig(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Formats the string for resId with args through the held context.
     */
    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }
}
