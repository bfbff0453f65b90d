package unnamed;

import android.view.View;

import java.util.concurrent.Executor;

/**
 * View helpers: binding lookups, enabled state, and the executor that runs image callbacks on the
 * calling thread.
 */
public final class Views {

    public static final Executor DIRECT = com.bumptech.glide.util.Executors.directExecutor();

    // The descendant of root with the id, or null.
    public static View findById(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }

    // A disabled view is also dimmed, so it reads as unavailable.
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
    }
}
