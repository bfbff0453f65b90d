/*
 * Strips every CR and LF from the edited text after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the User-Agent input (kind 1): a User-Agent is one line, so line breaks typed or pasted
 * into it are removed.
 */
public final class InputWatcher implements TextWatcher {

    public final ServerAddressFragment dialog;
    public final int kind;

    public InputWatcher(ServerAddressFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The loop runs backwards so a deletion does not move characters not yet checked. Deleting
        // triggers afterTextChanged again, which may shorten the text further, so i is clamped to
        // the current length. For "a\r\nb", the \n and then the \r are removed, leaving "ab".
        for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
            char c = s.charAt(i);
            if (c == '\n' || c == '\r') s.delete(i, i + 1);
        }
    }
}
