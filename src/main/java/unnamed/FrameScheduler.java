/*
 * Holds the frame pipeline's state, and only dispatch has behaviour: each loaded frame replaces
 * the current one, and every registered drawable is invalidated.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;

/**
 * Loads an animated image's frames one after another: the decoder, the first frame, the current,
 * next and pending frame targets, and the drawables redrawn as each frame arrives.
 */
public class FrameScheduler {
    public final FrameDecoder decoder;
    public final BitmapPool bitmapPool;
    public final Requests requests = new Requests();
    public final ArrayList<Drawable> callbacks = new ArrayList<>();
    public Bitmap firstFrame;
    public int firstFrameSize;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pending;
    public boolean running;
    public boolean cleared;

    public FrameScheduler(FrameDecoder decoder, BitmapPool bitmapPool) {
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
    }

    // A loaded frame becomes the current one, and every drawable showing it redraws; frames that
    // arrive after the scheduler was cleared are dropped.
    public void dispatch(Request request) {
        // After the scheduler is cleared, a late frame's request is cleared at once and the frame
        // is never shown.
        if (this.cleared) {
            this.requests.clear(request.target);
            return;
        }
        if (this.current != null) {
            // The previous target's request is cleared before it is replaced, so only one frame is
            // held as current.
            this.requests.clear(this.current);
        }
        this.current = request.target;
        // A copy is iterated, so a drawable that unregisters during invalidateSelf doesn't disturb
        // the loop.
        for (Drawable drawable : new ArrayList<>(this.callbacks)) {
            drawable.invalidateSelf();
        }
    }
}
