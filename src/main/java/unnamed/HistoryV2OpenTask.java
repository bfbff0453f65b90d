/*
 * Always opens DetailActivity and never the player, unlike HistoryOpenTask, which checks the
 * setting. The remarks and an empty string go along with the key, id, name and picture. On error
 * the message is shown through Notify and nothing opens.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;

/** Opens a history record's detail page once its config has loaded (history screen). */
public final class HistoryV2OpenTask extends TaskCallback {

    public final HistoryActivityV2 activity;
    public final History history;

    public HistoryV2OpenTask(HistoryActivityV2 activity, History history, int kind) {
        super(kind);
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onSuccess() {
        DetailActivity.start(activity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), history.getVodRemarks(), "");
    }

    @Override
    public void onError(String msg) {
        Notify.show(msg);
    }
}
