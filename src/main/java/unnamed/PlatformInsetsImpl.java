/*
 * Answers inset queries from one WindowInsets plus two pieces of state filled in later: the root
 * view's insets, and how much of the root view its window hides. getInsetsInt and getInsetsExt
 * walk the type bits of a mask and take the per-side maximum over getInsetsForType. That method
 * reads the system window insets, or the stable ones when visibility is ignored.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;

/**
 * Insets that wrap the platform's WindowInsets. Here the typed insets are worked out from the
 * system window and stable insets, as below API 28; the subclasses add what later levels report.
 */
public class PlatformInsetsImpl extends InsetsImpl {
    public final WindowInsets platformInsets;
    /**
     * Set by setRootWindowInsets. When it is present, the IME case reads the root's stable
     * navigation inset from it.
     */
    public WindowInsetsCompat rootWindowInsets;
    // The part of the root view its window does not show, e.g. under an IME.
    public Insets rootViewVisibleInsets = Insets.NONE;
    public int systemUiVisibility;

    public PlatformInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    @Override
    public Insets getSystemWindowInsets() {
        WindowInsets insets = this.platformInsets;
        return Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public Insets getStableInsets() {
        WindowInsets insets = this.platformInsets;
        return Insets.of(insets.getStableInsetLeft(), insets.getStableInsetTop(),
                insets.getStableInsetRight(), insets.getStableInsetBottom());
    }

    @Override
    public Insets getInsetsInt(int typeMask) {
        return getInsetsForTypes(typeMask, false);
    }

    @Override
    public Insets getInsetsExt(int typeMask) {
        return getInsetsForTypes(typeMask, true);
    }

    private Insets getInsetsForTypes(int typeMask, boolean ignoreVisibility) {
        Insets result = Insets.NONE;
        // Walks ten bits, 1 to 512. For example, mask 3 with system window insets (0,50,0,80)
        // gives status (0,50,0,0) and navigation (0,0,0,80), and their maximum is (0,50,0,80).
        for (int type = 1; type <= 512; type <<= 1) {
            if ((typeMask & type) != 0) {
                result = Insets.max(result, getInsetsForType(type, ignoreVisibility));
            }
        }
        return result;
    }

    /**
     * One type bit: 1 status bars, 2 navigation bars, 8 IME. Hidden bars still have their stable
     * insets, so ignoring visibility reads those.
     */
    protected Insets getInsetsForType(int type, boolean ignoreVisibility) {
        Insets insets = ignoreVisibility ? getStableInsets() : getSystemWindowInsets();
        switch (type) {
            case 1:
                return Insets.of(0, insets.top, 0, 0);
            case 2:
                // Navigation bars may sit at the left, the right or the bottom, so every side
                // except the top is kept.
                return Insets.of(insets.left, 0, insets.right, insets.bottom);
            case 8: {
                // The IME is what covers the root view beyond the stable bottom inset.
                Insets stable = this.rootWindowInsets != null ? this.rootWindowInsets.impl.getInsetsExt(2) : getStableInsets();
                int bottom = this.rootViewVisibleInsets.bottom;
                // For example, 600 hidden at the bottom against a stable 80 gives (0,0,0,600).
                // When visibility is ignored, the IME always gives NONE.
                return !ignoreVisibility && bottom > stable.bottom ? Insets.of(0, 0, 0, bottom) : Insets.NONE;
            }
            default:
                return Insets.NONE;
        }
    }

    @Override
    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    @Override
    public void copyRootViewBounds(View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        // Each side is the gap between the view's rectangle on screen and the visible frame,
        // clamped at 0. A view 1920 high at y 0, with the visible frame ending at 1320, gets a
        // bottom of 600.
        this.rootViewVisibleInsets = Insets.of(Math.max(0, visible.left - location[0]), Math.max(0, visible.top - location[1]),
                Math.max(0, location[0] + rootView.getWidth() - visible.right),
                Math.max(0, location[1] + rootView.getHeight() - visible.bottom));
    }

    @Override
    public void setSystemUiVisibility(int systemUiVisibility) {
        this.systemUiVisibility = systemUiVisibility;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        PlatformInsetsImpl other = (PlatformInsetsImpl) obj;
        // rootWindowInsets is left out of both equality and the hash.
        return Objects.equals(this.platformInsets, other.platformInsets)
                && this.rootViewVisibleInsets.equals(other.rootViewVisibleInsets)
                && this.systemUiVisibility == other.systemUiVisibility;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.platformInsets, this.rootViewVisibleInsets, this.systemUiVisibility);
    }
}
