/*
 * Immutable pair fixed at construction; it only holds references and opens or closes nothing
 * itself.
 */
package unnamed;

/** A session of a codec, tied to its factory and the context it was opened for. */
public final class CodecSession {
    public final BaseCodecFactory factory;
    public final SessionContext context;

    public CodecSession(BaseCodecFactory factory, SessionContext context) {
        this.factory = factory;
        this.context = context;
    }
}
