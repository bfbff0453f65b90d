/*
 * A lazily created singleton holds a Manager, which loads drawables through AppCompat's
 * ResourceManagerInternal. applyTint turns a ResultTask's tint fields into a colour filter on a
 * drawable. get is synchronized, so concurrent first calls still create only one instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * The shared drawable lookup of styled attributes: get() gives the one instance, and manager
 * loads a drawable resource with AppCompat's tinting and vector support.
 */
public final class ResourceCache {
    private static ResourceCache instance;

    public final Manager manager = new Manager();

    public static synchronized ResourceCache get() {
        if (instance == null) instance = new ResourceCache();
        return instance;
    }

    public static final class Manager {
        /** The drawable; null when failIfNotKnown and the resource cannot be loaded. */
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            // Load failures come as RuntimeException. Only when failIfNotKnown is true are they
            // swallowed and turned into null; otherwise they are rethrown.
            try {
                return ResourceManagerInternal.get().getDrawable(context, resId);
            } catch (RuntimeException e) {
                if (failIfNotKnown) return null;
                throw e;
            }
        }
    }

    /**
     * Tints drawable with tint (a ResultTask used as tint info: target the tint list, service the
     * PorterDuff mode, primaryFlag and secondaryFlag whether each is set) for the given state;
     * with neither set the drawable's filter is cleared.
     */
    public static void applyTint(Drawable drawable, ResultTask tint, int[] state) {
        // With neither flag set, any earlier tint is removed rather than left in place.
        if (!tint.primaryFlag && !tint.secondaryFlag) {
            drawable.clearColorFilter();
            return;
        }
        android.content.res.ColorStateList list = tint.primaryFlag ? (android.content.res.ColorStateList) tint.target : null;
        // Without a set mode, SRC_IN is used, so a tint list alone still tints.
        android.graphics.PorterDuff.Mode mode = tint.secondaryFlag ? (android.graphics.PorterDuff.Mode) tint.service : android.graphics.PorterDuff.Mode.SRC_IN;
        // With secondaryFlag set and no tint list, or a set mode that is null, the filter is set
        // to null.
        if (list == null || mode == null) {
            drawable.setColorFilter(null);
            return;
        }
        // Picks the list's colour for the given state, or 0 when no entry matches. Example: state
        // {android.R.attr.state_pressed} picks the pressed colour.
        int color = list.getColorForState(state, 0);
        drawable.setColorFilter(ResourceManagerInternal.getPorterDuffColorFilter(color, mode));
    }
}
