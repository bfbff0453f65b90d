/*
 * Mirrors a gesture that began on another view onto the list's items. The return value tells the
 * forwarding side whether to keep sending events.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A popup's list that takes touches forwarded from the view that opened it: the item under the
 * pointer is pressed while it moves, and clicked when it is lifted there.
 */
public class ForwardingListView extends ListView {
    public final boolean hijackFocus;

    public ForwardingListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }

    // Returns whether the forwarded gesture is still over the list and should go on being forwarded.
    public boolean onForwardedEvent(MotionEvent event, int pointerId) {
        int index = event.findPointerIndex(pointerId);
        if (index < 0) {
            return false;
        }
        int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // gives the child index. For example, position 12 with 10 first visible is child 2.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(getChildAt(i) == child && event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        if (child == null) {
            // Moving over empty space keeps forwarding; a lift or cancel there ends forwarding
            // without a click.
            return event.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performItemClick(child, position, getItemIdAtPosition(position));
            return false;
        }
        return event.getActionMasked() != MotionEvent.ACTION_CANCEL;
    }
}
