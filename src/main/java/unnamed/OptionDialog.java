/*
 * A bottom sheet of four danmaku switches backed by preferences. Its three arrays line up by
 * index, so key i, row i and text i make one switch.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerix.android.tvy.R;

/**
 * Side sheet with the danmaku display switches: danmaku at all, and the scrolling, top and bottom
 * kinds. Each row flips its stored value and shows it.
 */
public final class OptionDialog extends BottomSheetFragment {
    /**
     * All three arrays must stay the same length and in the same order.
     */
    private static final String[] KEYS = {"danmaku_show", "danmaku_show_scroll", "danmaku_show_top", "danmaku_show_bottom"};
    private static final int[] ROWS = {R.id.showLayout, R.id.scrollLayout, R.id.topLayout, R.id.bottomLayout};
    private static final int[] TEXTS = {R.id.showText, R.id.scrollText, R.id.topText, R.id.bottomText};

    public View root;

    @Override
    public BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.dialog_danmaku_option, container, false);
        // The binding only hands back the inflated root; initView and initEvent search it for
        // their views, so this must run first.
        return () -> root;
    }

    @Override
    public void initView() {
        for (int i = 0; i < KEYS.length; i++) SwitchTexts.bind(KEYS[i], true, (TextView) root.findViewById(TEXTS[i]));
        // The first row takes focus, so remote navigation starts at the top.
        root.findViewById(ROWS[0]).requestFocus();
    }

    @Override
    public void initEvent() {
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            TextView text = root.findViewById(TEXTS[i]);
            root.findViewById(ROWS[i]).setOnClickListener(v -> {
                // A missing preference reads as true, so the first click turns it off; the text is
                // then redrawn from the stored value.
                Prefs.put(!Prefs.getBoolean(key, true), key);
                SwitchTexts.bind(key, true, text);
            });
        }
    }
}
