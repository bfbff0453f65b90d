/*
 * Holds a behavior and the state to give it. Nothing happens until process is called, which passes
 * the state to setState.
 */
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** A side sheet state change put off until the sheet is laid out (RunnableTask kind 14). */
public final class SheetUtils {

    public final SideSheetBehavior behavior;
    public final int state;

    public SheetUtils(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    public static void process(SheetUtils change) {
        change.behavior.setState(change.state);
    }
}
