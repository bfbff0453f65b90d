/*
 * Runs later on the player screen, when the activity may already be gone. It therefore checks
 * first that the screen is still alive and bound.
 */
package unnamed;

import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Posted work about a source line (flag) of the player screen, by kind: 17 shows flag as the
 * selected one and scrolls the flag row to it.
 */
public final class FlagRunnable implements Runnable {

    public final VideoActivity activity;
    public final Flag flag;
    public final int kind;

    public FlagRunnable(VideoActivity activity, Flag flag, int kind) {
        this.activity = activity;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoActivity a = this.activity;
        if (a.destroyed || a.binding == null || a.flagAdapter == null) return;
        a.flagAdapter.select(flag);
        int position = a.flagAdapter.findSelectedIndex();
        // Only a found index (zero or more) moves the flag row; otherwise its position stays as it
        // was.
        if (position >= 0) a.binding.flag.setSelectedPosition(position);
    }
}
