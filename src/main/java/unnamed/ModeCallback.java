/*
 * Callback for the end of an appcompat ActionMode.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

/**
 * Told when an action mode is finished.
 */
public interface ModeCallback {

    void onDestroy(ActionMode mode);
}
