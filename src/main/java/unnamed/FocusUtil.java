/*
 * Two unrelated helpers: a test of whether one view sits inside another, and a title cleaner.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

public final class FocusUtil {

    // Whether the focused view is the parent or lies inside it.
    public static boolean hasFocusIn(View parent, View focused) {
        if (parent == null || focused == null) return false;
        for (View view = focused; view != null; ) {
            if (view == parent) return true;
            ViewParent next = view.getParent();
            // The climb stops when a parent that is not a View, such as the window root's parent,
            // ends the chain.
            view = next instanceof View ? (View) next : null;
        }
        return false;
    }

    // The title without bracketed tags (【...】, [...], (...), （...）) and surrounding spaces; the
    // raw title when nothing else is left.
    public static String cleanTitle(String title) {
        if (TextUtils.isEmpty(title)) return "";
        // Each tag becomes a space, so "A[1]B" gives "A B", and runs of spaces then collapse. A
        // title like "【HD】" leaves nothing, so the trimmed raw title is returned.
        String clean = title.replaceAll("【[^】]*】|\\[[^\\]]*]|\\([^)]*\\)|（[^）]*）", " ").replaceAll("\\s+", " ").trim();
        return clean.isEmpty() ? title.trim() : clean;
    }
}
