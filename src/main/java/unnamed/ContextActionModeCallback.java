/*
 * Drives an action bar context view from action-mode callbacks. onStart marks the mode active, and
 * onStop shows the view at once and clears the flag. onDismiss applies the stored visibility only
 * while the flag is clear.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ContextViewAccess;

public final class ContextActionModeCallback implements ActionModeCallback {

    public final Object context;
    /**
     * Visibility value handed to the view on dismiss. The Context constructor sets it to -1, and
     * the view constructor leaves it at 0.
     */
    public int index;
    public boolean active;

    public ContextActionModeCallback(Context context) {
        this.context = context;
        this.index = -1;
    }

    public ContextActionModeCallback(ActionBarContextView view) {
        this.context = view;
        this.active = false;
    }

    @Override // unnamed.ActionModeCallback
    public void onStart() {
        this.active = true;
    }

    @Override // unnamed.ActionModeCallback
    public void onStop() {
        ContextViewAccess.showNow((ActionBarContextView) this.context);
        this.active = false;
    }

    @Override // unnamed.ActionModeCallback
    public void onDismiss() {
        if (this.active) {
            return;
        }
        ActionBarContextView view = (ActionBarContextView) this.context;
        ContextViewAccess.clearVisibilityAnim(view);
        ContextViewAccess.setVisibilityNow(view, this.index);
    }
}
