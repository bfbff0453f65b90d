/*
 * Two distinct marker instances, compared by identity; the private constructor blocks instances.
 */
package unnamed;

/** The shared coders of a codec. */
public final class Coders {
    public static final Coder DECODER = new Coder() {
    };
    public static final Coder ENCODER = new Coder() {
    };

    private Coders() {
    }
}
