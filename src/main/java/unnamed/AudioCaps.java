/*
 * Picks the encodings and channel count for audio output. It tries the HDMI plug broadcast first,
 * then the given AudioDeviceInfo, then a stereo 16-bit PCM fallback. The first source that lists
 * any encoding wins.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import java.util.List;

/**
 * Reads the audio output's capabilities.
 */
public final class AudioCaps {
    // 16-bit PCM (encoding 2) in stereo, which every output plays.
    public static final CapabilityMap DEFAULT = new CapabilityMap(new int[]{2}, 2);

    private AudioCaps() {
    }

    /**
     * From the last HDMI plug intent: a plugged HDMI output gives its encodings and channels;
     * otherwise the routed device's, else DEFAULT.
     */
    public static CapabilityMap fromIntent(Context context, Intent intent, AudioAttrs attrs, AudioDeviceInfo device, List devices) {
        // The plug state must be 1. A missing extra reads as 0, which skips the intent entirely.
        if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
            int[] encodings = intent.getIntArrayExtra("android.media.extra.ENCODINGS");
            // The channel count falls back to 2 when the intent lacks it.
            int channels = intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 2);
            // An intent with a null or empty encoding list is passed over rather than giving an
            // empty map.
            if (encodings != null && encodings.length > 0) {
                return new CapabilityMap(encodings, channels);
            }
        }
        if (device != null) {
            int[] encodings = device.getEncodings();
            int[] counts = device.getChannelCounts();
            // Starting at 2 keeps the result at stereo or above: counts {1, 6} give 6, and {1}
            // gives 2.
            int channels = 2;
            for (int count : counts) {
                channels = Math.max(channels, count);
            }
            // A device listing no encodings falls through to DEFAULT.
            if (encodings.length > 0) {
                return new CapabilityMap(encodings, channels);
            }
        }
        return DEFAULT;
    }
}
