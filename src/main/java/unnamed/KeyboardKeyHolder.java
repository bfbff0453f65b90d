/*
 * Binds one on-screen keyboard key in a suggestion list to the text field of its hosting match
 * dialog. Each list item is a drawable resource id, and that id decides what a click does: the QR
 * key shows a notice, the arrow keys move the caret, and the back key deletes the character before
 * it. A long click on the back key empties the field; on any other key it is left unhandled.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;

public final class KeyboardKeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final KeyItemBinding binding;
    public final SuggestionAdapter controller;

    public KeyboardKeyHolder(SuggestionAdapter controller, KeyItemBinding binding) {
        super((AppCompatImageView) binding.root);
        this.controller = controller;
        this.binding = binding;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnKeyListener(new ItemKeyListener(this, 4));
    }

    @Override
    public void onClick(View view) {
        SuggestionAdapter controller = this.controller;
        TmdbMatchDialog dialog = (TmdbMatchDialog) controller.host;
        ArrayList items = (ArrayList) controller.items;
        int layoutPosition = getLayoutPosition();
        Object item = items.get(layoutPosition);
        StringBuilder text = new StringBuilder(
                ((CustomEditText) dialog.binding.editText)
                        .getText()
                        .toString());
        int selection = ((CustomEditText) dialog.binding.editText)
                .getSelectionStart();
        // With no caret reported (negative), moves and deletes act as if the caret sat at the end
        // of the text.
        if (selection < 0) {
            selection = text.length();
        }
        int keyIcon = (Integer) item;
        if (keyIcon == R.drawable.ic_qr) {
            Notify.show(dialog.requireContext().getString(R.string.home_tmdb_match_qr_todo));
            return;
        }

        if (keyIcon == R.drawable.ic_keyboard_left) {
            ((CustomEditText) (dialog.binding.editText)).setSelection(--selection < 0 ? 0 : selection);
            return;
        }

        if (keyIcon == R.drawable.ic_keyboard_right) {
            ((CustomEditText) (dialog.binding.editText))
                    .setSelection(
                            ++selection > ((CustomEditText) (dialog.binding.editText)).length()
                                    ? ((CustomEditText) (dialog.binding.editText)).length()
                                    : selection);
            return;
        }

        if (keyIcon == R.drawable.ic_keyboard_back) {
            // Deletes the character before the caret, e.g. "abc" with the caret at 2 becomes "ac"
            // with the caret at 1; setText is followed by setSelection to put the caret back
            // there. At position 0 nothing changes.
            if (selection > 0) {
                --selection;
                text.deleteCharAt(selection);
                ((CustomEditText) (dialog.binding.editText)).setText(text.toString());
                ((CustomEditText) (dialog.binding.editText)).setSelection(selection);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        SuggestionAdapter item = this.controller;
        TmdbMatchDialog controller = (TmdbMatchDialog) item.host;
        int position = this.getLayoutPosition();

        // Returning false for other keys leaves the long press to the view's normal handling.
        if (((int) ((Integer) ((ArrayList) item.items).get(position))) != R.drawable.ic_keyboard_back) {
            controller.getClass();
            return false;
        } else {
            ((CustomEditText) controller.binding.editText).setText("");
            return true;
        }
    }
}
