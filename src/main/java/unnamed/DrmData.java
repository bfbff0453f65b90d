/*
 * Holds the scheme data list for a playlist's encrypted segments; the list is raw and stored as
 * given.
 */
package unnamed;

import java.util.List;

/** The DRM scheme data of a playlist's encrypted segments, one StreamFormat per scheme. */
public final class DrmData {
    public final List schemes;

    public DrmData(List schemes) {
        this.schemes = schemes;
    }
}
