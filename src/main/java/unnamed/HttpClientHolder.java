package unnamed;

import okhttp3.OkHttpClient;

/** The HTTP client playback reads through, the app's shared one. */
public final class HttpClientHolder {
    private HttpClientHolder() {
    }

    public static OkHttpClient client() {
        return DnsResolver.client();
    }
}
