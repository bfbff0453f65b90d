/*
 * A request failure that keeps the HTTP response code and headers. The superclass receives error
 * code 2004 and a message built by StringUtil.concat.
 */
package unnamed;

import java.util.Map;

public final class ResponseCodeException extends HttpRequestException {
    public final int responseCode;
    public final Map headers;

    public ResponseCodeException(int responseCode, RequestSpec dataSpec, Map headers) {
        super(2004, dataSpec, StringUtil.concat(responseCode, "Response code: "));
        this.headers = headers;
        this.responseCode = responseCode;
    }
}
