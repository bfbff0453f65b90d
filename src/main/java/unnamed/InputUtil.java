/*
 * Hides the soft keyboard and formats playback times as text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * Keyboard and time-text helpers.
 */
public final class InputUtil {
    private InputUtil() {
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input method service is skipped, but focus is still cleared.
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Focus is cleared so the field does not ask for the keyboard again.
        view.clearFocus();
    }

    // Milliseconds as m:ss, or h:mm:ss from an hour: 65000 gives 1:05, 3725000 gives 1:02:05.
    public static String formatTime(long timeMs) {
        // Negative times count as zero.
        long seconds = Math.max(0, timeMs) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long secs = seconds % 60;
        // With Locale.US the digits are always ASCII: 3725000 gives 1:02:05.
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs) : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
