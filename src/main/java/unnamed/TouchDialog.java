/*
 * Keeps copies of the cancel settings in public fields beside the framework's own state, so a
 * click handler outside this class can decide whether to cancel.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog whose outside area is a view of its own; a click there (ActionClickListener kind 13)
 * cancels the dialog when it is cancelable and the theme lets touches outside close windows.
 */
public class TouchDialog extends AppCompatDialog {

    public boolean cancelable = true;
    public boolean closeOnTouchOutside = true;
    public boolean closeOnTouchOutsideChecked;

    public TouchDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The framework's flag is set first, and then the copy, so the two stay in step.
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning outside-cancel on also makes the dialog cancelable, following Dialog's own rule
        // that outside touch implies cancelable.
        if (cancel && !cancelable) cancelable = true;
        closeOnTouchOutside = cancel;
        // closeOnTouchOutsideChecked records that a caller set this value explicitly instead of
        // leaving the default.
        closeOnTouchOutsideChecked = true;
    }
}
