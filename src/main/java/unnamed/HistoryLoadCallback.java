/*
 * On success it starts VideoActivity with the record's site key, vod id, name and picture. On
 * error it shows the message through Notify. kind is passed to the superclass.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;
import com.tornerix.android.tv.ui.activity.VideoActivity;

/** Resumes a history record in the player, full screen, once its config has loaded (history screen). */
public final class HistoryLoadCallback extends TaskCallback {

    public final HistoryActivityV2 activity;
    public final History history;

    public HistoryLoadCallback(HistoryActivityV2 activity, History history, int kind) {
        super(kind);
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onSuccess() {
        // Goes straight to the player, never the detail page. The null and the three flags are
        // fixed values, so every start from here takes the same path.
        VideoActivity.start(activity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null, false, false, true);
    }

    @Override
    public void onError(String msg) {
        Notify.show(msg);
    }
}
