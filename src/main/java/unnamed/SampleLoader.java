/*
 * error is a public field that the loading code sets. maybeThrowError rethrows it wrapped as
 * unchecked and does nothing while it is null.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Loads a stream's one sample; a load that failed keeps its error for maybeThrowError. */
public final class SampleLoader {
    public IOException error;

    public void maybeThrowError() {
        if (this.error != null) {
            throw new UncheckedIOException(this.error);
        }
    }
}
