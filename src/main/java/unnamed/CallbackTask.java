/*
 * Each instance runs once with the value and mode captured at construction; any mode other than 7
 * takes the fade path, and value must be of the type that path casts to.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;

/**
 * Finishes on the main thread what a background task prepared for the search screen's hero
 * backdrop. Mode 7 shows a loaded bitmap as the hero; mode 8 fades in the drawable made from it
 * and keeps it for the next fade.
 */
public final class CallbackTask implements Runnable {

    public final SearchActivityV2 activity;
    public final Object value;
    public final int mode;

    public CallbackTask(SearchActivityV2 activity, Object value, int mode) {
        this.activity = activity;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        SearchActivityV2 activity = this.activity;
        // The task may arrive after the screen has closed; then nothing is touched.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        switch (mode) {
            case 7: {
                // The loader's bitmap is copied so the hero doesn't share the loader's instance.
                Bitmap bitmap = (Bitmap) value;
                // A recycled bitmap cannot be copied, so the hero is cleared to null instead and
                // setImageBitmap shows nothing.
                activity.heroBitmap = bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                activity.heroImage.setImageBitmap(activity.heroBitmap);
                activity.fadeInHero();
                return;
            }
            // Every mode other than 7 lands here, not only 8.
            default: {
                BitmapDrawable drawable = (BitmapDrawable) value;
                // Both statics outlive this activity instance and pair the drawable with the hero
                // bitmap current when it was shown.
                SearchActivityV2.cachedHeroDrawable = drawable;
                SearchActivityV2.cachedHeroBitmap = activity.heroBitmap;
                activity.heroNextImage.setImageDrawable(drawable);
                // Starts fully transparent and reaches full opacity over 500 ms.
                activity.heroNextImage.setAlpha(0f);
                activity.heroNextImage.animate().alpha(1f).setDuration(500).start();
            }
        }
    }
}
