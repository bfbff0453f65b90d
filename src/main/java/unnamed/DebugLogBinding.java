/*
 * Two unrelated uses, chosen by constructor. The url-and-file constructor prepares a download. The
 * four-argument one only stores view references and leaves url and file null, so download works
 * only on an instance from the first constructor.
 */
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

    // The debug log dialog's binding (kind 4): its root, the QR code image and the info text. The
    // three also read as first, second and third.
    public int kind;
    public Object root;
    public Object code;
    public Object info;
    public Object first;
    public Object second;
    public Object third;

    public DebugLogBinding(int kind, Object root, Object code, Object info) {
        this.url = null;
        this.file = null;
        this.kind = kind;
        this.root = this.first = root;
        this.code = this.second = code;
        this.info = this.third = info;
    }

    // Downloads the URL into the file; the request carries the tag.
    public void download() throws IOException {
        // Without a tag set, the request is tagged with its own URL.
        Request request = new Request.Builder().url(url).tag(tag == null ? url : tag).build();
        try (Response response = DnsResolver.client().newCall(request).execute()) {
            // A non-2xx reply, such as HTTP 404, throws before anything is written to the file;
            // try-with-resources closes the response on every path.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            Formatter.copy(file, response.body().byteStream());
        }
    }
}
