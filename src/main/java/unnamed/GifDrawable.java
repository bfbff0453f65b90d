/*
 * Renders a GIF through the FrameScheduler in its LoaderState. The constructor registers the
 * drawable as one of the scheduler's callbacks, and draw paints the scheduler's firstFrame bitmap.
 * start, stop and isRunning read and write the scheduler's running flag, not any state of the
 * drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

/**
 * Draws a decoded GIF's frames, scaled to its bounds, while its frame loader runs.
 */
public final class GifDrawable extends AnimatedDrawable {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(LoaderState state) {
        super(state);
        ((FrameScheduler) state.frames).callbacks.add(this);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = ((FrameScheduler) this.state.frames).firstFrame;
        // Nothing is drawn after recycling or before a frame exists; the null source rect scales
        // the whole bitmap into the bounds, filtered by paint.
        if (!this.recycled && frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), this.paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // state.frames must be a GifFrameLoader; the size is the one it was built with.
        return ((GifFrameLoader) this.state.frames).width;
    }

    @Override
    public int getIntrinsicHeight() {
        return ((GifFrameLoader) this.state.frames).height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void start() {
        ((FrameScheduler) this.state.frames).running = true;
    }

    @Override
    public void stop() {
        ((FrameScheduler) this.state.frames).running = false;
    }

    @Override
    public boolean isRunning() {
        return ((FrameScheduler) this.state.frames).running;
    }
}
