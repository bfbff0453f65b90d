package unnamed;

/** Throw helper under its short name: j() is an iterator asked past its end. */
public final class zb {
    private zb() {
    }

    public static void j() {
        throw new java.util.NoSuchElementException();
    }
}
