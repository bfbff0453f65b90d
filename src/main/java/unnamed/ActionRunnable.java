/*
 * Mode 0 empties the cache directory and then posts a mode-1 copy through App.post. Any other mode
 * calls the target's onCacheCleared, so clearing always comes before the callback.
 */
package unnamed;

import com.tornerix.android.tv.App;

public final class ActionRunnable implements Runnable {

    public final int mode;
    public final CacheHost target;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Formatter.clear(Formatter.cacheDir());
                App.post(new ActionRunnable(target, 1));
                return;
            default:
                target.onCacheCleared();
                return;
        }
    }

    public ActionRunnable(CacheHost target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
}
