/*
 * All three callbacks are empty, so a loaded resource or a failure is dropped and the view itself
 * is never touched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A target that only names a view, so that RequestManager.clear cancels the view's pending load
 * and frees what it holds.
 */
public final class ClearableViewTarget extends CustomViewTarget<View, Object> {

    /**
     * Any view works; the target only uses it as the key to clear.
     */
    public ClearableViewTarget(View view) {
        super(view);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }
}
