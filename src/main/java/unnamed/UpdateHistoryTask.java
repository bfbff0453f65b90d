/*
 * Runnable that performs a History write off the caller's thread; every kind except 1 does
 * nothing.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;

import org.greenrobot.eventbus.EventBus;

/**
 * Background write of a History record, by kind: 1 saves its new name or picture and tells the
 * history screens (SettingEvent 3 with the record).
 */
public final class UpdateHistoryTask implements Runnable {

    public final History history;
    public final int kind;

    public UpdateHistoryTask(History history, int kind) {
        this.history = history;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // Saving comes before the post, so screens that reload on the event find the stored
            // record.
            history.save();
            EventBus.getDefault().post(new SettingEvent(3, history));
        }
    }
}
