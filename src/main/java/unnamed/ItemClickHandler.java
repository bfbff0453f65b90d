/*
 * Keeps the activity and a mutable delete-mode flag, false until set, for the click handling of
 * record lists.
 */
package unnamed;

import android.app.Activity;

/**
 * Clicks on a record list of the history or keep screen (ClickDispatcher kinds 13 and 16): in
 * delete mode a click removes the record, otherwise it opens it.
 */
public final class ItemClickHandler {

    public final Activity activity;
    public boolean deleteMode;

    public ItemClickHandler(Activity activity) {
        this.activity = activity;
    }
}
