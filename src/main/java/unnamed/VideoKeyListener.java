/*
 * Fullscreen-with-episodes shortcut: while windowed, a menu press on the video goes fullscreen and
 * opens the episode panel; all other keys, and every key in fullscreen, pass through. The kind is
 * not read.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Keys on the player screen's video while it has focus, by kind: 6, windowed, the menu key opens
 * fullscreen with the episode panel up; other keys go on as usual.
 */
public final class VideoKeyListener implements View.OnKeyListener {

    public final VideoActivity activity;
    public final int kind;

    public VideoKeyListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        VideoActivity a = this.activity;
        // Returning false leaves the key to the view's usual handling.
        if (a.fullscreen || keyCode != KeyEvent.KEYCODE_MENU) return false;
        // Both the down and up events are consumed, but the action runs only on the up event, so
        // one press acts exactly once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            a.enterFullscreen();
            a.toggleEpisodePanel();
        }
        return true;
    }
}
