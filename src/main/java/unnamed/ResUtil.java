/*
 * Forwards dp conversion, screen width and string-array lookups to DisplayUtil unchanged.
 */
package unnamed;

import android.content.Context;

public final class ResUtil {

    public static int dp2px(int dp) {
        return DisplayUtil.dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static String[] getStringArray(int resId) {
        return DisplayUtil.getStringArray(resId);
    }
}
