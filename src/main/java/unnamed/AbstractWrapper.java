/*
 * Extending IOException lets the wrapped failure pass through I/O signatures while keeping its
 * cause and a fixed errorCode.
 */
package unnamed;

import java.io.IOException;

/** An exception that wraps its cause with an int error code (see WrappedException). */
public abstract class AbstractWrapper extends IOException {
    public final int errorCode;

    public AbstractWrapper(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
