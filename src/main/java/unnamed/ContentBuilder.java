/*
 * The link URI and extras are set first, and build then yields the finished ContentInfoCompat.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Builds the content a view receives. */
public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
