package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

import org.schabi.newpipe.extractor.exceptions.ChallengeException;

/**
 * Stand-in for NewPipe extractor's Downloader (org.schabi.newpipe is served by no registry): the
 * HTTP client the extractor fetches pages through. The app supplies it.
 */
public abstract class Downloader {
    // How many redirects a download may follow; a subclass whose client follows them itself may ignore it.
    public final int maxDepth;

    protected Downloader(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    /** Runs the request; a site asking for a captcha ends it with a ChallengeException. */
    public abstract DownloadResponse execute2(DownloadRequest request) throws IOException, ChallengeException;
}
