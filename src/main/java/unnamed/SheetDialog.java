/*
 * Adds nothing to SideSheetDialog and only gives the app's sheets one shared type.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.sidesheet.SideSheetDialog;

/** The dialog of the app's side sheets: a Material side sheet. */
public class SheetDialog extends SideSheetDialog {

    public SheetDialog(Context context) {
        super(context);
    }
}
