/*
 * Wraps the view inflated from adapter_tmdb_key. The parent supplies layout params only and the
 * view isn't attached, which leaves attaching to the caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerix.android.tvy.R;

/**
 * One key of the TMDB match dialog's keypad (R.layout.adapter_tmdb_key): an image button.
 */
public final class KeyItemBinding {

    public final View root;

    public KeyItemBinding(View root) {
        this.root = root;
    }

    public static KeyItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new KeyItemBinding(inflater.inflate(R.layout.adapter_tmdb_key, parent, false));
    }
}
