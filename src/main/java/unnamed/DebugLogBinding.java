package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public final class DebugLogBinding {

    public final String url;
    public final File file;
    public String tag;

    public DebugLogBinding(String url, File file) {
        this.url = url;
        this.file = file;
    }

    // Downloads the URL into the file; the request carries the tag.
    public void download() throws IOException {
        Request request = new Request.Builder().url(url).tag(tag == null ? url : tag).build();
        try (Response response = DnsResolver.client().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            Formatter.copy(file, response.body().byteStream());
        }
    }
}
