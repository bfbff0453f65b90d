package unnamed;

/** The remote-control key setting under its short name. */
public final class rx0 {

    private rx0() {
    }

    /** The chosen control key (Prefs "control_key"), 0 by default. */
    public static int t() {
        return Prefs.getInt(0, "control_key");
    }
}
