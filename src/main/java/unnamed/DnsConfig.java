/*
 * Describes one DNS-over-HTTPS server and converts it to and from JSON with Gson. A new Gson
 * instance is built on each call.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * A DNS-over-HTTPS server from the VOD config's "doh" list: a name to show and the query URL.
 * toString gives its JSON, the form it is saved in (Prefs key "doh").
 */
public final class DnsConfig {

    private String name;
    private String url;

    public DnsConfig(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static DnsConfig objectFrom(String json) {
        return new Gson().fromJson(json, DnsConfig.class);
    }

    /**
     * Gson leaves a field null when the JSON lacks it, so both getters give "" instead of null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
