/*
 * Describes content committed by an input method.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/** Content an input method offers: its address, description, optional link and permission. */
public interface InputContentSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    // The platform InputContentInfo, or null before API 25.
    Object getInputContentInfo();

    void requestPermission();
}
