package unnamed;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's OkHttp client and its DNS. Requests carry a tag, so a screen can cancel its own.
 */
public final class DnsResolver {

    private static volatile OkHttpClient client;

    public static OkHttpClient client() {
        if (client == null) {
            synchronized (DnsResolver.class) {
                if (client == null) client = createClient(15000L);
            }
        }
        return client;
    }

    public static OkHttpClient getClient() {
        return client();
    }

    public static OkHttpClient createClient(long timeout) {
        OkHttpClient.Builder builder = client == null ? new OkHttpClient.Builder() : client.newBuilder();
        return builder.dns(getDns()).connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
    }

    public static Dns getDns() {
        return Dns.SYSTEM;
    }

    public static Dns getInstance() {
        return getDns();
    }

    public static Call get(String url) {
        return newCall(url, null);
    }

    public static Call newCall(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).tag(url);
        if (headers != null) for (Map.Entry<String, String> header : headers.entrySet()) builder.header(header.getKey(), header.getValue());
        return client().newCall(builder.build());
    }

    // Cancels the queued and running calls with this tag.
    public static void cancel(Object tag) {
        for (Call call : client().dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client().dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    public static void cancelAll() {
        client().dispatcher().cancelAll();
    }
}
