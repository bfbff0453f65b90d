/*
 * A Runnable that puts off SurfaceSyncHelper.register until it is run, for example after being
 * posted. run always calls register, whatever kind holds.
 */
package unnamed;

import android.view.SurfaceView;

/** A task on a SurfaceView; kind 22 syncs its next frame with the window (SurfaceSyncHelper). */
public final class SurfaceTask implements Runnable {
    public final int kind;
    public final SurfaceSyncHelper syncHelper;
    public final SurfaceView surfaceView;
    public final Runnable afterAdd;

    public SurfaceTask(int kind, SurfaceSyncHelper syncHelper, SurfaceView surfaceView, Runnable afterAdd) {
        this.kind = kind;
        this.syncHelper = syncHelper;
        this.surfaceView = surfaceView;
        this.afterAdd = afterAdd;
    }

    @Override
    public void run() {
        // syncHelper must be non-null here. SurfaceSyncHelper.of returns null when the view has no
        // holder.
        syncHelper.register(surfaceView, afterAdd);
    }
}
