/*
 * A RecyclerView adapter for the match dialog's four key buttons. The fixed item list holds
 * drawable ids in display order. Each holder is inflated from KeyItemBinding and bound by setting
 * the key's icon and its selector background. KeyboardKeyHolder, which is given this adapter,
 * handles the presses.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The TMDB match dialog's keypad: caret left, caret right, backspace and QR input. Items are the
 * keys' drawable ids; KeyboardKeyHolder does what each key does.
 */
public final class SuggestionAdapter extends RecyclerView.Adapter<KeyboardKeyHolder> {

    public final TmdbMatchDialog host;
    public final ArrayList<Integer> items = new ArrayList<>(Arrays.asList(
            R.drawable.ic_keyboard_left, R.drawable.ic_keyboard_right, R.drawable.ic_keyboard_back, R.drawable.ic_qr));

    public SuggestionAdapter(TmdbMatchDialog host) {
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public KeyboardKeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyboardKeyHolder(this, KeyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(KeyboardKeyHolder holder, int position) {
        // This assumes the binding's root is an AppCompatImageView. Any other root type fails here
        // with ClassCastException.
        AppCompatImageView key = (AppCompatImageView) holder.binding.root;
        key.setImageResource(items.get(position));
        ThemeDrawables.setViewDrawables(key, R.drawable.selector_tmdb_key, 0);
    }
}
