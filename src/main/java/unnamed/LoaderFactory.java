/*
 * Glide's factory hook: given the Glide instance, a lifecycle, a tree node and a context, it
 * returns a GlideLoader bound to that lifecycle.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Builds the app's Glide request manager for a lifecycle; it also stands as the node of the
 * request-manager tree the new manager belongs to.
 */
public interface LoaderFactory extends RequestManagerTreeNode {
    GlideLoader createLoader(Glide glide, ModelType lifecycle, LoaderFactory treeNode, Context context);
}
