/*
 * Static shortcuts that pass straight to DisplayUtil for dp conversion and screen width.
 */
package unnamed;

import android.content.Context;

public final class ScreenUtil {

    public static int dp(int dp) {
        return DisplayUtil.dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }
}
