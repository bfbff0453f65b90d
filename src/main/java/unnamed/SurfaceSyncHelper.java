/*
 * Wraps the holder object that PlayerViewAccess gives for a PlayerView. register joins a
 * SurfaceView's root surface control to a new SurfaceSyncGroup stored in that holder. It adds the
 * root first, then runs afterAdd, then requests an empty transaction on the next draw, so the
 * caller's work falls between joining the group and the next drawn frame.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.PlayerViewAccess;

/**
 * A PlayerView's surface sync on API 34: register puts the window of a SurfaceView into a new
 * sync group that the view holds and marks ready after its next draw, so that a resized surface
 * and the window show together.
 */
public final class SurfaceSyncHelper {
    public final Object holder;

    public SurfaceSyncHelper(Object holder) {
        this.holder = holder;
    }

    // The view's helper; null where the view has none (below API 34).
    public static SurfaceSyncHelper of(PlayerView playerView) {
        Object holder = PlayerViewAccess.surfaceSyncHolder(playerView);
        return holder != null ? new SurfaceSyncHelper(holder) : null;
    }

    public void register(SurfaceView surfaceView, Runnable afterAdd) {
        AttachedSurfaceControl root = surfaceView.getRootSurfaceControl();
        // A view with no root surface control, such as one not attached to a window, is not
        // synced, and afterAdd does not run.
        if (root == null) {
            return;
        }
        SurfaceSyncGroup group = new SurfaceSyncGroup("exo-sync-b-334901521");
        PlayerViewAccess.setSurfaceSyncGroup(holder, group);
        // The empty callback means nothing extra runs when the group is ready. If the root cannot
        // be added, the method throws instead of running afterAdd.
        if (!group.add(root, () -> {
        })) {
            throw new IllegalStateException();
        }
        afterAdd.run();
        // An empty transaction is tied to the next draw of the view's window.
        root.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }
}
