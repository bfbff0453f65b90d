/*
 * One listener class serves both dialog buttons; kind picks whether the input is saved before the
 * dialog closes.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.custom.CustomEditText;

/**
 * The User-Agent dialog's buttons: kind 0 (OK) saves the input as the "ua" setting, trimmed (empty
 * means the default agent), and closes the dialog; kind 1 (Cancel) only closes it.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final ServerAddressFragment dialog;
    public final int kind;

    public ButtonClickListener(ServerAddressFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The input view is cast to CustomEditText, and its text is trimmed before being
            // stored under the "ua" key.
            Prefs.put(((CustomEditText) dialog.binding.input).getText().toString().trim(), "ua");
        }
        dialog.dismiss();
    }
}
