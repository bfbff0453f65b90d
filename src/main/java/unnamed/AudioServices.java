/*
 * Keeps the AudioManager in a volatile static, so a value set on one thread is seen by others.
 */
package unnamed;

import android.media.AudioManager;

/**
 * The audio service, fetched once and shared.
 */
public final class AudioServices {
    public static volatile AudioManager audioManager;

    private AudioServices() {
    }
}
