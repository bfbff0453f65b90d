/*
 * Static converters from MediaEntry to the legacy compat session types, and from legacy repeat and
 * shuffle codes to media3's. toItem and toRecord both wrap describe, so an entry carries the same
 * id, title, subtitle and extras in either form.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

/**
 * Conversions between the session's media items and the platform session's types.
 */
public final class PlayerCommand {
    private PlayerCommand() {
    }

    public static MediaDescriptionCompat describe(MediaEntry entry, Bitmap bitmap) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                .setMediaId(entry.mediaId)
                .setTitle(entry.title)
                .setSubtitle(entry.subtitle)
                .setExtras(entry.extras);
        // A loaded bitmap is sent as the icon; without one the artwork uri is sent instead.
        if (bitmap != null) {
            builder.setIconBitmap(bitmap);
        } else {
            builder.setIconUri(entry.artworkUri);
        }
        return builder.build();
    }

    public static MediaBrowserCompat.MediaItem toItem(MediaEntry entry, Bitmap bitmap) {
        // Every item is flagged playable, never browsable.
        return new MediaBrowserCompat.MediaItem(describe(entry, bitmap), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    public static MediaRecord toRecord(MediaEntry entry, Bitmap bitmap) {
        return new MediaRecord(describe(entry, bitmap));
    }

    /** The arguments of a custom command as sent to a controller: a copy, never null. */
    public static Bundle toCommandArgs(Object session, Bundle args) {
        // The copy lets the receiver change the bundle without changing the caller's args.
        return args == null ? new Bundle() : new Bundle(args);
    }

    /** A legacy repeat mode as the player's: none 0, one 1, all and group 2. */
    public static int toMode(int legacyRepeatMode) {
        // Example: legacy 3 maps to 2, like 2 does. Any other value, negatives included, falls
        // through to 0.
        switch (legacyRepeatMode) {
            case 1:
                return 1;
            case 2:
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /** A legacy shuffle mode as the player's switch: on for all and group. */
    public static boolean toOption(int legacyShuffleMode) {
        // Legacy 1 and 2 turn shuffle on; 0 and any other value leave it off.
        return legacyShuffleMode == 1 || legacyShuffleMode == 2;
    }
}
