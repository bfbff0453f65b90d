/*
 * Click handler for both buttons of MpvConfigDialog, chosen by kind.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.custom.CustomEditText;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * The mpv config dialog's buttons: kind 0 (OK) writes the text to mpv/mpv.conf and closes the
 * dialog, kind 1 (Cancel) only closes it.
 */
public final class OnClickAction implements View.OnClickListener {

    public final MpvConfigDialog dialog;
    public final int kind;

    public OnClickAction(MpvConfigDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The editor's whole text is saved, encoded as UTF-8.
            String text = ((CustomEditText) dialog.binding.text).getText().toString();
            // The file sits in an mpv folder under the app's root directory.
            File conf = new File(new File(Formatter.getRootDir(), "mpv"), "mpv.conf");
            FileUtil.write(conf, text.getBytes(StandardCharsets.UTF_8));
        }
        // Both kinds dismiss the dialog; every kind other than 0 saves nothing.
        dialog.dismiss();
    }
}
