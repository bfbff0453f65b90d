/*
 * An immutable value for asking for audio focus. request is typed Object, so code that reads it
 * has to cast it to the platform request itself.
 */
package unnamed;

import android.media.AudioManager;

/**
 * An audio focus request: the gain asked for, the listener, the attributes and, on API 26 and
 * later, the platform AudioFocusRequest built from them.
 */
public final class FocusRequest {
    public final int focusGain;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final AudioAttributesInfo attributes;
    public final Object request;

    public FocusRequest(int focusGain, AudioManager.OnAudioFocusChangeListener listener, AudioAttributesInfo attributes, Object request) {
        this.focusGain = focusGain;
        this.listener = listener;
        this.attributes = attributes;
        this.request = request;
    }
}
