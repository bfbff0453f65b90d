/*
 * client() returns DnsResolver.client() each time. headerStore is a field that callers fill.
 */
package unnamed;

import okhttp3.OkHttpClient;

/** The HTTP client playback reads through, the app's shared one, and the configs' request headers. */
public final class HttpClientHolder {

    public HeaderStore headerStore;

    /**
     * Package-private, so only code in this package can create it.
     */
    HttpClientHolder() {
    }

    public static OkHttpClient client() {
        return DnsResolver.client();
    }
}
