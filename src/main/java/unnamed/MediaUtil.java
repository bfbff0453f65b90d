package unnamed;

import android.os.Build;

public final class MediaUtil {

    // The User-Agent sent when the "ua" setting is empty.
    public static String userAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
    }
}
