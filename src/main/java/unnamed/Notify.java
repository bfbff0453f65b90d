/*
 * Shows toasts to the user from any thread.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tornerix.android.tv.App;

/** Short messages for the user. */
public final class Notify {

    /** Shows msg in a short Toast on the main thread; an empty message shows nothing. */
    public static void show(String msg) {
        // Without a context, for example before App.context is set, nothing is shown.
        if (TextUtils.isEmpty(msg) || App.context == null) return;
        // A Toast is made on the main thread; calls from other threads are moved there through
        // App.post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
        } else {
            App.post(() -> Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
