/*
 * A task callback made from the screen, the record focused before and the record to open. On
 * success it renames current to the opened title, then starts the detail screen with the kept site
 * key, id, name, picture and remarks. On error it shows the message as a notification.
 */
package unnamed;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.KeepActivity;

/**
 * Opens a kept video's detail page once its config has loaded; the record focused before the
 * switch is renamed to the opened title first, as when no config switch is needed.
 */
public final class KeepOpenTask extends TaskCallback {

    public final KeepActivity activity;
    public final Keep current;
    public final Keep keep;

    public KeepOpenTask(KeepActivity activity, Keep current, Keep keep) {
        super(0);
        this.activity = activity;
        this.current = current;
        this.keep = keep;
    }

    @Override
    public void onSuccess() {
        // Done before the start, so the record already carries the new name when the detail screen
        // opens.
        KeepActivity.renameRecord(current, keep.getVodName());
        DetailActivity.start(activity, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic(), keep.getVodRemarks(), "");
    }

    @Override
    public void onError(String msg) {
        Notify.show(msg);
    }
}
