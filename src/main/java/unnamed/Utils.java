/*
 * Static pass-throughs to ViewLookup, AppSettings, FileUtil and Prefs, giving callers one place
 * for view lookup and a few settings.
 */
package unnamed;

import android.view.View;

public final class Utils {

    public static View findChild(int id, View rootView) {
        return ViewLookup.findChildViewById(id, rootView);
    }

    public static View findView(int id, View rootView) {
        // Same lookup as findChild.
        return ViewLookup.findChildViewById(id, rootView);
    }

    public static boolean isIncognito() {
        return AppSettings.isIncognito();
    }

    // Whether episode titles are shown compact, kept apart for series and movies.
    public static boolean isCompact(boolean series) {
        return FileUtil.isCompactEpisodeTitle(series);
    }

    public static boolean useNewHistory() {
        // history_v2 reads as true until it is stored otherwise.
        return Prefs.getBoolean("history_v2", true);
    }
}
