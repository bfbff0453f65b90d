/*
 * Keeps one platform MediaDrm instance so other code can share it through this holder.
 */
package unnamed;

import android.media.MediaDrm;

/** Holds the platform MediaDrm whose events DrmEventForwarder hands on. */
public final class MediaDrmWrapper {
    public final MediaDrm mediaDrm;

    public MediaDrmWrapper(MediaDrm mediaDrm) {
        this.mediaDrm = mediaDrm;
    }
}
