/*
 * Serves two dialogs, chosen by kind, and each onKey overload returns false for the other kind so
 * the event carries on. For kind 2, folderStack holds the list shown before each folder was
 * opened: Back pops the newest, refills the results, and clears inFolder once the stack is empty.
 * For kind 3, up and down scroll a ScrollView by the dialog's line height.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.leanback.widget.HorizontalGridView;

import java.util.List;

/**
 * Key handling of two dialogs. Kind 2, the source search dialog's window: Back inside a folder
 * returns to the list the folder was opened from instead of closing the dialog. Kind 3, the
 * synopsis text: up and down scroll it by one text line.
 */
public final class KeyListener implements View.OnKeyListener, DialogInterface.OnKeyListener {

    public final Object owner;
    public final int kind;

    public KeyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    // Kind 2
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (kind != 2 || keyCode != KeyEvent.KEYCODE_BACK) return false;
        SiteSearchDialog dialog = (SiteSearchDialog) owner;
        // With no folder open, Back isn't consumed, so the dialog closes as usual.
        if (dialog.binding == null || dialog.folderStack.isEmpty()) return false;
        // Both the press and the release are consumed; the list is restored on release.
        if (event.getAction() != KeyEvent.ACTION_UP) return true;
        List previous = (List) dialog.folderStack.remove(dialog.folderStack.size() - 1);
        // Example: two folders deep, the stack holds 2 lists; one Back leaves 1 and inFolder stays
        // true, and a second leaves 0 and sets it false.
        dialog.inFolder = !dialog.folderStack.isEmpty();
        dialog.vodAdapter.clear();
        dialog.vodAdapter.addAll(0, previous);
        dialog.showResults();
        if (dialog.vodAdapter.size() == 0) dialog.showEmpty();
        else ((HorizontalGridView) dialog.binding.recycler).requestFocus();
        return true;
    }

    // Kind 3
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (kind != 3) return false;
        int direction;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) direction = 1;
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) direction = -1;
        else return false;
        // Held keys repeat as ACTION_DOWN, so holding keeps scrolling; the release is consumed
        // without scrolling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
        ScrollView scroll = (ScrollView) view;
        // At either end the key goes on, so focus can leave the text.
        if (!scroll.canScrollVertically(direction)) return false;
        // The owner must be a SynopsisDialog; direction sets the sign, so up scrolls back by one
        // line.
        scroll.smoothScrollBy(0, direction * ((SynopsisDialog) owner).getLineHeight());
        return true;
    }
}
