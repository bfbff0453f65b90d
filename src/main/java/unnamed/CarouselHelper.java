/*
 * Works only with widths and visibility: compact is set from outside, applyCompact shows or hides
 * all side parts for it, and fitWidth, called after the container's width changes, decides the
 * trailing part alone.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fits a player control bar to its container: when the center controls, or the leading (time)
 * and trailing (overflow) parts, no longer fit, the bar goes compact and shows only the center
 * controls; when wide enough it shows everything, dropping the trailing part if the leading and
 * trailing parts do not fit side by side.
 */
public final class CarouselHelper {
    public final View container;
    public final View centerView;
    public final View leadingView;
    public final View trailingView;
    public final View edgeView;
    /**
     * Public and only read here; set it before calling applyCompact or fitWidth, which act on its
     * current value.
     */
    public boolean compact;

    public CarouselHelper(View container, View centerView, View leadingView, View trailingView, View edgeView) {
        this.container = container;
        this.centerView = centerView;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.edgeView = edgeView;
    }

    /** The view's width plus its horizontal margins; 0 for a null view. */
    public static int widthWithMargins(View view) {
        // A view not laid out yet reports width 0; margins count only with MarginLayoutParams.
        if (view == null) return 0;
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /** Shows or hides the side parts for the current compact state. */
    public void applyCompact() {
        // The center view is never changed; edgeView follows leading and trailing.
        int visibility = this.compact ? View.GONE : View.VISIBLE;
        setVisibility(this.leadingView, visibility);
        setVisibility(this.trailingView, visibility);
        setVisibility(this.edgeView, visibility);
    }

    /** After a width change: the trailing part shows only if it fits next to the leading part. */
    public void fitWidth() {
        // In compact mode the trailing part is already hidden, so nothing is measured.
        if (this.compact || this.trailingView == null) return;
        int available = this.container.getWidth() - this.container.getPaddingLeft() - this.container.getPaddingRight();
        int needed = widthWithMargins(this.leadingView) + widthWithMargins(this.trailingView);
        // Example: a container 800 wide with 20 padding each side leaves 760; leading 316 plus
        // trailing 416 needs 732 and fits, but a trailing part of 460 makes 776 and is hidden.
        setVisibility(this.trailingView, needed <= available ? View.VISIBLE : View.GONE);
    }

    private static void setVisibility(View view, int visibility) {
        // Views already in the wanted state are left untouched, avoiding a needless setVisibility
        // call.
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }
}
