/*
 * A blocking byte source over one HTTP GET: open runs the request, read drains the body, and close
 * releases the response, so the calls go in that order.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Reads an HTTP address with OkHttp. */
public final class OkHttpUpstream implements UpstreamSource {
    public final OkHttpClient client;
    private Response response;
    private InputStream stream;

    public OkHttpUpstream(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public long open(Object spec) throws IOException {
        // A Uri or any other object is turned into its string form; a null spec becomes "null".
        String url = spec instanceof Uri ? spec.toString() : String.valueOf(spec);
        response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            // The response is closed before throwing, so a failed status doesn't hold the
            // connection.
            close();
            throw new IOException("HTTP " + code + " for " + url);
        }
        stream = response.body().byteStream();
        // OkHttp reports -1 when the server gives no length.
        return response.body().contentLength();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Before open or after close, this reports end of stream.
        return stream == null ? -1 : stream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (response != null) {
            response.close();
        }
        response = null;
        stream = null;
    }
}
