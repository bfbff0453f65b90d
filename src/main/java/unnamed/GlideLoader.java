/*
 * A RequestManager subclass that adds nothing and passes its Glide, lifecycle, tree node and
 * context straight to RequestManager.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's Glide request manager, made by a LoaderFactory. */
public class GlideLoader extends RequestManager {
    public GlideLoader(Glide glide, ModelType lifecycle, LoaderFactory treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
