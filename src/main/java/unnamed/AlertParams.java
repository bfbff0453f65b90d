/*
 * A plain mutable holder: the listener starts null and keepDialogOpen starts false until a builder
 * sets them.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * What an alert dialog's list was built with: the item click listener, and whether a click keeps
 * the dialog open.
 */
public class AlertParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean keepDialogOpen;
}
