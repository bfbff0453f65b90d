/*
 * The constructor wraps the address in a Descriptor, and both fields are final, so neither can be
 * replaced later.
 */
package unnamed;

import android.net.Uri;

/**
 * A media track of an RTSP session: its description gives the address its SETUP goes to.
 */
public final class RtspMediaTrack {
    public static final class Descriptor {
        public final Uri uri;

        public Descriptor(Uri uri) {
            this.uri = uri;
        }
    }

    public final Descriptor descriptor;

    public RtspMediaTrack(Uri uri) {
        this.descriptor = new Descriptor(uri);
    }
}
