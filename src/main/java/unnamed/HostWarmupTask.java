/*
 * Looks up host by DNS, then sends one HEAD request to url through each PosterCache client and
 * closes each response unread.
 */
package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Warms up a host ahead of its first real request, by kind: 0 the image host, whose name is
 * resolved and whose connection is opened on both poster clients with a HEAD request to the
 * image base URL. Failures are ignored.
 */
public final class HostWarmupTask implements Runnable {

    public final String host;
    public final String url;
    public final int kind;

    public HostWarmupTask(String host, String url, int kind) {
        this.host = host;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // The lookup result is discarded, and a failure here does not stop the requests below.
            DnsResolver.getDns().lookup(host);
        } catch (Exception ignored) {
        }
        // The clients must exist before the array on the next lines reads them.
        PosterCache.initClients();
        Request request = new Request.Builder().url(url).head().tag("tmdb-poster").build();
        for (OkHttpClient client : new OkHttpClient[]{PosterCache.fastClient, PosterCache.bulkClient}) {
            // try-with-resources closes each response, releasing its connection. A failure on one
            // client does not skip the other.
            try (Response ignored = client.newCall(request).execute()) {
            } catch (Exception ignored) {
            }
        }
    }
}
