/*
 * Long-press handler that applies the current site config to its host again.
 */
package unnamed;

import android.view.View;

/**
 * Long presses of the home screen. Kind 2, the home button: the current VOD config is loaded
 * again.
 */
public final class LongClickListener implements View.OnLongClickListener {

    public final Object host;
    public final int kind;

    public LongClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // A host that is not a KeyEventListener leaves the press unconsumed. Otherwise the shared
        // registry's config is handed to onConfigChanged.
        if (!(host instanceof KeyEventListener)) return false;
        ((KeyEventListener) host).onConfigChanged(SiteRegistry.shared.getConfig());
        return true;
    }
}
