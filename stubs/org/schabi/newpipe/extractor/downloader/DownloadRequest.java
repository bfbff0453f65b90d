package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for NewPipe extractor's Request (org.schabi.newpipe is served by no registry): what a
 * Downloader sends.
 */
public final class DownloadRequest {
    public final String method;
    public final String url;
    public final Map<String, List<String>> headers;
    // Null for requests without a body, such as GET.
    public final byte[] body;

    public DownloadRequest(String method, String url, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
}
