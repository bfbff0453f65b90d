/*
 * Player-screen touch listener that sends touches to the key handler only in fullscreen; otherwise
 * touches pass through. The kind is not read.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Touches on the player screen's video, by kind: 2 goes to the key handler's taps while in
 * fullscreen (a tap toggles the controller, a double tap play); windowed, a tap clicks the video.
 */
public final class VideoTouchListener implements View.OnTouchListener {

    public final VideoActivity activity;
    public final int kind;

    public VideoTouchListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This is true only in fullscreen with a key handler that consumes the event. False lets
        // the view handle the touch as usual, so a windowed tap becomes a click.
        return activity.fullscreen && activity.keyHandler != null && activity.keyHandler.onTouch(event);
    }
}
