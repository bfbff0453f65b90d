/*
 * An AlertDialog subclass that passes its context and theme resource straight to the base
 * constructor.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog, built by DialogBuilder.
 */
public class AppAlertDialog extends AlertDialog {

    public AppAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
