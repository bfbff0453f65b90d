/*
 * Result listener that holds a LottieAnimationView only through a weak reference, so a pending
 * load does not keep the view alive. When the view has already been collected, the result is
 * dropped. Kind 0 treats the result as a load failure; any other kind treats it as a loaded
 * composition and sets it on the view.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieViewAccess;

import java.lang.ref.WeakReference;

public final class WeakLottieListener implements ResultListener {
    public final int kind;
    /**
     * Cleared once the view is garbage collected; each onResult path checks for that first.
     */
    public final WeakReference viewRef;

    public WeakLottieListener(LottieAnimationView view, int kind) {
        super();
        this.kind = kind;
        // Both branches build the same weak reference; kind only matters in onResult.
        switch (kind) {
            case 1: {
                this.viewRef = new WeakReference(view);
                break;
            }
            default: {
                this.viewRef = new WeakReference(view);
            }
        }
    }

    // Kind 0 handles load failures, any other kind a loaded composition.
    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable)result;
                Object view = this.viewRef.get();

                if (view == null) {
                    return;
                }

                // A non-zero fallback resource is shown as the view's image before the failure is
                // reported.
                if (LottieViewAccess.fallbackResource((LottieAnimationView) view) != 0) {
                    ((LottieAnimationView) view).setImageResource(LottieViewAccess.fallbackResource((LottieAnimationView) view));
                }

                // The view's own failure listener gets the throwable, or the default one when the
                // view has none.
                Object listener = LottieViewAccess.failureListener((LottieAnimationView) view);
                if (listener == null) {
                    listener = LottieViewAccess.defaultFailureListener();
                }

                ((ResultListener) listener).onResult(throwable);
                return;
            }
            default: {
                AnimationComposition composition = (AnimationComposition)result;
                Object view = this.viewRef.get();

                // With the view gone, the composition is discarded.
                if (view == null) break;

                ((LottieAnimationView) view).setComposition(composition);
            }
        }
    }
}
