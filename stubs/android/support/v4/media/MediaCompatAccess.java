package android.support.v4.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Access to the package-private constructors of androidx.media's media item, metadata and
 * description, for the app's copy of their parcel creators (ParcelCreator kinds 18, 20 and 22). It
 * sits in androidx.media's package because androidx.media keeps these constructors package-private.
 */
public final class MediaCompatAccess {

    private MediaCompatAccess() {
    }

    public static MediaBrowserCompat.MediaItem mediaItem(Parcel parcel) {
        return new MediaBrowserCompat.MediaItem(parcel);
    }

    public static MediaMetadataCompat metadata(Parcel parcel) {
        return new MediaMetadataCompat(parcel);
    }

    public static MediaDescriptionCompat description(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
                                                     Bitmap icon, Uri iconUri, Bundle extras, Uri mediaUri) {
        return new MediaDescriptionCompat(mediaId, title, subtitle, description, icon, iconUri, extras, mediaUri);
    }
}
