/*
 * The callback HistoryActivity uses. onSuccess reads Formatter.useDetailPage when it runs, not
 * when the task was made, so a setting changed while the config loaded still applies. On error the
 * message is shown and nothing is opened.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Opens a history record of the classic history screen once its config has loaded: the detail
 * page or the player, per the user setting.
 */
public final class HistoryOpenTask extends TaskCallback {

    public final HistoryActivity activity;
    public final History history;

    public HistoryOpenTask(HistoryActivity activity, History history, int kind) {
        super(kind);
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onSuccess() {
        if (Formatter.useDetailPage()) {
            // The detail page also receives the remarks and a trailing empty string. The player
            // call passes null in that place instead.
            DetailActivity.start(activity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), history.getVodRemarks(), "");
        } else {
            VideoActivity.start(activity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null);
        }
    }

    @Override
    public void onError(String msg) {
        Notify.show(msg);
    }
}
