/*
 * Glide target that puts each drawable it is handed into the home activity's heroLogoImg, and puts
 * the placeholder back when the load is cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;

/**
 * Where a Glide load of the home screen lands. Kind 2: the hero's TMDB logo, shown in the logo
 * view; a cleared load empties it.
 */
public final class LoadListener extends CustomTarget<Drawable> {

    public final HomeActivityV2 activity;
    public final int kind;

    public LoadListener(HomeActivityV2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // A result that arrives after the activity started finishing or was destroyed is dropped,
        // so the view of a closing screen is left untouched.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.heroLogoImg.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // This runs even on a closing activity. The placeholder, which may be null, replaces the
        // drawable that Glide is taking back.
        activity.heroLogoImg.setImageDrawable(placeholder);
    }
}
