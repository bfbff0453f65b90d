/*
 * Shows a full-screen hero image for a URL, trying a locally cached poster file first, then a
 * poster-cache request, then a direct Glide load decoded at 1920x1080. Before switching, the image
 * named by imageUrl is drawn into a sibling ImageView with id heroBgUnder, looked up from the
 * parent and kept in underImage, so it can sit behind the new image. lastUrl makes repeat loads of
 * the same URL return at once, and locked or skipLoad suppress the underlay step. A 450 ms fade-in
 * from 1.03 scale plays once when playOnAttach is set and the view becomes shown.
 */
package com.tornerix.android.tv.ui.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tornerix.android.tvy.R;

import java.io.File;

import unnamed.AnimatorCallbackAdapter;
import com.bumptech.glide.Priority;
import unnamed.HeroRequestListener;
import com.bumptech.glide.RequestBuilder;
import unnamed.LoadCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.PosterCache;
import unnamed.PosterReadyCallback;

public class HeroImageView extends ImageView {
    public final AnimatorSet animator;
    public String imageUrl;
    public ImageView underImage;
    public String lastUrl;
    public boolean locked;
    public boolean skipLoad;
    public boolean playOnAttach;
    public int decodeWidth;
    public int decodeHeight;
    public int targetWidth;
    public int targetHeight;
    /**
     * setPendingUrl stores an empty string as null; the field is volatile so a write from any
     * thread is seen by later reads.
     */
    public static volatile String pendingUrl;

    public HeroImageView(Context context) {
        this(context, null);
    }

    public HeroImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = new AnimatorSet();
        animator.playTogether(
                ObjectAnimator.ofFloat(this, View.SCALE_X, 1.03f, 1.0f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.03f, 1.0f),
                ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
        );
        animator.setDuration(450);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorCallbackAdapter(this, 5));
    }


    public static void setPendingUrl(String url) { pendingUrl = (url == null || url.isEmpty()) ? null : url; }

    /**
     * Unlike clear, this also forgets lastUrl and unlocks, so the next load of the same URL is not
     * skipped.
     */
    public void reset() {
        lastUrl = null;
        locked = false;
        skipLoad = false;
        clear();
    }


    public void clear() {
        clearUnderImage();
        imageUrl = null;
        if (animator.isRunning()) animator.cancel();
        // Glide.with rejects a destroyed activity, so pending requests are cancelled only while
        // the host is alive.
        if (isContextAlive()) Glide.with(this).clear(this);
        setImageDrawable(null);
    }



    public void clearUnderImage() {
        if (underImage == null) return;
        try { if (isContextAlive()) Glide.with(underImage).clear(underImage); } catch (Throwable ignored) {}
        underImage.setImageDrawable(null);
        underImage.setVisibility(GONE);
    }


    // False when the hosting activity is finishing or destroyed
    public boolean isContextAlive() {
        Context context = getContext();
        // A context that is not an activity is always treated as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return false;
        }
        return true;
    }

    public void load(String url, int fillBytes, LoadCallback callback) {
        // A null URL or the URL already requested ends at once: the callback runs and nothing is
        // reloaded.
        if (url == null || url.equals(lastUrl)) {
            if (callback != null) callback.run();
            return;
        }
        lastUrl = url;
        System.currentTimeMillis();
        // These are set on every load and copied with lastUrl into the request listener below.
        decodeWidth = 1920;
        decodeHeight = 1080;
        if (animator.isRunning()) animator.cancel();
        clearUnderImage();
        // skipLoad suppresses the underlay for this call only, since it is reset right after this
        // block; locked suppresses it until reset.
        if (!locked && !skipLoad) {
            if (underImage == null) {
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup v) {
                    View found = v.findViewById(R.id.heroBgUnder);
                    if (found instanceof ImageView) underImage = (ImageView) found;
                }
            }
            if (underImage != null && imageUrl != null && isContextAlive()) {
                try {
                    // Use local cache if available, otherwise use the actual URL for Glide
                    File f = PosterCache.findLocal(imageUrl);
                    // A local file loads without Glide's disk cache; when the poster cache knows a
                    // path for imageUrl but has no file yet, no underlay is shown.
                    if (f != null || !PosterCache.hasPath(imageUrl)) {
                        RequestBuilder<Drawable> r = f != null ? Glide.with(underImage).load(f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE) : Glide.with(underImage).load(imageUrl).dontAnimate();
                        // Both target dimensions must be positive to resize the underlay;
                        // otherwise Glide sizes the image to the view.
                        if (targetWidth > 0 && targetHeight > 0) r = r.override(targetWidth, targetHeight);
                        // Resets scale and alpha so the underlay appears at full size and opacity,
                        // whatever values it held before.
                        underImage.setScaleX(1f); underImage.setScaleY(1f); underImage.setAlpha(1f);
                        r.into(underImage);
                        underImage.setVisibility(VISIBLE);
                    }
                } catch (Throwable ignored) {}
            }
        }
        skipLoad = false;

        File cached = PosterCache.findLocal(url);
        if (cached != null) { loadFile(cached, callback); return; }
        // clear also hides the underlay, so the underlay stays visible only for a load whose URL
        // already has a local file.
        clear();
        if (PosterCache.hasPath(url)) {
            // Hands the URL and fillBytes to the poster cache; the PosterReadyCallback carries
            // this view, the URL and the caller's callback.
            PosterCache.requestPoster(url, "home", fillBytes, true, new PosterReadyCallback(this, url, callback, 0));
            return;
        }
        // Otherwise load the URL directly with Glide
        if (!isContextAlive()) return;
        RequestBuilder<Drawable> req = Glide.with(this).load(url).dontAnimate().priority(Priority.IMMEDIATE).override(1920, 1080);
        // These copies are taken now, so the listener keeps this request's URL and size even if a
        // later load changes the fields before it fires.
        String cbUrl = lastUrl;
        int cbW = decodeWidth, cbH = decodeHeight;
        req.listener(new HeroRequestListener(this, callback, cbUrl, cbW, cbH)).into(this);
    }

    // Capture the Bitmap currently displayed
    public Bitmap getHeroBitmap() {
        android.graphics.drawable.Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable)) return null;
        Bitmap src = ((BitmapDrawable) d).getBitmap();
        // A drawable that is not a bitmap, a missing bitmap or a recycled one yields null.
        if (src == null || src.isRecycled()) return null;
        // copy to make an independent Bitmap
        return src.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** URL of the most recent load request, or null. */
    public String getLastUrl() { return lastUrl; }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator's start values are set by hand so the view stays invisible during the 220
        // ms start delay instead of showing at full opacity; clearing playOnAttach makes the fade
        // play once.
        if (playOnAttach && isShown()) {
            playOnAttach = false;
            setAlpha(0f);
            setScaleX(1.03f);
            setScaleY(1.03f);
            animator.setStartDelay(220);
            animator.start();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the hero also releases and hides the underlay.
        if (visibility != VISIBLE) clearUnderImage();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The same one-shot fade as on attach, for a view that was attached while not shown.
        if (visibility == VISIBLE && playOnAttach && isShown()) {
            playOnAttach = false;
            setAlpha(0f);
            setScaleX(1.03f);
            setScaleY(1.03f);
            animator.setStartDelay(220);
            animator.start();
        }
    }

    public void loadFile(File file, Runnable callback) {
        // Loads the file at 1920x1080 without Glide's disk cache; the listener gets the lastUrl
        // and decode size captured at this call.
        if (!isContextAlive()) return;
        RequestBuilder<Drawable> req = Glide.with(this).load(file).dontAnimate().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.NONE).override(1920, 1080);
        String cbUrl = lastUrl;
        int cbW = decodeWidth, cbH = decodeHeight;
        req.listener(new HeroRequestListener(this, callback, cbUrl, cbW, cbH)).into(this);
    }
}
