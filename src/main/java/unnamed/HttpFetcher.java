/*
 * Bridges the extractor library's Downloader to OkHttp. execute2 turns a DownloadRequest into a
 * call on the client from DnsResolver and maps the response back, reading the whole body as a
 * string and raising ChallengeException on HTTP 429. fetchBytes is a standalone GET helper that
 * works with any client the caller passes in.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.schabi.newpipe.extractor.downloader.DownloadRequest;
import org.schabi.newpipe.extractor.downloader.DownloadResponse;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ChallengeException;

public final class HttpFetcher extends Downloader {

    public HttpFetcher(int maxDepth) {
        super(maxDepth);
    }

    @Override
    public final DownloadResponse execute2(DownloadRequest debugLog) throws IOException, ChallengeException {
        // A request without a body gets a null RequestBody, which lets bodiless methods such as
        // GET build.
        RequestBody body = debugLog.body == null ? null : RequestBody.create(debugLog.body);
        // A fixed desktop browser User-Agent is set first, so a User-Agent supplied in the request
        // headers replaces it in the loop below.
        Request.Builder builder = new Request.Builder()
                .url(debugLog.url)
                .method(debugLog.method, body)
                .header("User-Agent", 
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:140.0) Gecko/20100101 Firefox/140.0");

        for (Map.Entry<String, List<String>> entry : debugLog.headers.entrySet()) {
            // Each request header name is removed and then re-added once per value, so
            // multi-valued headers keep every value and replace any earlier value under that name.
            builder.removeHeader(entry.getKey());
            for (String value : entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }

        // Both the response and its body are closed when the block exits, after the body has been
        // read into a string.
        try (Response response = DnsResolver.client().newCall(builder.build()).execute(); ResponseBody responseBody = response.body()) {
            if (response.code() == 429) {
                throw new ChallengeException("reCaptcha Challenge requested");
            }

            // The final URL comes from the response's request, so it reflects any redirects that
            // were followed.
            return new DownloadResponse(
                    response.code(),
                    response.message(),
                    response.headers().toMultimap(),
                    responseBody.string(),
                    response.request().url().toString()
            );
        }
    }

    // The body of a GET with the given headers; a failed status is an IOException.
    public static byte[] fetchBytes(okhttp3.OkHttpClient client, String url, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // The response is closed once bytes() has read the whole body or the status check has
        // thrown.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }
}
