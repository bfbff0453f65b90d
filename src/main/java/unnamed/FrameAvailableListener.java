/*
 * Sets the owner's frameAvailable flag to true each time the SurfaceTexture reports a new frame;
 * this listener never sets it back to false.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final SurfaceTextureHolder owner;

    public FrameAvailableListener(SurfaceTextureHolder owner) {
        this.owner = owner;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
