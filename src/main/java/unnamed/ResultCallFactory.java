package unnamed;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/** A Glide loader of image URLs as streams. */
public interface ResultCallFactory extends ModelLoader<GlideUrl, InputStream> {
}
