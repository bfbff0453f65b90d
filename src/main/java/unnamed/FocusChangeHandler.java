/*
 * Ends a time bar's scrub when the bar loses focus partway through. Each scrub listener is told
 * the scrub stopped at the bar's current position, and then the bar is redrawn.
 */
package unnamed;

import android.view.View;

/**
 * Focus changes of a view, by kind: 4 a TimeBarView that loses focus while scrubbing stops there,
 * as a key release would.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final Object owner;
    public final int kind;

    public FocusChangeHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        TimeBarView bar = (TimeBarView) owner;
        if (hasFocus || !bar.isScrubbing) return;
        // The flag is cleared before any listener is called, so a listener that reads the bar
        // already sees it idle.
        bar.isScrubbing = false;
        for (Object listener : bar.listeners) ((ScrubListener) listener).onScrubStop(false, bar.position);
        bar.invalidate();
    }
}
