/*
 * Static helpers only. fromUri splits the user info at its first colon, so the password may itself
 * contain colons.
 */
package unnamed;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Helpers for RTSP messages and addresses.
 */
public final class RtspUtil {
    // Splits a message into lines at CRLF, CR or LF.
    public static final Pattern LINE_PATTERN = Pattern.compile("\r\n|\r|\n");

    private RtspUtil() {
    }

    // The user and password of the address as a NamedMessage (name user, message password), or
    // null when it carries none.
    public static NamedMessage fromUri(Uri uri) {
        String userInfo = uri.getUserInfo();
        // User info without a colon, such as a bare user name, yields null.
        if (userInfo == null || !userInfo.contains(":")) return null;
        int colon = userInfo.indexOf(':');
        // For example, a:b:c gives user a and password b:c.
        return new NamedMessage(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }
}
