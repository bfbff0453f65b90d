/*
 * One listener per kind serves a player-screen long press. It works on the screen's player and
 * History, and it ignores presses until the binding and service exist.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * The player screen's long presses, by kind: 0 clears the ending mark, 1 clears the opening
 * mark, 2 switches between normal and the fast-forward speed of the settings.
 */
public final class VideoLongClickListener implements View.OnLongClickListener {

    public final VideoActivity activity;
    public final int kind;

    public VideoLongClickListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        VideoActivity a = this.activity;
        // Returning false lets the press go on as if unhandled.
        if (a.binding == null || !a.isServiceReady()) return false;
        switch (kind) {
            case 0:
                // A mark of zero clears the ending mark. Kind 1 does the same for the opening
                // mark.
                a.setEnding(0L);
                break;
            case 1:
                a.setOpening(0L);
                break;
            default: {
                Players player = a.service.player;
                ((ControlActionBinding) ((MultiHolder) a.binding.control).second).speed.setText(player.toggleSpeed());
                if (a.history != null) a.history.setSpeed(player.speed);
                break;
            }
        }
        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }
}
