/*
 * onCreateDialog builds all of the content in code: a padded six-column grid with one swatch per
 * entry of COLORS, with the current theme color passed in so its swatch can be marked.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Picks the theme color from a palette of round swatches (VodHomeAdapter kind 4); the current
 * theme color is marked. A click is handled by ItemClickListener kind 5.
 */
public final class ClassicDialog extends BaseDialogFragment {

    /**
     * Opaque ARGB values; twelve entries fill two rows of six.
     */
    public static final int[] COLORS = {
            0xFFE50914, 0xFFFF5722, 0xFFFF9800, 0xFFFFC107, 0xFF8BC34A, 0xFF4CAF50,
            0xFF009688, 0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63
    };

    public RecyclerView recycler;

    @Override
    public DialogBuilder onCreateDialog() {
        recycler = new RecyclerView(requireContext());
        int padding = DisplayUtil.dp2px(16);
        recycler.setPadding(padding, padding, padding, padding);
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 6));
        recycler.addItemDecoration(new SpacingItemDecoration(6, 12));
        // The theme color is read once at build time, so the mark shows the color current when the
        // dialog opened.
        recycler.setAdapter(new VodHomeAdapter(this, COLORS, ThemeDrawables.themeColor()));
        return createBuilder().setView(recycler);
    }
}
