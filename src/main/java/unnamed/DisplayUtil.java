package unnamed;

import android.content.Context;

import com.tornerix.android.tv.App;

public final class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(int dp) {
        return Math.round(dp * App.context.getResources().getDisplayMetrics().density);
    }
}
