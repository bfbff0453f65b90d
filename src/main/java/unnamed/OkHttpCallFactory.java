/*
 * Gives Glide's loader factory ResultCallFactory instances backed by one OkHttp Call.Factory, by
 * default a lazily created client shared across instances.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpCallFactory implements ResultCallFactoryProvider {

    public final Call.Factory callFactory;
    public static volatile OkHttpClient sharedClient;

    public OkHttpCallFactory() {
        this(createSharedClient());
    }

    /**
     * Double-checked locking on a volatile field ensures at most one shared client is built.
     */
    private static OkHttpClient createSharedClient() {
        if (sharedClient == null) {
            synchronized (OkHttpCallFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                }
            }
        }
        return sharedClient;
    }

    public OkHttpCallFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @NonNull
    @Override
    public final ResultCallFactory build(MultiModelLoaderFactory poster) {
        return new OkHttpResultCallFactory(callFactory);
    }
}
