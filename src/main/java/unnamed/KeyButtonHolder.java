/*
 * Binds one on-screen keyboard key, an image view, to click and long-click handling for a search
 * screen. Each press looks up the key's drawable id in the adapter's item list by layout position.
 * It then either forwards home, remote and search to the SearchListener, edits the
 * CustomSearchView text and caret directly, or swaps the letter and zhuyin key sets in the
 * registry's KeyAdapter.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomSearchView;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

public final class KeyButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final KeyAdapter adapter;
    public final AppCompatImageView icon;

    public KeyButtonHolder(KeyAdapter adapter, AppCompatImageView itemView, AppCompatImageView icon) {
        super(itemView);
        this.adapter = adapter;
        this.icon = icon;
        // Both listeners are registered on the item view itself, so a press anywhere on the key
        // reaches this holder.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int position = getLayoutPosition();
        // The item list holds drawable resource ids, so a key is identified by the icon it shows
        // rather than by a character.
        int key = (Integer) adapter.items.get(position);
        ControllerRegistry controllerRegistry = adapter.registry;
        SearchListener listener = (SearchListener) controllerRegistry.listener;
        ActivitySearchBinding binding = (ActivitySearchBinding) controllerRegistry.binding;
        // The current text is copied into a StringBuilder so the backspace branch can delete one
        // character and write the whole string back.
        StringBuilder keyword = new StringBuilder(((CustomSearchView) binding.keyword).getText().toString());
        CustomSearchView searchView = (CustomSearchView) binding.keyword;
        int start = searchView.getSelectionStart();
        if (key == R.drawable.ic_setting_home) {
            listener.onHome();
        } else if (key == R.drawable.ic_keyboard_remote) {
            listener.onRemote();
        } else if (key == R.drawable.ic_keyboard_search) {
            listener.onSearch();
        } else if (key == R.drawable.ic_keyboard_left) {
            start--;
            // Caret movement is clamped to the range 0 to the text length, so left at the start
            // leaves the caret at 0 and right at the end leaves it at the end.
            start = start < 0 ? 0 : start;
            searchView.setSelection(start);
        } else if (key == R.drawable.ic_keyboard_right) {
            start++;
            start = start > searchView.length() ? searchView.length() : start;
            searchView.setSelection(start);
        } else if (key == R.drawable.ic_keyboard_back) {
            // With the caret at 0 there is nothing before it to delete, so the press is ignored.
            // For example, text "abc" with the caret at 3 deletes index 2, leaving "ab" with the
            // caret at 2.
            if (start <= 0) {
                return;
            }
            start--;
            keyword.deleteCharAt(start);
            searchView.setText(keyword.toString());
            searchView.setSelection(start);
        } else if (key == R.drawable.ic_keyboard) {
            // Toggle the zhuyin setting and swap the key set shown after the leading keys
            KeyAdapter keyAdapter = (KeyAdapter) controllerRegistry.adapter;
            List headKeys = keyAdapter.headKeys;
            List zhuyinKeys = keyAdapter.zhuyinKeys;
            List letterKeys = keyAdapter.letterKeys;
            Prefs.put(!Setting.isZhuyin(), "zhuyin");
            ArrayList items = keyAdapter.items;
            // When isZhuyin reports true, the letter keys are removed and the zhuyin keys are
            // inserted at index headKeys.size(); otherwise the reverse happens, and the head keys
            // stay in front either way.
            items.removeAll(Setting.isZhuyin() ? letterKeys : zhuyinKeys);
            items.addAll(headKeys.size(), Setting.isZhuyin() ? zhuyinKeys : letterKeys);
            // The removal is notified before the insertion, both at the same start index, in the
            // same order as the list edits above.
            keyAdapter.notifyItemRangeRemoved(headKeys.size(), Setting.isZhuyin() ? letterKeys.size() : zhuyinKeys.size());
            keyAdapter.notifyItemRangeInserted(headKeys.size(), Setting.isZhuyin() ? zhuyinKeys.size() : letterKeys.size());
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        int position = getLayoutPosition();
        int key = (Integer) adapter.items.get(position);
        if (key == R.drawable.ic_keyboard_back) {
            ControllerRegistry controllerRegistry = adapter.registry;
            CustomSearchView searchView = (CustomSearchView) ((ActivitySearchBinding) controllerRegistry.binding).keyword;
            // Long-pressing backspace clears the whole query. Returning true consumes the gesture,
            // while every other key returns false and gets no long-press action.
            searchView.setText("");
            return true;
        }
        return false;
    }
}
