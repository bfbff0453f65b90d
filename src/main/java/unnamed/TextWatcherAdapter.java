/*
 * Lets a subclass override only the callbacks it needs. The three TextWatcher methods do nothing.
 * CustomMic's onResult forwards to onSearchSubmitted, so typed and spoken queries can share one
 * handler.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tornerix.android.tv.ui.custom.CustomMic;

/**
 * A TextWatcher with empty methods, that also takes a submitted query: a recognised phrase from
 * CustomMic arrives as onSearchSubmitted.
 */
public abstract class TextWatcherAdapter implements TextWatcher, CustomMic.Listener {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void onSearchSubmitted(String query) {
    }

    /**
     * This is final, so voice results are always handled in onSearchSubmitted.
     */
    @Override
    public final void onResult(String text) {
        onSearchSubmitted(text);
    }
}
