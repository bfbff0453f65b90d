/*
 * Pairs a DRM scheme UUID with the licence server URI for one item; both fields are final.
 */
package unnamed;

import android.net.Uri;

import java.util.UUID;

/** An item's DRM scheme and licence server. */
public final class DrmConfig {
    public final UUID scheme;
    public final Uri licenseUri;

    public DrmConfig(UUID scheme, Uri licenseUri) {
        this.scheme = scheme;
        this.licenseUri = licenseUri;
    }
}
