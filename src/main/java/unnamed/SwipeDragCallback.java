/*
 * Drag-helper callback for swipe-to-dismiss. A view is captured only when no other pointer holds
 * it and the behavior allows it, and its left edge at capture becomes originalX. Horizontal
 * movement is clamped to one view width in the allowed direction, and alpha fades with distance
 * from originalX. On release the view settles back to originalX or one width away, and a
 * SettleRunnable is posted to finish the settle.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDragCallback extends DragCallback {
	/**
	 * -1 means no pointer holds a view; it is set on capture and reset on release.
	 */
	public int activePointerId;

	/**
	 * Left edge at capture, used as the reference for clamping, fading and settling.
	 */
	public int originalX;

	public final SwipeDismissBehavior behavior;

	@Override
	public final int getViewHorizontalDragRange(final View child) {
		return child.getWidth();
	}

	@Override
	public final void onViewCaptured(final int pointerId, final View capturedChild) {
		this.activePointerId = pointerId;
		this.originalX = capturedChild.getLeft();
		final ViewParent parent = capturedChild.getParent();
		if (parent != null) {
			final SwipeDismissBehavior behavior = this.behavior;
			// The behavior's flag is true only for the duration of the parent call and is cleared
			// right after.
			SwipeDismissAccess.setRequestingDisallowIntercept(behavior, true);
			parent.requestDisallowInterceptTouchEvent(true);
			SwipeDismissAccess.setRequestingDisallowIntercept(behavior, false);
		}
	}

	@Override
	public final void onViewDragStateChanged(final int state) {
	}

	@Override
	public final void onViewPositionChanged(final View child, final int left, final int top) {
		// Both thresholds are fractions of the width. Example: width 200, fractions 0.1 and 0.6,
		// give 20 and 120, so a distance of 70 yields alpha 1 - 50/100 = 0.5.
		final float width = child.getWidth() * SwipeDismissAccess.alphaStartSwipeDistance(this.behavior);
		final float width1 = child.getWidth() * SwipeDismissAccess.alphaEndSwipeDistance(this.behavior);
		final float s = (float) Math.abs(left - this.originalX);
		if (s <= width) {
			child.setAlpha(1.0F);
			return;
		}
		if (s >= width1) {
			child.setAlpha(0.0F);
			return;
		}
		child.setAlpha(Math.min(Math.max(0.0F, 1.0F - (s - width) / (width1 - width)), 1.0F));
	}

	@Override
	public final void onViewReleased(final View child, final float xvel, final float yvel) {
		this.activePointerId = -1;
		final int width = child.getWidth();
		boolean dismiss = false;
		final SwipeDismissBehavior behavior = this.behavior;
		int targetLeft;
		settle: {
			if (xvel != 0.0F) {
				final boolean isRtl = child.getLayoutDirection() == 1;
				// Direction 0 allows flings toward the end (positive in LTR, negative in RTL), 1
				// the reverse, and 2 either way. Any other value always settles back.
				final int direction = SwipeDismissAccess.swipeDirection(behavior);
				// a fling against the allowed swipe direction settles back
				if (direction != 2 && (direction == 0 ? isRtl ? !(xvel < 0.0F) : !(xvel > 0.0F)
						: direction != 1 || (isRtl ? !(xvel > 0.0F) : !(xvel < 0.0F)))) {
					targetLeft = this.originalX;
					break settle;
				}
			} else {
				// Without velocity, the view needs to move at least half its width. With width 200
				// the threshold is 100, so 99 returns and 100 dismisses.
				final int distance = child.getLeft() - this.originalX;
				final int threshold = Math.round(child.getWidth() * 0.5F);
				if (Math.abs(distance) < threshold) {
					targetLeft = this.originalX;
					break settle;
				}
			}
			// Zero or positive velocity follows the current offset, so a view left of originalX
			// still goes left. Negative velocity always goes one width left.
			if (!(xvel < 0.0F)) {
				final int left = child.getLeft();
				final int startX = this.originalX;
				if (left >= startX) {
					targetLeft = startX + width;
				} else {
					targetLeft = this.originalX - width;
				}
			} else {
				targetLeft = this.originalX - width;
			}
			dismiss = true;
		}

		// The runnable is posted when this call returns true or when dismiss is set. dismiss stays
		// false when the target is originalX.
		if (SwipeDismissAccess.dragHelper(behavior).settleCapturedViewAt(targetLeft, child.getTop()) || dismiss) {
			child.postOnAnimation(new SettleRunnable(behavior, child, dismiss));
		}
	}

	@Override
	public final int clampViewPositionHorizontal(final int left, final View clamped) {
		final int isRtl;
		// Layout direction 1 is right-to-left.
		if (clamped.getLayoutDirection() == 1) {
			isRtl = 1;
		} else {
			isRtl = 0;
		}

		final SwipeDismissBehavior behavior = this.behavior;
		final int minLeft;
		final int maxRight;
		// With originalX 0 and width 200, direction 0 in LTR allows [0, 200], so -30 clamps to 0
		// and 250 clamps to 200. Direction 1 mirrors this, and other values allow [-200, 200].
		if (SwipeDismissAccess.swipeDirection(behavior) == 0) {
			if (isRtl != 0) {
				minLeft = this.originalX - clamped.getWidth();
				maxRight = this.originalX;
			} else {
				minLeft = this.originalX;
				maxRight = clamped.getWidth() + minLeft;
			}
		} else {
			if (SwipeDismissAccess.swipeDirection(behavior) == 1) {
				if (isRtl != 0) {
					minLeft = this.originalX;
					maxRight = clamped.getWidth() + minLeft;
				} else {
					minLeft = this.originalX - clamped.getWidth();
					maxRight = this.originalX;
				}
			} else {
				minLeft = this.originalX - clamped.getWidth();
				maxRight = this.originalX + clamped.getWidth();
			}
		}

		return Math.min(Math.max(minLeft, left), maxRight);
	}

	@Override
	public final int clampViewPositionVertical(final int top, final View child) {
		// Vertical movement is locked to the current top.
		return child.getTop();
	}

	@Override
	public final boolean tryCaptureView(final int pointerId, final View child) {
		// A second pointer cannot steal a view while another pointer is active.
		return (this.activePointerId == -1 || this.activePointerId == pointerId) && this.behavior.canSwipeDismissView(child);
	}

	public SwipeDragCallback(final SwipeDismissBehavior behavior) {
		super(26);
		this.behavior = behavior;
		this.activePointerId = -1;
	}
}
