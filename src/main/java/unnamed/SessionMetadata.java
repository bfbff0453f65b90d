/*
 * Wraps the Bundle of metadata values, kept as given and not copied here.
 */
package unnamed;

import android.os.Bundle;

/** A legacy session's metadata of the item playing. */
public final class SessionMetadata {
    public final Bundle values;

    public SessionMetadata(Bundle values) {
        this.values = values;
    }
}
