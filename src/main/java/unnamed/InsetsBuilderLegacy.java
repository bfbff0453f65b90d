/*
 * Edits insets on old platforms in one of two ways. When the starting insets have a platform form,
 * it rewrites the system window insets of that form in place. When they have none, it keeps the
 * last system window insets set and writes them into an empty compat object at build time.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * The builder below API 29, which has no WindowInsets.Builder: it replaces the system window
 * insets of the platform insets it starts from.
 */
public class InsetsBuilderLegacy extends InsetsBuilder {
    /**
     * Starts as the platform form of the given insets; each set swaps in a new platform object, so
     * the last set wins.
     */
    private WindowInsets platformInsets;
    /**
     * Used only when there is no platform form; stays null until a set.
     */
    private Insets systemWindowInsets;

    public InsetsBuilderLegacy(WindowInsetsCompat insets) {
        this.platformInsets = insets.toWindowInsets();
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        if (this.platformInsets != null) {
            this.platformInsets = this.platformInsets.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
        } else {
            this.systemWindowInsets = insets;
        }
    }

    @Override
    public WindowInsetsCompat build() {
        // With platform insets, the result wraps the rewritten platform object and ignores the
        // stored field.
        if (this.platformInsets != null) {
            return new WindowInsetsCompat(this.platformInsets);
        }
        // With no platform insets, build makes an empty compat object and writes the stored insets
        // straight into its impl; with no set it keeps Insets.NONE.
        WindowInsetsCompat result = new WindowInsetsCompat();
        if (this.systemWindowInsets != null) {
            result.impl.systemWindowInsets = this.systemWindowInsets;
        }
        return result;
    }
}
