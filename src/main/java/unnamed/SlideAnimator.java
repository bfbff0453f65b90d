/*
 * Keeps the last progress it was given and moves the view up by distance times that progress.
 */
package unnamed;

import android.view.View;

/**
 * Slides a view up by a distance as its progress goes from 0 to 1; when the animation ends
 * (AnimatorCallbackAdapter kind 7) the view is put back in place.
 */
public final class SlideAnimator {

    public final View view;
    public final float distance;
    public float progress;

    public SlideAnimator(View view, float distance) {
        this.view = view;
        this.distance = distance;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // A negative translation moves the view up: distance 48 at progress 0.5 gives translationY
        // -24, and progress 0 puts the view back in place.
        view.setTranslationY(-distance * progress);
    }
}
