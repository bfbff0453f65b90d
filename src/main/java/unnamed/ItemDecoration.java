/*
 * Routes RecyclerView's four-argument offset callback to a simpler three-argument version that
 * subclasses override.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView item decoration whose subclasses compute offsets without the RecyclerView state.
 */
public abstract class ItemDecoration extends RecyclerView.ItemDecoration {

    public void getItemOffsets(Rect rect, View view, RecyclerView parent) {
        // By default the item gets no extra space, with all four sides of the rect reset to 0.
        rect.set(0, 0, 0, 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // The state is dropped here, so subclasses never see it.
        getItemOffsets(outRect, view, parent);
    }
}
