/*
 * Glide target for title logos. Each callback first finds the logo view on a live activity owner
 * and does nothing if there is none. A ready logo replaces the title text and a failed one hides
 * the logo and brings the text back, while on the player screen the logo fades in only under the
 * rules of showVodLogo. shown remembers the delivered drawable, so clearing removes it from the
 * view only when it is still the one displayed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tornerix.android.tvy.R;

/**
 * Receives a title logo decoded from its cached file and shows it in the screen's hero logo view
 * (heroLogoImg) in place of the title text (heroNameText). Kind 1 is the history screen, kind 3
 * the keep screen, kind 2 the player screen's vod logo (vodLogo); all look the views up by id.
 */
public final class LogoTarget extends CustomTarget<Drawable> {

    public final Object owner;
    public final int kind;
    private Drawable shown;

    /**
     * Uses Glide's CustomTarget constructor without a size, so the logo loads at its original
     * size. force stays false.
     */
    public LogoTarget(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.force = false;
    }

    // Kind 2, the player screen: the logo goes to its vodLogo view over the video, and fades in
    // when forced or while the controller bar is up.
    public final boolean force;

    /**
     * Player-screen target of a fixed size; this constructor always makes kind 2.
     */
    public LogoTarget(Object owner, int width, int height, boolean force) {
        super(width, height);
        this.owner = owner;
        this.kind = 2;
        this.force = force;
    }

    private ImageView logoView() {
        if (!(owner instanceof Activity)) return null;
        Activity activity = (Activity) owner;
        if (activity.isFinishing() || activity.isDestroyed()) return null;
        // Kind 2 targets vodLogo, and every other kind targets heroLogoImg.
        return activity.findViewById(kind == 2 ? R.id.vodLogo : R.id.heroLogoImg);
    }

    private void showVodLogo(ImageView logo, Drawable resource) {
        logo.setImageDrawable(resource);
        View bar = ((Activity) owner).findViewById(R.id.control);
        // Without force, the logo is made visible only while the control bar is shown. Otherwise
        // it keeps the new drawable but its visibility stays as it was.
        if (!force && (bar == null || bar.getVisibility() != View.VISIBLE)) return;
        // A hidden logo starts from transparent, while a logo already visible fades from its
        // current alpha and does not flash.
        if (logo.getVisibility() != View.VISIBLE) logo.setAlpha(0f);
        // Cancelling a running fade first keeps two animations from fighting over alpha.
        logo.animate().cancel();
        logo.setVisibility(View.VISIBLE);
        logo.animate().alpha(1f).setDuration(250L).start();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        ImageView logo = logoView();
        if (logo == null) return;
        shown = resource;
        if (kind == 2) {
            showVodLogo(logo, resource);
            return;
        }
        logo.setImageDrawable(resource);
        logo.setVisibility(View.VISIBLE);
        View name = ((Activity) owner).findViewById(R.id.heroNameText);
        if (name != null) name.setVisibility(View.GONE);
    }

    // A logo that failed to decode gives the title text back.
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        ImageView logo = logoView();
        if (logo == null) return;
        logo.setVisibility(View.GONE);
        if (kind == 2) return;
        View name = ((Activity) owner).findViewById(R.id.heroNameText);
        if (name != null) name.setVisibility(View.VISIBLE);
    }

    // The drawable may be recycled once cleared, so it leaves the view if it is still there.
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        ImageView logo = logoView();
        if (logo != null && shown != null && logo.getDrawable() == shown) logo.setImageDrawable(null);
        shown = null;
    }
}
