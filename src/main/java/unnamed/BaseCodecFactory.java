/*
 * The base of codec factories: each has a fixed id and name, abstract getters for its decoder,
 * encoder and handler, and a session factory that may throw CodecException.
 */
package unnamed;

/** A factory of a codec, known by an id and a name: its coders, sessions and handler. */
public abstract class BaseCodecFactory {
    public final int id;
    public final String name;

    public BaseCodecFactory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public abstract Coder getDecoder();

    public abstract Coder getEncoder();

    public abstract CodecSession createSession(SessionContext context) throws CodecException;

    public abstract Handlers getHandler();
}
