/*
 * Builds a single shared OkHttp client whose DNS goes through one resolver instance. That resolver
 * either asks the selected DNS-over-HTTPS server for A and AAAA records or uses the system DNS.
 * Every request built here is tagged with its URL, so the same URL later cancels its queued and
 * running calls.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * This field is volatile so double-checked locking in client() publishes the built client to
     * other threads.
     */
    private static volatile OkHttpClient client;
    private static final DnsResolver INSTANCE = new DnsResolver();

    // The DNS-over-HTTPS server in use; null for the system DNS.
    private volatile DnsConfig doh;
    private OkHttpClient bootstrap;

    public static OkHttpClient client() {
        if (client == null) {
            synchronized (DnsResolver.class) {
                if (client == null) client = createClient(15000L);
            }
        }
        return client;
    }

    public static OkHttpClient createClient(long timeout) {
        // Deriving from the existing client shares its connection pool and dispatcher, so cancel,
        // cancelAll and the eviction in setDoh also reach clients built this way.
        OkHttpClient.Builder builder = client == null ? new OkHttpClient.Builder() : client.newBuilder();
        return builder.dns(getDns()).connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
    }

    public static Dns getDns() {
        // The method reference is bound to the instance, so a later setDoh also changes lookups
        // for clients that are already built.
        return INSTANCE::lookup;
    }

    public static DnsResolver get() {
        return INSTANCE;
    }

    /** Resolves host names through this DNS-over-HTTPS server from now on; an empty URL means the system DNS. */
    public void setDoh(DnsConfig config) {
        doh = config == null || TextUtils.isEmpty(config.getUrl()) ? null : config;
        // Open connections were made with the old resolver.
        if (client != null) client.connectionPool().evictAll();
    }

    /** The host's addresses from the DoH server (JSON answers), or the system DNS when none is set or it fails. */
    private List<InetAddress> lookup(String host) throws UnknownHostException {
        // The config is read once so the whole lookup uses one server, even if setDoh runs at the
        // same time.
        DnsConfig config = doh;
        if (config == null) return Dns.SYSTEM.lookup(host);
        try {
            synchronized (this) {
                // The bootstrap client has no custom DNS, so the DoH server's own host name is
                // resolved by the system and never loops back here.
                if (bootstrap == null) bootstrap = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
            }
            List<InetAddress> addresses = new ArrayList<>();
            for (String type : new String[]{"A", "AAAA"}) {
                // A URL without a query gets "?name=<host>&type=A"; a URL that already has one
                // gets "&name=...". A and AAAA are asked for separately.
                Request request = new Request.Builder().url(config.getUrl() + (config.getUrl().contains("?") ? "&" : "?") + "name=" + host + "&type=" + type).header("Accept", "application/dns-json").build();
                try (okhttp3.Response response = bootstrap.newCall(request).execute()) {
                    // A failed or empty answer for one type skips only that type.
                    if (!response.isSuccessful() || response.body() == null) continue;
                    JsonObject root = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (!root.has("Answer")) continue;
                    for (JsonElement answer : root.getAsJsonArray("Answer")) {
                        int answerType = answer.getAsJsonObject().get("type").getAsInt();
                        // 1 is an A record, 28 an AAAA record; the data of both is an address literal.
                        if (answerType == 1 || answerType == 28) addresses.add(InetAddress.getByName(answer.getAsJsonObject().get("data").getAsString()));
                    }
                }
            }
            // If neither type returned an address, the lookup falls through to the system DNS. An
            // exception in either query also drops any addresses already found.
            if (!addresses.isEmpty()) return addresses;
        } catch (Exception ignored) {
            // Falls back to the system DNS below.
        }
        return Dns.SYSTEM.lookup(host);
    }

    public static Call get(String url) {
        return newCall(url, null);
    }

    public static Call newCall(String url, Map<String, String> headers) {
        // The URL is used as the tag, so cancel(url) finds this call.
        Request.Builder builder = new Request.Builder().url(url).tag(url);
        if (headers != null) headers.forEach(new HeaderSetter(builder, 1));
        return client().newCall(builder.build());
    }

    // Cancels the queued and running calls with this tag.
    public static void cancel(Object tag) {
        // The tag must not be null. Both the queued and the running lists are checked, because a
        // call moves from one to the other.
        for (Call call : client().dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client().dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    public static void cancelAll() {
        client().dispatcher().cancelAll();
    }
}
