/*
 * Every reader it creates shares the one OkHttpClient, and with it the client's connection pool
 * and settings.
 */
package unnamed;

import okhttp3.OkHttpClient;

/** Gives a new OkHttp reader on the client for every createFactory call. */
public final class DefaultFactoryProvider implements FactoryProvider {
    public final OkHttpClient client;

    public DefaultFactoryProvider(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public UpstreamSource createFactory() {
        return new OkHttpUpstream(client);
    }
}
