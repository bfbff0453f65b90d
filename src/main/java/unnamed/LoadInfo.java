/*
 * Pairs a load task's id with its URI so that an event can tell which load it concerns. Both are
 * set once in the constructor.
 */
package unnamed;

import android.net.Uri;

/** Which load an event is about: its id and address. */
public final class LoadInfo {
    public final long loadTaskId;
    public final Uri uri;

    public LoadInfo(long loadTaskId, Uri uri) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
    }
}
