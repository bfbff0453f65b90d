/*
 * Defines what a WindowInsetsCompat delegates its queries to. This base answers every typed query
 * with no insets and ignores root, bounds and visibility updates. Its only state is the system
 * window insets a builder may set, and equality rests on those alone. Subclasses that wrap
 * platform insets override the queries.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;

import java.util.Objects;

/**
 * The insets behind a WindowInsetsCompat. This base wraps no platform insets: it is the empty,
 * consumed state, and what a builder makes when it has no platform insets to build on.
 */
public class InsetsImpl {
    /**
     * A shared compat object with no platform insets behind it, standing for insets that were
     * fully consumed.
     */
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat();

    /**
     * The compat object that owns this impl.
     */
    public final WindowInsetsCompat host;
    // Set only by a builder that had no platform insets to replace.
    public Insets systemWindowInsets = Insets.NONE;

    public InsetsImpl(WindowInsetsCompat host) {
        this.host = host;
    }

    public Insets getSystemWindowInsets() {
        return this.systemWindowInsets;
    }

    /** The insets of the given types (WindowInsetsCompat.Type bits) as they are shown now. */
    public Insets getInsetsInt(int typeMask) {
        // Without platform insets, no type has insets, whatever bits the mask holds.
        return Insets.NONE;
    }

    /** The insets of the given types whether they are shown or hidden. */
    public Insets getInsetsExt(int typeMask) {
        // Gives the same empty answer as the visible-insets query, because there is nothing hidden
        // to add.
        return Insets.NONE;
    }

    /**
     * These three hooks do nothing in the base; there are no platform insets for root insets, root
     * bounds or visibility flags to affect.
     */
    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
    }

    public void copyRootViewBounds(View rootView) {
    }

    public void setSystemUiVisibility(int systemUiVisibility) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a base one, even with
        // the same system window insets.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return getSystemWindowInsets().equals(((InsetsImpl) obj).getSystemWindowInsets());
    }

    @Override
    public int hashCode() {
        // Hashes the same value that equals compares, which keeps the equals and hashCode
        // contract.
        return Objects.hash(getSystemWindowInsets());
    }
}
