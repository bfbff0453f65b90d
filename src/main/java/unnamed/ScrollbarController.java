/*
 * Paints nothing until state is 1. The geometry fields are filled in from outside, and onDrawOver
 * only draws them as translucent white rectangles along the right and bottom edges. The
 * constructor registers the controller as a decoration, so creating one attaches it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin scrollbars drawn over a RecyclerView. The owner adds new ScrollListener(controller, 0),
 * which recomputes which axes need a bar and where the thumbs are on every scroll; setState shows
 * (1) or hides (0) the bars, and a shown bar hides itself again HIDE_DELAY ms after the last scroll.
 */
public final class ScrollbarController extends RecyclerView.ItemDecoration {

    public static final long HIDE_DELAY = 1500;

    public final RecyclerView recyclerView;
    public final int minimumRange;
    public final int thickness;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int viewWidth;
    public int viewHeight;
    public boolean needVertical;
    public boolean needHorizontal;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;

    private final Runnable hideRunnable = () -> setState(0);

    public ScrollbarController(RecyclerView recyclerView, int thickness, int minimumRange) {
        this.recyclerView = recyclerView;
        this.thickness = thickness;
        this.minimumRange = minimumRange;
        // Alpha 0x99 is 153 of 255, which gives white about 60 percent opaque.
        this.paint.setColor(Color.argb(0x99, 0xff, 0xff, 0xff));
        recyclerView.addItemDecoration(this);
    }

    public void setState(int state) {
        this.state = state;
        // Any pending hide is cancelled first, so each setState(1) restarts the full delay; state
        // 0 leaves nothing pending.
        recyclerView.removeCallbacks(hideRunnable);
        if (state == 1) recyclerView.postDelayed(hideRunnable, HIDE_DELAY);
        // invalidate makes the RecyclerView redraw, which calls onDrawOver with the new state.
        recyclerView.invalidate();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State rvState) {
        // A size change makes the thumb geometry stale, so the bars hide until the next scroll.
        if (viewWidth != parent.getWidth() || viewHeight != parent.getHeight()) {
            // The fields start at 0, so the first draw only records the size and paints nothing.
            viewWidth = parent.getWidth();
            viewHeight = parent.getHeight();
            if (state != 0) setState(0);
            return;
        }
        if (state == 0) return;
        if (needVertical) {
            // The thumb is placed by its center: a center of 400 with height 100 spans 350 to 450
            // along the right edge.
            int top = verticalThumbCenterY - verticalThumbHeight / 2;
            canvas.drawRect(viewWidth - thickness, top, viewWidth, top + verticalThumbHeight, paint);
        }
        if (needHorizontal) {
            int left = horizontalThumbCenterX - horizontalThumbWidth / 2;
            canvas.drawRect(left, viewHeight - thickness, left + horizontalThumbWidth, viewHeight, paint);
        }
    }
}
