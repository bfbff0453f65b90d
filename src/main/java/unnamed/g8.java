package unnamed;

/**
 * An action mode callback wrapper of the app compat window delegate (h).
 */
public class g8 {
    public final q8 h;

    public g8(q8 h) {
        this.h = h;
    }
}
