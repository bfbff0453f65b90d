/*
 * Delayed actions for a LongPressTouchListener. Mode 0 stops the parent from intercepting touches.
 * Other modes perform the long press: they cancel pending work, call handleLongPress, then send
 * the view a cancel event and mark it pressed.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {

    public final int mode;
    public final LongPressTouchListener target;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ViewParent vp = target.view.getParent();
                if (vp != null) {
                    vp.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                {
                    target.cancelPending();
                    View v = target.view;
                    // Runs only for enabled views that are not long-clickable themselves, and only
                    // when handleLongPress reports it handled the press.
                    if (v.isEnabled() && !v.isLongClickable() && target.handleLongPress()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        long now = SystemClock.uptimeMillis();
                        // Action 3 is ACTION_CANCEL, which ends the view's own press tracking so a
                        // later release is not treated as a click.
                        MotionEvent e = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                        v.onTouchEvent(e);
                        e.recycle();
                        target.pressed = true;
                    }
                }
                break;
        }
    }

    public LongPressRunnable(LongPressTouchListener target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
}
