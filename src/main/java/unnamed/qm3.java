package unnamed;

/**
 * A named value: h is the value.
 */
public final class qm3 {
    public final String g;
    public final Object h;

    public qm3(String name, Object value) {
        this.g = name;
        this.h = value;
    }
}
