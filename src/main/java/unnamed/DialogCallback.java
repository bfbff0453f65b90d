/*
 * Carries only the VideoActivity it was built with and has no behaviour of its own.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/** Links a UrlDialog to the player screen that plays the address picked in it. */
public final class DialogCallback {
    public final VideoActivity activity;

    public DialogCallback(VideoActivity activity) {
        this.activity = activity;
    }
}
