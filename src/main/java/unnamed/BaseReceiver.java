package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Abstract base for broadcast receivers. Subclasses supply onReceive and share DEFAULT_CODE.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    // The player and the image fetcher a receiver works with, as ActionReceiver passes them through.
    public final PlayerHost player;
    public final ImageFetcher glide;

    protected BaseReceiver(PlayerHost player, ImageFetcher glide) {
        this.player = player;
        this.glide = glide;
    }

    // No broadcast is registered for these receivers yet: one that arrives is let go.
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
