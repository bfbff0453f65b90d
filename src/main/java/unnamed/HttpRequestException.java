/*
 * A checked I/O failure that carries the HTTP error code and the request spec alongside the
 * message, so a catch site can tell failures apart.
 */
package unnamed;

import java.io.IOException;

/** A failed HTTP request: the error code and the request it was made for. */
public class HttpRequestException extends IOException {
    public final int errorCode;
    public final RequestSpec dataSpec;

    public HttpRequestException(int errorCode, RequestSpec dataSpec, String message) {
        super(message);
        this.errorCode = errorCode;
        this.dataSpec = dataSpec;
    }
}
