/*
 * A Glide listener tied to one request's url and decode size. Both callbacks first compare these
 * with the view's latest request fields, so only the newest load acts on the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tornerix.android.tv.ui.custom.HeroImageView;

/**
 * The end of a hero backdrop load: unless a newer load has taken over the view, the backdrop fades
 * in and the caller's callback runs.
 */
public final class HeroRequestListener implements RequestListener<Drawable> {

    public final HeroImageView view;
    public final Runnable callback;
    public final String url;
    public final int width;
    public final int height;

    public HeroRequestListener(HeroImageView view, Runnable callback, String url, int width, int height) {
        this.view = view;
        this.callback = callback;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    private boolean isCurrent() {
        // A change of URL or decode size since this request started makes it stale.
        return java.util.Objects.equals(url, view.lastUrl) && width == view.decodeWidth && height == view.decodeHeight;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (isCurrent() && callback != null) callback.run();
        // False lets Glide pass the failure on to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // True tells Glide the result is handled, so a stale drawable is never set on the view and
        // the callback is skipped.
        if (!isCurrent()) return true;
        view.imageUrl = url;
        view.playOnAttach = true;
        // Replays the visible notification so a view that is already shown starts now instead of
        // waiting for attach.
        if (view.isShown()) view.onVisibilityChanged(view, View.VISIBLE);
        if (callback != null) callback.run();
        return false;
    }
}
