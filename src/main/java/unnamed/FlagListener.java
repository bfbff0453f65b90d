/*
 * A chain of default methods, each forwarding to the next, so an implementer overrides the stage
 * it needs and clicks reach it; overriding none makes a click do nothing.
 */
package unnamed;

import com.tornerix.android.tv.bean.Flag;

/**
 * Hears clicks on a source line (flag) of a FlagAdapter. ClickDispatcher kind 9 calls
 * onFlagSelect; the detail screen reacts in onFlagChange and the player screen in onFlagClick, so
 * a click goes through onFlagSelect, then onFlagClick, then onFlagChange, until one is overridden.
 */
public interface FlagListener {

    default void onFlagSelect(Flag flag) {
        onFlagClick(flag);
    }

    default void onFlagClick(Flag flag) {
        onFlagChange(flag);
    }

    default void onFlagChange(Flag flag) {
    }
}
