/*
 * Runnable that clears the pending flag on a custom type view when it runs.
 */
package unnamed;

import com.tornerix.android.tv.ui.custom.CustomTypeView;

public final class DelayedViewReset implements Runnable {

    public final CustomTypeView view;
    public final int kind;

    public DelayedViewReset(CustomTypeView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind, 0 or any other value, takes the same action.
        switch (this.kind) {
            case 0:
                this.view.pending = false;
                return;
            default:
                this.view.pending = false;
                return;
        }
    }
}
