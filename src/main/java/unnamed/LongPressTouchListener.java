package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch listener that:
 *
 * <ul>
 *   <li>Posts two delayed runnables when the view is pressed.
 *   <li>Calls {@link #handleLongPress()} when the pointer moves out of the view's bounds.
 *   <li>Forwards touch events to the popup while it is showing, and calls
 *       {@link #dismissPopup()} otherwise.
 * </ul>
 */
public abstract class LongPressTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

  public final View view;
  public final float touchSlop;
  public final int tapTimeout;
  public final int longPressTimeout;
  public int pointerId;

  public boolean pressed;
  public final int[] locationOnScreen = new int[2];
  public LongPressRunnable tapRunnable;
  public LongPressRunnable longPressRunnable;

  /**
   * Constructs a new touch listener, attaching to the given {@code view}.
   *
   * @param view The view.
   */
  public LongPressTouchListener(View view) {
    this.view = view;

    view.setLongClickable(true);
    view.addOnAttachStateChangeListener(this);

    touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    tapTimeout = ViewConfiguration.getTapTimeout();
    // The second delay sits halfway between the tap and long-press timeouts.
    longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
  }

  /**
   * Gets the popup to forward events to or dismiss. Returns null if there is none.
   */
  public abstract ShowablePopup getPopup();

  /** Called when the pointer leaves the view's bounds. Returns whether the event was consumed. */
  public abstract boolean handleLongPress();

  public boolean dismissPopup() {
    ShowablePopup popup = getPopup();
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
    return true;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // The state before this event decides whether it is forwarded to the popup or tracked locally.
    boolean wasPressed = pressed;

    boolean isPressed;
    if (wasPressed) {
      boolean forwarding = false;
      ShowablePopup popup = getPopup();
      if (popup != null && popup.isShowing()) {
        ForwardingListView forwarder = popup.getListView();
        if (forwarder != null && forwarder.isShown()) {
          // The popup is showing while a pointer is down. Send the event to the popup.
          MotionEvent transformed = MotionEvent.obtainNoHistory(event);

          int[] location = locationOnScreen;
          view.getLocationOnScreen(location);
          // Converts from this view's coordinates to screen coordinates, then to the popup list's
          // own.
          transformed.offsetLocation(location[0], location[1]);
          forwarder.getLocationOnScreen(location);
          transformed.offsetLocation(-location[0], -location[1]);

          // The copy is recycled at once, so the popup must not hold on to it.
          boolean consumed = forwarder.onForwardedEvent(transformed, pointerId);
          transformed.recycle();

          int actionMasked = event.getActionMasked();
          boolean actionUpOrCancel = actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL;

          // Continue forwarding until an up or cancel event.
          forwarding = consumed && !actionUpOrCancel;
        }
      }
      // If forwarding stops, dismissPopup always returns true, so pressed ends as false.
      isPressed = forwarding || !dismissPopup();
    } else {
      isPressed = false;
      if (view.isEnabled()) {

        switch (event.getActionMasked()) {
          case MotionEvent.ACTION_DOWN:
            pointerId = event.getPointerId(0);

            if (longPressRunnable == null) {
              longPressRunnable = new LongPressRunnable(this, 0);
            }
            // The runnable of kind 0 runs after the tap timeout and kind 1 after the longer delay;
            // both are removed on up, cancel or leaving the bounds.
            view.postDelayed(longPressRunnable, tapTimeout);
            if (tapRunnable == null) {
              tapRunnable = new LongPressRunnable(this, 1);
            }
            view.postDelayed(tapRunnable, longPressTimeout);
            break;

          case MotionEvent.ACTION_UP:
            cancelPending();
            break;

          case MotionEvent.ACTION_MOVE:
            // A missing pointer id gives a negative index, and the move is then ignored.
            int pointerIndex = event.findPointerIndex(pointerId);

            if (pointerIndex >= 0) {
              float x = event.getX(pointerIndex);
              float y = event.getY(pointerIndex);

              // Check whether the pointer is still within the view's bounds plus the touch slop.
              if (!((x >= -touchSlop
                  && y >= -touchSlop
                  && x < view.getRight() - view.getLeft() + touchSlop
                  && y < view.getBottom() - view.getTop() + touchSlop))
              ) {
                cancelPending();

                // Keeps parents such as scrolling containers from taking over the gesture once it
                // leaves the view.
                view.getParent().requestDisallowInterceptTouchEvent(true);

                isPressed = handleLongPress();
              }
            }
            break;

          case MotionEvent.ACTION_CANCEL:
            cancelPending();
            break;

          default:
            break;
        }
      }

      // Cancel the view's own handling of this gesture.
      if (isPressed) {
        final long now = SystemClock.uptimeMillis();
        // A synthetic cancel clears the view's own pressed and click state so it does not also act
        // on this gesture.
        final MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        view.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
      }
    }

    pressed = isPressed;
    // Consumes the event that ended the press too, so it does not reach the view.
    return isPressed || wasPressed;
  }

  /** Cancels the pending runnables. */
  public final void cancelPending() {
    LongPressRunnable tapRunnable = this.tapRunnable;
    if (tapRunnable != null) {
      this.view.removeCallbacks(tapRunnable);
    }

    LongPressRunnable longPressRunnable = this.longPressRunnable;
    if (longPressRunnable != null) {
      this.view.removeCallbacks(longPressRunnable);
    }
  }

  @Override
  public final void onViewAttachedToWindow(View v) {}

  @Override
  public final void onViewDetachedFromWindow(View v) {
    // Detaching clears the press so a later touch does not forward to a stale popup.
    pressed = false;
    pointerId = MotionEvent.INVALID_POINTER_ID;

    if (longPressRunnable != null) {
      // Only the runnable of kind 0 is removed here; the other may still run after detach.
      view.removeCallbacks(longPressRunnable);
    }
  }

}
