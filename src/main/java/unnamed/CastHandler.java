/*
 * Success replays the event's history under the config now loaded, and failure only shows the
 * message.
 */
package unnamed;

import android.app.Activity;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Loads the config a cast entry belongs to, then plays the entry. Kind 2: the home screen got the
 * cast (CastEvent) while another config was loaded; once the entry's config is loaded the entry is
 * saved into it and played fullscreen.
 */
public final class CastHandler extends TaskCallback {

    public final Activity activity;
    public final CastEvent event;

    public CastHandler(Activity activity, CastEvent event, int kind) {
        super(kind);
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSuccess() {
        // The load may finish after the screen has closed; then nothing is saved or launched.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Saves the cast entry under the current config id and launches from the returned History,
        // not from the event's own copy.
        History history = event.history.save(SiteConfig.getCid());
        VideoActivity.launch(activity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null, false, true, false);
    }

    @Override
    public void onError(String msg) {
        // A failed load shows msg and plays nothing.
        Notify.show(msg);
    }
}
