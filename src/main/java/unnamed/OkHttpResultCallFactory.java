/*
 * Exposes Glide's OkHttp URL loader as a ResultCallFactory, so image requests go through the given
 * call factory.
 */
package unnamed;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import okhttp3.Call;

/** Glide's OkHttp loader of image URLs, on the call factory it is given. */
public final class OkHttpResultCallFactory extends OkHttpUrlLoader implements ResultCallFactory {

    public OkHttpResultCallFactory(Call.Factory client) {
        super(client);
    }
}
