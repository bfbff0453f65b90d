/*
 * Mirrors three parts of DialogFragment state in public fields by overriding the hooks that change
 * them, each calling super. dialog is set in onCreateDialog and cleared after onDestroyView.
 * showsDialog follows every setShowsDialog call. removing turns true on the first dismiss and is
 * never reset.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose dialog, dialog mode and removal are readable: dialog is the dialog it
 * shows (null before it is made), showsDialog whether the view goes into a dialog, removing
 * whether it is being taken away.
 */
public class HostFragment extends DialogFragment {
    public Dialog dialog;
    public boolean showsDialog = true;
    public boolean removing;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        this.dialog = super.onCreateDialog(savedInstanceState);
        return this.dialog;
    }

    @Override
    public void setShowsDialog(boolean showsDialog) {
        super.setShowsDialog(showsDialog);
        this.showsDialog = showsDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Set before super.onDismiss, so code reached from the dismissal already sees true.
        this.removing = true;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.dialog = null;
    }
}
