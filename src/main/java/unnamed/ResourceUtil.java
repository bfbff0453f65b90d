/*
 * Closes a MediaMetadataRetriever by calling its release.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class ResourceUtil {

    public static void close(MediaMetadataRetriever retriever) throws IOException {
        retriever.release();
    }
}
