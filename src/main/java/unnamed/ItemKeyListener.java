/*
 * Handles item key events in one of two ways, chosen by kind. Kind 4 types printable keys and
 * delete into the keyword field found in the same window. Any other kind watches for a press of
 * the down key and asks the adapter to add two rows of items after the focused card. Focus
 * navigation is left alone except when the keyword field consumes a key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

/**
 * Key listeners of list items, chosen by kind:
 * 0 (built with an adapter and a holder) a CollectAdapter card: moving down reveals the pending
 * results two rows past the card, so the grid grows as the user goes down;
 * 4 a key of the TMDB match dialog's keypad: while the keypad has the focus, typed characters and
 * delete still edit the keyword field at its cursor.
 */
public final class ItemKeyListener implements View.OnKeyListener {
    /**
     * The adapter for the holder constructor, or whatever object the kind constructor got.
     */
    public final Object target;
    /**
     * Null for the kind constructor; revealBelow casts it to a view holder, so only the adapter
     * constructor supplies one.
     */
    public final Object holder;
    public final int kind;

    public ItemKeyListener(Object target, int kind) {
        this.target = target;
        this.holder = null;
        this.kind = kind;
    }

    public ItemKeyListener(CollectAdapter adapter, RecyclerView.ViewHolder holder) {
        this.target = adapter;
        this.holder = holder;
        this.kind = 0;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (kind == 4) {
            return typeIntoKeyword(view, keyCode, event);
        }
        // Only the press of the down key, not its release, triggers the append.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            revealBelow(view);
        }
        // Focus still moves as usual.
        return false;
    }

    private void revealBelow(View view) {
        // NO_POSITION means the holder is not bound to an item right now, so nothing is appended.
        int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Columns stay at 1 if the view's parent is not a RecyclerView.
        int columns = 1;
        if (view.getParent() instanceof RecyclerView) {
            RecyclerView grid = (RecyclerView) view.getParent();
            if (grid.getLayoutManager() instanceof GridLayoutManager) {
                // A grid reports its column count directly as the span count.
                columns = ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
            } else if (view.getWidth() > 0) {
                // Other layouts estimate columns from widths: a 1000 px list with 240 px cards
                // gives 4, and a zero-width card keeps 1 so there is no division by zero.
                columns = Math.max(1, grid.getWidth() / view.getWidth());
            }
        }
        ((CollectAdapter) target).appendRange(position + 1, columns * 2);
    }

    private static boolean typeIntoKeyword(View view, int keyCode, KeyEvent event) {
        // The field is looked up from the root view, so the keypad key and the field only need to
        // be in the same window.
        View found = view.getRootView().findViewById(R.id.keyword);
        if (!(found instanceof EditText)) {
            // Without the field, the key is not consumed and the keypad handles it as usual.
            return false;
        }
        EditText keyword = (EditText) found;
        // getUnicodeChar gives 0 for keys that produce no character.
        int unicode = event.getUnicodeChar();
        boolean delete = keyCode == KeyEvent.KEYCODE_DEL;
        // D-pad, OK and back keys have no character and pass through to the keypad.
        if (!delete && (unicode == 0 || Character.isISOControl(unicode))) {
            return false;
        }
        // The release is consumed without editing, so each character goes in once, on press, and
        // the keypad never acts on the key's up event.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        StringBuilder text = new StringBuilder(keyword.getText().toString());
        int selection = keyword.getSelectionStart();
        // No cursor counts as a cursor at the end, as the keypad's own keys do.
        if (selection < 0 || selection > text.length()) {
            selection = text.length();
        }
        if (delete) {
            // Delete with the cursor at the start changes nothing but is still consumed.
            if (selection == 0) {
                return true;
            }
            // Removes the character before the cursor and moves the cursor back: "abc" with the
            // cursor at 2 becomes "ac" with the cursor at 1.
            text.deleteCharAt(--selection);
        } else {
            // toChars also handles code points beyond the basic plane, and the cursor advances by
            // their char count: "x" typed into "ab" at 1 gives "axb" with the cursor at 2.
            text.insert(selection, Character.toChars(unicode));
            selection += Character.charCount(unicode);
        }
        // The whole text is replaced, and then the cursor is put back where the edit left it.
        keyword.setText(text.toString());
        keyword.setSelection(selection);
        return true;
    }
}
