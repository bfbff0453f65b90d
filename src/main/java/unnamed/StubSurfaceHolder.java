/*
 * Stands in for a SurfaceHolder around an existing surface. It keeps a single callback and a frame
 * size, tells that callback about size changes and does not support canvas locking.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class StubSurfaceHolder implements SurfaceHolder {
    /**
     * The frame starts at 0 by 0 unless the sized constructor sets it.
     */
    public final Rect frame = new Rect();
    public SurfaceHolder.Callback callback;
    public final Surface surface;

    public StubSurfaceHolder(final Surface surface) {
        this.surface = surface;
    }

    public StubSurfaceHolder(final Surface surface, final int w, final int h) {
        this(surface);
        this.frame.set(0, 0, w, h);
    }

    @Override
    public final void addCallback(final SurfaceHolder.Callback callback) {
        // Only one callback is kept, and adding another replaces the first.
        this.callback = callback;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final Rect getSurfaceFrame() {
        return this.frame;
    }

    @Override
    public final boolean isCreating() {
        return false;
    }

    @Override
    public final Canvas lockCanvas() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Canvas lockCanvas(final Rect dirty) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void removeCallback(final SurfaceHolder.Callback callback) {
        // The stored callback is cleared only when it is the same instance as the one passed in.
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public final void setFixedSize(final int width, final int height) {
        // The frame is updated before the callback runs, so getSurfaceFrame already returns the
        // new size; the format is always reported as RGBA_8888.
        this.frame.set(0, 0, width, height);
        if (this.callback != null) {
            this.callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
        }
    }

    @Override
    public final void setFormat(final int format) {
    }

    @Override
    public final void setKeepScreenOn(final boolean screenOn) {
    }

    @Override
    public final void setSizeFromLayout() {
    }

    @Override
    public final void setType(final int type) {
    }

    @Override
    public final void unlockCanvasAndPost(final Canvas canvas) {
    }
}
