/*
 * Installs a new danmaku source on its controller and moves to a position, but only if no newer
 * load has changed the controller's generation since the task was made. The controller's item
 * list, visible items and view are reset before the position is looked up, and the next scheduling
 * step is queued with the same generation.
 */
package unnamed;

import androidx.media3.ui.danmaku.DanmakuView;

public final class DanmakuSeekRunnable implements Runnable {
    public final DanmakuController controller;
    public final int generation;
    public final DanmakuSource config;
    public final long positionMs;

    public DanmakuSeekRunnable(DanmakuController controller, int generation, DanmakuSource config, long positionMs) {
        this.controller = controller;
        this.generation = generation;
        this.config = config;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        DanmakuController controller = this.controller;
        int generation = this.generation;
        // A newer load has started since this task was posted.
        if (controller.generation.get() != generation) {
            this.config.getClass();
            return;
        }
        DanmakuSource source = this.config;
        controller.source = source;
        source.getClass();
        // The window is fixed at 60000 whatever the source.
        controller.windowMs = 60000;
        controller.durationMs = source.getDuration();
        controller.items.clear();
        controller.visible = new DanmakuItem[0];
        controller.reset();
        DanmakuView danmakuView = controller.view;
        if (danmakuView != null) {
            danmakuView.e();
        }
        long positionMs = this.positionMs;
        // previousPosition is kept one below the index found for positionMs; if indexOf gives 12,
        // it is 11.
        controller.position = controller.indexOf(positionMs);
        controller.previousPosition = controller.position - 1;
        // Passing the same generation lets later tasks spot a newer load in the same way.
        controller.schedule(generation);
    }
}
