/*
 * Links a file pick to whatever consumes it. The shared SubtitleState holds the selected Sub, and
 * onSubtitleSelected runs the callback that reads that state. select must be called before the
 * notification, or the callback sees the previous Sub or null.
 */
package unnamed;

import com.tornerix.android.tv.bean.Sub;

/**
 * Lets the user pick a subtitle file; the chosen one goes to the subtitle state and the
 * listener is told.
 */
public final class SubtitlePicker {
    public final SubtitleState subtitleState;
    public final Runnable onSelected;

    public SubtitlePicker(SubtitleState subtitleState, Runnable onSelected) {
        this.subtitleState = subtitleState;
        this.onSelected = onSelected;
    }

    public void onSubtitleSelected() {
        // A null callback makes the notification do nothing.
        if (onSelected != null) {
            onSelected.run();
        }
    }

    /** The external subtitle in use; select replaces it. */
    public static final class SubtitleState {
        public Sub selected;

        public void select(Sub sub) {
            this.selected = sub;
        }
    }
}
