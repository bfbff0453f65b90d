/*
 * Accessibility delegate that presents a nested scroll view to accessibility services as a plain
 * ScrollView. It reports the view's vertical scroll state and carries out page-sized scroll
 * actions. The scroll range from the access helper decides both whether the view is scrollable and
 * which directions are offered.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.widget.NestedScrollAccess;
import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewDelegate extends AccessibilityDelegateCompat {

    @Override // unnamed.AccessibilityDelegateCompat
    public void onInitializeAccessibilityEvent(View v, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(v, event);
        NestedScrollView nsv = (NestedScrollView) v;
        event.setClassName(ScrollView.class.getName());
        event.setScrollable(NestedScrollAccess.getScrollRange(nsv) > 0);
        event.setScrollX(nsv.getScrollX());
        event.setScrollY(nsv.getScrollY());
        event.setMaxScrollX(nsv.getScrollX());
        event.setMaxScrollY(NestedScrollAccess.getScrollRange(nsv));
    }

    @Override // unnamed.AccessibilityDelegateCompat
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(v, info);
        NestedScrollView nsv = (NestedScrollView)v;
        info.setClassName(ScrollView.class.getName());
        // Disabled views, and views with no scroll range, expose no scroll actions. Backward and
        // up are offered when scrolled below the top, and forward and down when short of the range
        // end.
        if (nsv.isEnabled()) {
            int scrollRange = NestedScrollAccess.getScrollRange(nsv);
            if (scrollRange > 0) {
                info.setScrollable(true);
                if (nsv.getScrollY() > 0) {
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                }
                if (nsv.getScrollY() < scrollRange) {
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                    info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                }
            }
        }
    }

    @Override // unnamed.AccessibilityDelegateCompat
    public boolean performAccessibilityAction(View v, int action, Bundle arguments) {
        // Base handling comes first, and only actions it leaves unhandled reach the scroll logic.
        if (super.performAccessibilityAction(v, action, arguments)) {
            return true;
        }
        NestedScrollView nsv = (NestedScrollView) v;
        if (nsv.isEnabled()) {
            int i = 0;
            int height = nsv.getHeight();
            Rect bounds = new Rect();
            // The visible height replaces the full height only when the view is untransformed and
            // visible on screen, so a clipped view scrolls by the part the user can see.
            if (nsv.getMatrix().isIdentity() && nsv.getGlobalVisibleRect(bounds)) {
                height = bounds.height();
            }
            // Action 4096 skips this block and falls through to the forward scroll below, the same
            // path as the scroll-down action.
            if (action != 4096) {
                if ((action == 8192) || (action == android.R.id.accessibilityActionScrollUp)) {
                    int viewportHeight = (height - nsv.getPaddingBottom()) - nsv.getPaddingTop();
                    // Scrolls back one page, clamped at 0. Example: scrollY 500, height 400 and
                    // padding 20 top and bottom give a 360 page and a target of 140.
                    i = Math.max(nsv.getScrollY() - viewportHeight, 0);
                    if (i != nsv.getScrollY()) {
                        // When the target equals the current offset, nothing scrolls and false is
                        // returned.
                        NestedScrollAccess.smoothScrollBy(nsv, 0 - nsv.getScrollX(), i - nsv.getScrollY(), true);
                        return true;
                    }
                    return false;
                } else if (action != android.R.id.accessibilityActionScrollDown) {
                    return false;
                }
            }
            int viewportHeight = (height - nsv.getPaddingBottom()) - nsv.getPaddingTop();
            // Scrolls forward one page, clamped at the scroll range. Example: with scrollY 900, a
            // 360 page and range 1000, the target is 1000.
            i = Math.min(nsv.getScrollY() + viewportHeight, NestedScrollAccess.getScrollRange(nsv));
            if (i != nsv.getScrollY()) {
                NestedScrollAccess.smoothScrollBy(nsv, 0 - nsv.getScrollX(), i - nsv.getScrollY(), true);
                return true;
            }
        }
        return false;
    }
}
