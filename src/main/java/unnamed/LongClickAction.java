/*
 * Long-press handler chosen by kind; only kind 6 is handled.
 */
package unnamed;

import android.view.View;

/**
 * Long presses, by kind: 6, the TMDB match dialog's search button, puts the video's name back
 * into the keyword (without season markers) and searches it again.
 */
public final class LongClickAction implements View.OnLongClickListener {

    public final Object owner;
    public final int kind;

    public LongClickAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Kind 6 needs a TmdbMatchDialog owner. Returning true consumes the press, while other
        // kinds return false and leave it unconsumed.
        if (kind == 6) {
            ((TmdbMatchDialog) owner).restoreName();
            return true;
        }
        return false;
    }
}
