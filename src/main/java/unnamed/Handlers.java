/*
 * A stateless singleton: the private constructor allows only DEFAULT.
 */
package unnamed;

/** The handler of a codec's sessions; DEFAULT is the shared one. */
public final class Handlers {
    public static final Handlers DEFAULT = new Handlers();

    private Handlers() {
    }
}
