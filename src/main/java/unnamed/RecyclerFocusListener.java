/*
 * Watches focus changes across the whole window and marks a RecyclerHost as focused once focus
 * lands inside its recycler.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

public final class RecyclerFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final RecyclerHost recyclerHolder;

    public RecyclerFocusListener(RecyclerHost recyclerHolder) {
        this.recyclerHolder = recyclerHolder;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // A null newFocus is ignored, and nothing here ever clears the focused state.
        if (newFocus != null) {
            RecyclerHost recyclerHolder = this.recyclerHolder;
            CustomRecyclerView recyclerView = (CustomRecyclerView) recyclerHolder.binding.recycler;
            View current = newFocus;
            // Walks up from the newly focused view through its View parents, setting the flag on
            // reaching the recycler, and stops when a parent is not a View.
            while (current != null) {
                if (current == recyclerView) {
                    recyclerHolder.setRecyclerFocused(true);
                    return;
                }
                ViewParent parent = current.getParent();
                current = (parent instanceof View) ? (View) parent : null;
            }
        }
    }
}
