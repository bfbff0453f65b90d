/*
 * Static helpers that treat a null view as hidden and rebind a list in place.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Visibility checks and list refreshes for the screens. */
public final class ViewChecks {

    private ViewChecks() {
    }

    /** Non-null and VISIBLE. */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Null, INVISIBLE or GONE. */
    public static boolean isHidden(View view) {
        // A null view counts as hidden.
        return !isVisible(view);
    }

    /** Rebinds every item of list in place, so focus and scroll stay where they are. */
    public static void refresh(RecyclerView list, RecyclerView.Adapter adapter) {
        // RecyclerView throws if its adapter is notified during a layout pass, so the notification
        // is posted to run after that pass. A range change, unlike a full data-set change, keeps
        // the items' identity.
        if (list.isComputingLayout()) list.post(() -> adapter.notifyItemRangeChanged(0, adapter.getItemCount()));
        else adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
}
