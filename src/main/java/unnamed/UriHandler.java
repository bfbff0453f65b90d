/*
 * Declares a handler that opens a Uri for a request and can be cleared.
 */
package unnamed;

import android.net.Uri;

public interface UriHandler {
    void clear();
    boolean open(Uri uri, UriRequest request, boolean force);
}
