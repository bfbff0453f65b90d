package unnamed;

/**
 * An action mode callback wrapper of the app compat window delegate (h).
 */
public class g8 {
    public final ActionModeState h;

    public g8(ActionModeState h) {
        this.h = h;
    }
}
