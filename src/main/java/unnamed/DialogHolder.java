/*
 * Mutable holder with one public Dialog field, which is null until assigned.
 */
package unnamed;

import android.app.Dialog;

/**
 * Holds the dialog a list belongs to.
 */
public class DialogHolder {
    public Dialog dialog;
}
