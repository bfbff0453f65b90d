/*
 * Exception wrapper that passes its cause and an integer error code to AbstractWrapper.
 */
package unnamed;

public final class WrappedException extends AbstractWrapper {
    public WrappedException(Exception e, int errorCode) {
        super(e, errorCode);
    }
}
