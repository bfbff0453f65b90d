/*
 * Abstract handler that keeps a parent link; subclasses handle a request together with its bytes.
 */
package unnamed;

public abstract class ChainedHandler {

    public static final HandlerResult EMPTY = new HandlerResult(null, 0, 0);

    public final ChainedHandler parent;

    public ChainedHandler(ChainedHandler parent) {
        this.parent = parent;
    }

    public abstract void handle(HandlerRequest request, byte[] data);
}
