/*
 * Every method has an empty default, so a screen overrides only the events it uses and new events
 * need no change in old implementers.
 */
package unnamed;

import android.net.Uri;

/**
 * What a screen bound to the playback service hears from it; every event is optional.
 */
public interface ServiceCallback {
    default void onPlayerChanged(PlayerParameters player) {}

    // true while the engine is being switched, false once a load has started.
    default void onPlayerLoading(boolean switching) {}

    // The danmaku address now in use, null for none.
    default void onDanmakuChanged(Uri url) {}

    default void onDanmakuConfig(DanmakuConfig config) {}

    default void onTracksChanged() {}

    // Remembered track choices were applied to a new playback.
    default void onTracksSelected() {}

    default void onPrevious() {}

    default void onNext() {}
}
