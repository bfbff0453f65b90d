/*
 * An IOException built from either a message or a cause, so handlers of IOException also catch it.
 */
package unnamed;

import java.io.IOException;

/**
 * An error of an RTSP playback session, carrying a message or a cause.
 */
public class BaseException extends IOException {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
