/*
 * Registered on a view tree observer: on each layout pass it logs the decor's width, height and
 * screen position under the SnpAnim tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.github.catvod.crawler.SpiderDebug;

/**
 * Logs the synopsis dialog's decor view size and place on each global layout while it is
 * attached; it removes itself once the decor has left the window.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SynopsisDialog dialog;
    public final View decor;
    /**
     * Reused on every callback, so logging allocates no array.
     */
    private final int[] location = new int[2];

    public GlobalLayoutListener(SynopsisDialog dialog, View decor) {
        this.dialog = dialog;
        this.decor = decor;
    }

    @Override
    public void onGlobalLayout() {
        if (!decor.isAttachedToWindow()) {
            // Removing itself stops further callbacks once the decor is detached; without this it
            // would stay on that observer.
            decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        decor.getLocationOnScreen(location);
        SpiderDebug.log("SnpAnim", "layout decor=%dx%d loc=%d,%d", decor.getWidth(), decor.getHeight(), location[0], location[1]);
    }
}
