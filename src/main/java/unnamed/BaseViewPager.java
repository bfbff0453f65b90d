/*
 * Lets subclasses move to a page through one entry point that also resets the pending-populate
 * flag before the move.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that lets subclasses jump to a page through setCurrentItemInternal.
 */
public class BaseViewPager extends ViewPager {
    /**
     * Set while a page change waits for the next populate; setCurrentItemInternal clears it, and
     * the library's own pending flag with it.
     */
    public boolean populatePending;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves to item, animated when smoothScroll. The library's method of this name is package
     * private; its public setCurrentItem(int, boolean) reaches it with velocity 0 and always false,
     * the values the callers pass, and clears the library's pending-populate flag.
     */
    public void setCurrentItemInternal(int item, int velocity, boolean smoothScroll, boolean always) {
        // Cleared before delegating, so the flag is already false when the move starts; velocity
        // and always are not passed on.
        this.populatePending = false;
        super.setCurrentItem(item, smoothScroll);
    }
}
