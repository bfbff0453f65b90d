/*
 * Wraps platform insets below API 28 and relies wholly on the shared platform implementation,
 * adding no types of its own.
 */
package unnamed;

import android.view.WindowInsets;

/**
 * The platform insets below API 28, where they report only system window and stable insets.
 */
public class InsetsImplLegacy extends PlatformInsetsImpl {

    public InsetsImplLegacy(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
