/*
 * Wraps platform WindowInsets behind an InsetsImpl picked by SDK level (34, 30, 29, 28, older) and
 * reports the system window insets, equality and the platform object. fromWindowInsets builds the
 * wrapper and, for an attached view, feeds root insets, root view bounds and system UI visibility
 * into the impl. inset() rebuilds the insets through a level-specific builder that replaces the
 * system window insets.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    /**
     * Chosen once at class load; levels 29 and 28 share the base CONSUMED value with older levels.
     */
    public static WindowInsetsCompat CONSUMED;
    public final InsetsImpl impl;

    static {
        int i = Build.VERSION.SDK_INT;
        if (i >= 34) {
            CONSUMED = InsetsImplApi34.CONSUMED;
        } else if (i >= 30) {
            CONSUMED = InsetsImplApi30.CONSUMED;
        } else {
            CONSUMED = InsetsImpl.CONSUMED;
        }
    }

    /**
     * Each side is clamped at zero: left 10 minus 15 gives 0, not -5.
     */
    public static Insets subtract(Insets insets, int i, int i2, int i3, int i4) {
        int left = Math.max(0, insets.left - i);
        int top = Math.max(0, insets.top - i2);
        int right = Math.max(0, insets.right - i3);
        int bottom = Math.max(0, insets.bottom - i4);
        // Nothing changed: hand back the same instance
        return (left == insets.left && top == insets.top && right == insets.right && bottom == insets.bottom) ? insets : Insets.of(left, top, right, bottom);
    }

    public static WindowInsetsCompat fromWindowInsets(WindowInsets windowInsets, View view) {
        // A null platform object throws here, before any impl is built.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // With a null or detached view the wrapper carries only the given insets, with no root
        // information.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap weakHashMap = ViewCompatTags.viewMap;
            WindowInsetsCompat rootInsets = RootInsetsHelper.getRootWindowInsets(view);
            InsetsImpl insetsImpl = windowInsetsCompat.impl;
            insetsImpl.setRootWindowInsets(rootInsets);
            insetsImpl.copyRootViewBounds(view.getRootView());
            insetsImpl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }

    /**
     * The four getters read only the system window insets from the impl.
     */
    public final int getBottom() {
        return this.impl.getSystemWindowInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getSystemWindowInsets().left;
    }

    public final int getRight() {
        return this.impl.getSystemWindowInsets().right;
    }

    public final int getTop() {
        return this.impl.getSystemWindowInsets().top;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        // Two wrappers are equal exactly when their impls are equal.
        return Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    /**
     * The four values become the new system window insets as given, not subtracted from the
     * current ones; levels below 29 use the legacy builder.
     */
    public final WindowInsetsCompat inset(int i, int i2, int i3, int i4) {
        InsetsBuilder builder;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 34) {
            builder = new InsetsBuilderApi34(this);
        } else if (sdk >= 30) {
            builder = new InsetsBuilderApi30(this);
        } else if (sdk >= 29) {
            builder = new InsetsBuilderApi29(this);
        } else {
            builder = new InsetsBuilderLegacy(this);
        }
        builder.setSystemWindowInsets(Insets.of(i, i2, i3, i4));
        return builder.build();
    }

    public final WindowInsets toWindowInsets() {
        InsetsImpl insetsImpl = this.impl;
        // Only a PlatformInsetsImpl carries a platform object; any other impl yields null.
        if (insetsImpl instanceof PlatformInsetsImpl) {
            return ((PlatformInsetsImpl) insetsImpl).platformInsets;
        }
        return null;
    }

    public final int hashCode() {
        InsetsImpl insetsImpl = this.impl;
        // Guards against a null impl so hashing never throws.
        if (insetsImpl == null) {
            return 0;
        }
        return insetsImpl.hashCode();
    }

    public WindowInsetsCompat() {
        // Uses the base impl, which wraps no platform insets.
        this.impl = new InsetsImpl(this);
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        InsetsImpl insetsImpl;
        int i = Build.VERSION.SDK_INT;
        // Same thresholds as the builders in inset(), plus a separate impl for level 28.
        if (i >= 34) {
            insetsImpl = new InsetsImplApi34(this, windowInsets);
        } else if (i >= 30) {
            insetsImpl = new InsetsImplApi30(this, windowInsets);
        } else if (i >= 29) {
            insetsImpl = new InsetsImplApi29(this, windowInsets);
        } else if (i >= 28) {
            insetsImpl = new InsetsImplApi28(this, windowInsets);
        } else {
            insetsImpl = new InsetsImplLegacy(this, windowInsets);
        }
        this.impl = insetsImpl;
    }
}
