/*
 * Fetches a text body, either from a file: URL on local storage or through DnsResolver's shared
 * HTTP client, and returns it decoded.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;

/** Reads a text document from a file: URL or over HTTP; blocking, so off the main thread. */
public final class HttpUtil {

    private HttpUtil() {
    }

    // The body at url; the request carries tag, so DnsResolver.cancel(tag) stops it. A failed answer throws "HTTP <code>".
    public static String fetch(String url, String tag) throws IOException {
        // file: URLs never reach the HTTP client, so the tag and DnsResolver.cancel do not apply
        // to them; the bytes are decoded as UTF-8.
        if (url.startsWith("file:")) return new String(Files.readAllBytes(Formatter.localFile(url).toPath()), StandardCharsets.UTF_8);
        // The try-with-resources closes the response on every path, including the throw for a
        // failed status.
        try (Response response = DnsResolver.client().newCall(new Request.Builder().url(url).tag(tag).build()).execute()) {
            // Any status outside 2xx fails, so callers never see an error page as content.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body().string();
        }
    }
}
