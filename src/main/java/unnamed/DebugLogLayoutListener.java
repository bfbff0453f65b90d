/*
 * On its first call it removes itself from the content's view tree observer, then resizes the
 * dialog window from the content's laid-out height. lineCount serves only as a guard, and kind is
 * stored but not read.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.tornerix.android.tv.App;

/**
 * Settles the debug log dialog's window once its content is laid out (kind 0): the width chosen
 * in onStart is kept and the height wraps the content, at most 90% of the screen height.
 */
public final class DebugLogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DebugLogDialog dialog;
    public final View content;
    public final int lineCount;
    public final int width;
    public final int kind;

    public DebugLogLayoutListener(DebugLogDialog dialog, View content, int lineCount, int width, int kind) {
        this.dialog = dialog;
        this.content = content;
        this.lineCount = lineCount;
        this.width = width;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // Runs once: the first layout has the final text wrapping.
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Dialog shown = dialog.getDialog();
        Window window = shown == null ? null : shown.getWindow();
        // With no window, no measured height or no lines it gives up, and it never tries again,
        // since it is already removed.
        if (window == null || content.getHeight() <= 0 || lineCount <= 0) return;
        int maxHeight = (int) (DisplayUtil.getScreenHeight(App.instance) * 0.9f);
        int height = Math.min(content.getHeight(), maxHeight);
        // With a 1080 screen the cap is 972: content of 600 wraps, 1200 is clamped to a fixed 972,
        // and exactly 972 also stays fixed.
        window.setLayout(width, height < maxHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
    }
}
