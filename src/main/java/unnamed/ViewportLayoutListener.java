/*
 * Writes a debug log line whenever a view's width or height changes during layout.
 */
package unnamed;

import android.view.View;

import com.github.catvod.crawler.SpiderDebug;

/**
 * Logs a view's new size whenever its size changes, to follow how a dialog's rows settle.
 */
public final class ViewportLayoutListener implements View.OnLayoutChangeListener {

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A view that only moves while keeping its width and height logs nothing; for example, a
        // 200x100 view shifted to the right stays silent.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return;
        SpiderDebug.log("SrcSize", "%s %dx%d (was %dx%d)", view.getClass().getSimpleName(), right - left, bottom - top, oldRight - oldLeft, oldBottom - oldTop);
    }
}
