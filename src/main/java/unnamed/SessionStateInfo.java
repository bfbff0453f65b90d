/*
 * Holds the metadata Bundle as the session last set it, without copying it.
 */
package unnamed;

import android.os.Bundle;

/** A session's metadata as last set. */
public final class SessionStateInfo {
    public final Bundle metadata;

    public SessionStateInfo(Bundle metadata) {
        this.metadata = metadata;
    }
}
