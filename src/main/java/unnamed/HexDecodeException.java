package unnamed;

/** Hex text could not be decoded; cause is the failure underneath. */
public final class HexDecodeException extends IllegalStateException {
    public Throwable cause;

    public HexDecodeException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable getCause() {
        return cause;
    }
}
