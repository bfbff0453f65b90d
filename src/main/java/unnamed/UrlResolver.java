/*
 * isSupported tells whether resolvePlayUrl applies to a Uri; onStart and stop bound the resolver's
 * use.
 */
package unnamed;

import android.net.Uri;

/**
 * Turns a play address that a player cannot open directly into one it can.
 */
public interface UrlResolver {
    void onStart();

    void stop();

    boolean isSupported(Uri uri);

    // Runs off the main thread; may block on network or disk.
    String resolvePlayUrl(String url) throws Exception;
}
