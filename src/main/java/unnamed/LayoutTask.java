/*
 * Defers a fix-up as a Runnable chosen by kind. The target's type must match the kind, because
 * each branch casts it.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Work posted after a layout pass, chosen by kind. Kind 9: a carousel's list changed size, so its
 * layout manager works out its keylines again for the new size. Kind 20: a danmaku switch changed,
 * so the danmaku panel refreshes the rows that depend on it.
 */
public final class LayoutTask implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 20:
                ((StateRefresher) this.target).updateSwitchStates();
                return;
            case 9:
            // Kind 9 shares its branch with default, so any kind other than 20 is treated as a
            // carousel and its target must be a CarouselLayoutManager.
            default: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
                // Setting the alignment it already has drops the cached keylines and relayouts.
                layoutManager.setCarouselAlignment(layoutManager.getCarouselAlignment());
                return;
            }
        }
    }
}
