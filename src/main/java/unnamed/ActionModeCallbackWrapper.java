/*
 * Carries one ActionModeState, fixed at construction in the public field h.
 */
package unnamed;

/**
 * An action mode callback wrapper of the app compat window delegate (h).
 */
public class ActionModeCallbackWrapper {
    public final ActionModeState h;

    public ActionModeCallbackWrapper(ActionModeState h) {
        this.h = h;
    }
}
