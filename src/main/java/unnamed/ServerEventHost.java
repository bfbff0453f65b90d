/*
 * A dialog with one single-line text box: the positive button turns its trimmed text into a config
 * of this dialog's type for the callback, and while the dialog is started it listens on EventBus
 * so a phone can fill the box. Registration follows onStart and onStop, so events sent while it is
 * stopped are missed.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.tornerix.android.tv.bean.Config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dialog that asks for a config address of a type (Config's type: vod, live, wall). The
 * address is typed in, picked as a file, or sent from a phone through the local server (a
 * SETTING server event); the chosen config goes to the callback.
 */
public class ServerEventHost extends BaseDialogFragment {
    public Object callback;
    public int type;
    public EditText input;

    /**
     * Used when the system recreates the fragment; callback is then null and type 0, so confirm
     * sets no config.
     */
    public ServerEventHost() {
    }

    public ServerEventHost(Object callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    public Object getCallback() {
        return callback;
    }

    @Override
    public DialogBuilder onCreateDialog() {
        input = new EditText(requireActivity());
        input.setSingleLine(true);
        return createBuilder().setView(input).setPositive((dialog, which) -> confirm()).setNegative();
    }

    // A typed address becomes the config of this dialog's type.
    public void confirm() {
        String url = input == null ? "" : input.getText().toString().trim();
        if (!TextUtils.isEmpty(url) && callback instanceof ConfigCallback) {
            ((ConfigCallback) callback).setConfig(Config.find(url, type));
        }
        // Runs even when nothing was set, so an empty box or a callback that is not a
        // ConfigCallback simply closes the dialog.
        dismissDialog(true, false);
    }

    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when one subscriber registers twice, hence the check.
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
    public void onServerEvent(ServerEvent event) {
        if (event.action == ServerAction.SETTING && input != null && !TextUtils.isEmpty(event.text)) {
            input.setText(event.text);
            // Puts the cursor after the filled text; the user still confirms it with the positive
            // button.
            input.setSelection(input.getText().length());
        }
    }
}
