/*
 * Puts a RecordAdapter into or out of delete mode from a button. Because toggle ignores a repeat,
 * the button matching the current mode changes nothing.
 */
package unnamed;

import android.view.View;

public final class RecordDeleteModeClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The adapter whose mode is set; it stays referenced as long as the view keeps this listener.
     */
    public final RecordAdapter owner;

    public RecordDeleteModeClickListener(RecordAdapter recordAdapter, int mode) {
        this.mode = mode;
        this.owner = recordAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls toggle(true); any other mode calls toggle(false).
        switch (this.mode) {
            case 0:
                this.owner.toggle(true);
                
                break;
            default:
                this.owner.toggle(false);
                
                break;
        }
    }
}
