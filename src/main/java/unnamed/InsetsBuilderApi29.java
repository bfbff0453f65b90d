/*
 * Builds window insets with the platform WindowInsets.Builder.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * The builder from API 29, on the platform's WindowInsets.Builder.
 */
public class InsetsBuilderApi29 extends InsetsBuilder {
    public final WindowInsets.Builder platformBuilder;

    public InsetsBuilderApi29(WindowInsetsCompat insets) {
        WindowInsets platformInsets = insets.toWindowInsets();
        // When the insets cannot be converted to platform form, the builder starts empty.
        this.platformBuilder = platformInsets != null ? new WindowInsets.Builder(platformInsets) : new WindowInsets.Builder();
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        // Compat insets are converted to platform insets before they are set.
        this.platformBuilder.setSystemWindowInsets(insets.toPlatformInsets());
    }

    @Override
    public WindowInsetsCompat build() {
        // Each build call wraps a newly built platform object.
        return new WindowInsetsCompat(this.platformBuilder.build());
    }
}
