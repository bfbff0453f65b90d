/*
 * Static wrappers around ViewCompat: saving inflation attributes, passing insets through a view,
 * and handing content to its receiver. One weak map, keyed by view, is kept with them.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * ViewCompat's static helpers, for the code's own WindowInsetsCompat.
 */
public final class ViewCompatTags {
    // ViewCompat's map of views to their property animators, one map under the names callers read.
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    /** Keeps the attributes a view was inflated with, for the layout inspector. */
    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray,
            int defStyleAttr, int defStyleRes) {
        // This delegates straight to ViewCompat.
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, defStyleRes);
    }

    /** Lets the view apply the insets and returns what it leaves; insets without platform insets pass through. */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // A compat object with no platform insets is returned unchanged.
        WindowInsets platformInsets = insets.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets result = view.onApplyWindowInsets(platformInsets);
            // When the view leaves the insets unchanged, the caller's own compat object is
            // returned rather than a new wrapper.
            if (!result.equals(platformInsets)) {
                return WindowInsetsCompat.fromWindowInsets(result, view);
            }
        }
        return insets;
    }
    // Hands content to the view's receiver; returns what it did not take (null when all was).
    public static androidx.core.view.ContentInfoCompat performReceiveContent(View view, androidx.core.view.ContentInfoCompat payload) {
        // This delegates straight to ViewCompat.
        return ViewCompat.performReceiveContent(view, payload);
    }
}
