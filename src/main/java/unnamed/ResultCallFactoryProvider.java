/*
 * Glide factory of URL-to-stream loaders, with a default teardown that does nothing.
 */
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

/** Glide's factory of the loaders that fetch image URLs (OkHttpCallFactory); nothing to tear down. */
public interface ResultCallFactoryProvider extends ModelLoaderFactory<GlideUrl, InputStream> {

    @Override
    default void teardown() {
    }
}
