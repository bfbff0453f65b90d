/*
 * A Glide target that puts a loaded drawable into the player view as its default artwork. It
 * clears that artwork when loading fails or the request is cleared. Every callback first checks
 * the activity, so a destroyed or finishing screen's player view is never touched.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded vod picture for a player screen, by kind: 1 shows it as the player's default
 * artwork (seen while nothing plays, e.g. for audio).
 */
public final class ArtworkListener extends CustomTarget<Drawable> {

    public final BasePlayerActivity activity;
    public final int kind;

    public ArtworkListener(BasePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (activity.isDestroyedOrFinishing()) return;
        activity.getPlayerView().setDefaultArtwork(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (activity.isDestroyedOrFinishing()) return;
        // A failed load clears the artwork rather than leaving an earlier picture in place.
        activity.getPlayerView().setDefaultArtwork(null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide may reuse a cleared drawable, so the view must stop holding it.
        if (activity.isDestroyedOrFinishing()) return;
        activity.getPlayerView().setDefaultArtwork(null);
    }
}
