/*
 * Copies window insets with some values replaced; the result is given by build().
 */
package unnamed;

import androidx.core.graphics.Insets;

/**
 * Builds a WindowInsetsCompat from another with some insets replaced. The subclass matches the
 * SDK level.
 */
public abstract class InsetsBuilder {

    public abstract void setSystemWindowInsets(Insets insets);

    public abstract WindowInsetsCompat build();
}
