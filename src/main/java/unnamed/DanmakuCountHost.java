/*
 * Dialog with a single text view whose content is replaced by the count of each DanmakuCountEvent
 * received while the fragment is started. It registers with the default EventBus in onStart and
 * unregisters in onStop, so counts posted while stopped are never shown.
 */
package unnamed;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dialog about the danmaku of what plays: it shows how many danmaku are loaded and hands a
 * picked danmaku file to the player.
 */
public class DanmakuCountHost extends BaseDialogFragment {
    public Players player;
    public TextView countView;

    public DanmakuCountHost() {
    }

    public DanmakuCountHost(Players player) {
        this.player = player;
    }

    @Override
    public DialogBuilder onCreateDialog() {
        countView = new TextView(requireActivity());
        // 16 dp turned into pixels; at density 2.0 this is 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        countView.setPadding(pad, pad, pad, pad);
        return createBuilder().setView(countView);
    }

    public void closeDialog() {
        dismissInternal(true, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmakuCount(DanmakuCountEvent event) {
        // Guards against an event arriving when no text view has been created.
        if (countView != null) {
            countView.setText(String.valueOf(event.count));
        }
    }
}
