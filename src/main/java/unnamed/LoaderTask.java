/*
 * Runnable posted for a DanmakuLoader's timed work; kind picks the action.
 */
package unnamed;

/**
 * Timed tasks of a DanmakuLoader. Kind 0 gives up the danmaku load in progress; kind 1 is the
 * playback timeout (the loader is released and the timeout reported, as DanmakuLoadTask mode 1).
 */
public final class LoaderTask implements Runnable {
    public final DanmakuLoader loader;
    public final int kind;

    public LoaderTask(DanmakuLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Releases the player if one exists and resets the loading flag, the URL and the
                // start time, so a later load begins from scratch.
                if (loader.danmakuPlayer != null) loader.danmakuPlayer.release();
                loader.loading = false;
                loader.pendingUrl = null;
                loader.loadTime = 0;
                return;
            // Every kind other than 0 is treated as the playback timeout.
            default:
                new DanmakuLoadTask(loader, 1).run();
        }
    }
}
