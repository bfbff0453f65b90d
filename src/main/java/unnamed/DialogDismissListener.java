/*
 * Forwards a dismissal to the owning HostFragment, passing the fragment's own dialog field rather
 * than the received DialogInterface, and does nothing when that field is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** Dialog 关闭监听器。 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final HostFragment owner;

    public DialogDismissListener(HostFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            owner.onDismiss(dialog);
        }
    }
}
