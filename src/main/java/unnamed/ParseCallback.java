/*
 * Implementers need only onEvent and onReset. onResult forwards to onEvent, and the danmaku hooks
 * do nothing unless overridden.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * Told how parsing a play address ended: onEvent with the playable url, the parser's name and the
 * headers to send, or onReset when it failed.
 */
public interface ParseCallback {
    void onEvent(String url, String message, Map headers);

    void onReset();

    // A parse job's result: the url it found, what it answered and its headers.
    default void onResult(String url, String data, Map headers) {
        // The data argument arrives as onEvent's message. ParseJob passes the parser's name here.
        onEvent(url, data, headers);
    }

    // The danmaku player finished loading url; found is false when it held no danmaku.
    default void onDanmakuResolved(Uri url, boolean found) {
    }

    // The danmaku player could not load url.
    default void onDanmakuError(Uri url, IOException e) {
    }
}
