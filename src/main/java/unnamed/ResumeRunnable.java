/*
 * run dispatches on kind: 11 drives one loop of a MarqueeTextView's scroll, 15 passes state to one
 * listener, and any other kind does nothing. The marquee case reposts this same object, so one
 * instance keeps cycling while the view is shown, and view.animator guards against two loops
 * running at once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.Layout;
import android.view.animation.LinearInterpolator;

import com.tornerix.android.tv.ui.custom.MarqueeTextView;

/**
 * A Runnable whose work is chosen by kind; target is the object that work acts on.
 */
public final class ResumeRunnable implements Runnable {
    // The speed of the platform TextView marquee.
    public static final float MARQUEE_DP_PER_SECOND = 30;

    public final Object target;
    public final int kind;

    public ResumeRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                startMarquee((MarqueeTextView) this.target);
                return;
            case 15:
                notifyListener((ListenerRecord) this.target);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 15: tells one ListenerHub listener the hub's current state, unless the listener was
     * collected meanwhile.
     */
    private static void notifyListener(ListenerRecord record) {
        androidx.media3.common.util.NetworkTypeObserver.Listener listener = record.reference.get();
        if (listener != null) {
            // getAsInt reads the state at the moment of notifying, not when the record was made.
            listener.onNetworkTypeChanged(record.state.getAsInt());
        }
    }

    /**
     * Kind 11: scrolls a MarqueeTextView by one loop period at a steady speed, then returns it to
     * the start and posts itself again for the next 2 s pause. Text that fits is left alone.
     */
    private void startMarquee(MarqueeTextView view) {
        Layout layout = view.getLayout();
        // Any of these ends the cycle without reposting: a loop already running, a hidden or
        // unmeasured view, no layout yet, or a first line that fits.
        if (view.animator != null || !view.isShown() || layout == null || view.getWidth() == 0
                || layout.getLineWidth(0) <= view.getAvailableWidth()) {
            return;
        }
        float distance = view.getScrollDistance();
        // Speed in pixels is 30 dp/s times the display density, for example 60 px/s at density 2.
        float pxPerSecond = MARQUEE_DP_PER_SECOND * view.getResources().getDisplayMetrics().density;
        ValueAnimator animator = ValueAnimator.ofFloat(0, distance);
        animator.setInterpolator(new LinearInterpolator());
        // Duration is distance over speed, in milliseconds: 300 px at 60 px/s gives 5000 ms.
        animator.setDuration((long) (distance * 1000 / pxPerSecond));
        animator.addUpdateListener(animation -> {
            // Each frame stores the new offset and invalidates so the view redraws with it.
            view.scrollOffset = (float) animation.getAnimatedValue();
            view.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // stopScroll clears the field before cancelling, so a cancelled run stops here.
                if (view.animator != animation) {
                    return;
                }
                view.animator = null;
                // After one period the second copy stands where the first began, so the jump back
                // to zero does not show.
                view.scrollOffset = 0;
                view.invalidate();
                // Reposts only while the view is shown, so a hidden view ends the cycle.
                if (view.isShown()) {
                    view.postDelayed(ResumeRunnable.this, 2000);
                }
            }
        });
        // Set before start, so both the guard at the top and the end listener see this animator.
        view.animator = animator;
        animator.start();
    }
}
