/*
 * Builds the keyboard's keys once, in the constructor, and binds them in a RecyclerView: Integer
 * entries become image keys and String entries become text keys, as chosen by getItemViewType.
 * There are 6 head keys with withActions and 4 without, then 36 letter and digit keys or 37 zhuyin
 * keys depending on the setting, then the switch key, so the list holds 41 to 44 entries. Text
 * keys type into the search view reached through the registry's binding; image keys are wrapped in
 * a KeyButtonHolder.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomSearchView;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search screen's on-screen keyboard. items holds the head keys (drawable ids of the action
 * keys), then either the letter or the zhuyin keys (strings typed into the keyword), then the key
 * that switches between the two sets.
 */
public final class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int COLUMNS = 6;

    /**
     * The view type follows the entry's Java type: drawable ids are Integer, and key texts are
     * String.
     */
    private static final int TYPE_ICON = 0;
    private static final int TYPE_TEXT = 1;

    public final ControllerRegistry registry;
    public final List headKeys;
    public final List letterKeys;
    public final List zhuyinKeys;
    /**
     * The head keys, one of the two key sets and the switch key, joined; the click handlers index
     * into this list.
     */
    public final ArrayList items;

    public KeyAdapter(ControllerRegistry registry, boolean withActions) {
        this.registry = registry;
        ArrayList head = new ArrayList();
        // The two extra keys come first, so every later position shifts by 2.
        if (withActions) {
            head.add(R.drawable.ic_setting_home);
            head.add(R.drawable.ic_keyboard_remote);
        }
        head.add(R.drawable.ic_keyboard_search);
        head.add(R.drawable.ic_keyboard_left);
        head.add(R.drawable.ic_keyboard_right);
        head.add(R.drawable.ic_keyboard_back);
        this.headKeys = head;
        this.letterKeys = new ArrayList(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
                "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"));
        this.zhuyinKeys = new ArrayList(Arrays.asList("ㄅ", "ㄆ", "ㄇ", "ㄈ", "ㄉ", "ㄊ", "ㄋ", "ㄌ", "ㄍ", "ㄎ", "ㄏ",
                "ㄐ", "ㄑ", "ㄒ", "ㄓ", "ㄔ", "ㄕ", "ㄖ", "ㄗ", "ㄘ", "ㄙ", "ㄧ", "ㄨ", "ㄩ", "ㄚ", "ㄛ", "ㄜ",
                "ㄝ", "ㄞ", "ㄟ", "ㄠ", "ㄡ", "ㄢ", "ㄣ", "ㄤ", "ㄥ", "ㄦ"));
        this.items = new ArrayList();
        this.items.addAll(head);
        // The setting is read only once, when the adapter is built.
        this.items.addAll(Setting.isZhuyin() ? zhuyinKeys : letterKeys);
        // The switch key is always the last entry.
        this.items.add(R.drawable.ic_keyboard);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Integer ? TYPE_ICON : TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keys are 36 dp tall with 2 dp margins; the width fills the grid cell.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(36));
        params.setMargins(DisplayUtil.dp2px(2), DisplayUtil.dp2px(2), DisplayUtil.dp2px(2), DisplayUtil.dp2px(2));
        if (viewType == TYPE_ICON) {
            AppCompatImageView view = new AppCompatImageView(parent.getContext());
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setPadding(DisplayUtil.dp2px(8), DisplayUtil.dp2px(8), DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
            setKeyStyle(view);
            return new KeyButtonHolder(this, view, view);
        }
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        setKeyStyle(view);
        return new TextKeyHolder(this, view);
    }

    private static void setKeyStyle(View view) {
        view.setBackgroundResource(R.drawable.selector_keyboard);
        view.setFocusable(true);
        // Focusable for the D-pad only; in touch mode a tap clicks without taking focus first.
        view.setFocusableInTouchMode(false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object key = items.get(position);
        // The cast matches the view type picked from the entry: Integer for KeyButtonHolder and
        // String for the TextView.
        if (holder instanceof KeyButtonHolder) ((KeyButtonHolder) holder).icon.setImageResource((Integer) key);
        else ((TextView) holder.itemView).setText((String) key);
    }

    /** A letter or zhuyin key: types its text into the keyword at the caret. */
    static final class TextKeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final KeyAdapter adapter;

        TextKeyHolder(KeyAdapter adapter, TextView itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that is being removed or is not yet bound reports NO_POSITION, and the
            // click is then dropped.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            String key = (String) adapter.items.get(position);
            // The registry's binding must be the search screen's ActivitySearchBinding, or the
            // cast fails.
            CustomSearchView searchView = (CustomSearchView) ((ActivitySearchBinding) adapter.registry.binding).keyword;
            Editable text = searchView.getText();
            if (text == null) return;
            // getSelectionStart returns −1 when there is no caret, and the clamp then inserts at
            // the start.
            int start = Math.max(0, searchView.getSelectionStart());
            text.insert(start, key);
            // The caret moves past the inserted text: a caret at 3 plus a one-character key ends
            // at 4.
            searchView.setSelection(start + key.length());
        }
    }
}
