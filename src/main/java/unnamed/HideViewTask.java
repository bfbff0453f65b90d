/*
 * Runs when a DecorActionBar's hide animation finishes. Mode 0 resets translations, hides the
 * container and ends its transition, clears the current animation, ends any pending mode callback
 * and requests insets on the overlay. Other modes only clear the animation and lay the container
 * out again.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class HideViewTask extends ViewAnimListenerAdapter {

    public final int mode;
    public final DecorActionBar host;

    @Override
    public final void onHideFinished() {
        switch (mode) {
            case 0:
                // Translation is reset only when content animations are on and a content view
                // exists.
                if (host.contentAnimations) {
                    View v = host.contentView;
                    if (v != null) {
                        v.setTranslationY(0.0f);
                        host.container.setTranslationY(0.0f);
                    }
                }

                host.container.setVisibility(View.GONE);
                host.container.setTransitioning(false);
                host.currentAnimation = null;
                // The callback is destroyed once and both pending fields are then cleared, so it
                // cannot fire a second time.
                ModeCallback helper = host.pendingCallback;
                if (helper != null) {
                    helper.onDestroy(host.pendingMode);
                    host.pendingMode = null;
                    host.pendingCallback = null;
                }

                ActionBarOverlayLayout overlay = host.overlayLayout;
                if (overlay != null) {
                    WeakHashMap viewMap = ViewCompatTags.viewMap;
                    ViewInsets.requestApplyInsets(overlay);
                }

                break;
            default:
                host.currentAnimation = null;
                host.container.requestLayout();
                break;
        }
    }

    public HideViewTask(DecorActionBar host, int extraCode) {
        super();
        this.mode = extraCode;
        this.host = host;
    }
}
