/*
 * Glide calls these three methods on the main thread. A ready logo replaces the name, a failure
 * brings the name back, and clearing restores the placeholder. Each method first checks binding,
 * so a callback after the page's views are gone does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tornerix.android.tv.ui.activity.DetailActivity;

/**
 * Takes the title logo loaded for the detail page: it is shown in place of the name, and the name
 * comes back if the logo fails to load.
 */
public final class DetailLogoTarget extends CustomTarget<Drawable> {

    public final DetailActivity activity;
    public final int kind;

    public DetailLogoTarget(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (activity.binding == null) return;
        activity.binding.heroImage.setImageDrawable(resource);
        activity.binding.heroImage.setVisibility(View.VISIBLE);
        activity.binding.secondaryText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (activity.binding == null) return;
        activity.binding.heroImage.setVisibility(View.GONE);
        // An empty name stays INVISIBLE rather than GONE, so its space is kept.
        activity.binding.secondaryText.setVisibility(TextUtils.isEmpty(activity.binding.secondaryText.getText()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide calls this when the request is cleared, so the loaded logo must not stay in the
        // view after it.
        if (activity.binding != null) activity.binding.heroImage.setImageDrawable(placeholder);
    }
}
