package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for NewPipe extractor's Response (org.schabi.newpipe is served by no registry): what a
 * Downloader got back, with the URL it ended at after redirects.
 */
public final class DownloadResponse {
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    public final String body;
    public final String latestUrl;

    public DownloadResponse(int code, String message, Map<String, List<String>> headers, String body, String latestUrl) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.latestUrl = latestUrl;
    }
}
