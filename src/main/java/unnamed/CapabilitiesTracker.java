/*
 * State changes only through update, which compares the new map with the last one by value and
 * calls the listener only on a real change; devices asks the platform afresh on each call and
 * keeps nothing.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the audio output's capabilities current: the device audio is routed to, the audio
 * attributes in use, and the last capabilities, which the listener hears whenever they change.
 */
public final class CapabilitiesTracker {
    public final Object context;
    public Object attributes = AudioAttrs.DEFAULT;
    public Object routedDevice;
    /**
     * Starts from AudioCaps.DEFAULT, so the first update reports any map unequal to it.
     */
    public CapabilityMap capabilities = AudioCaps.DEFAULT;
    public final CapabilitiesListener listener;

    public CapabilitiesTracker(Context context, CapabilitiesListener listener) {
        // Keeps the application context, not the one passed in, so an activity given here is not
        // held.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** The output devices the platform knows. */
    public List devices() {
        AudioManager manager = (AudioManager) ((Context) this.context).getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service the result is an empty, modifiable list rather than null.
        if (manager == null) {
            return new ArrayList();
        }
        List<AudioDeviceInfo> list = new ArrayList<>(Arrays.asList(manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)));
        return list;
    }

    public void update(CapabilityMap capabilities) {
        // A null map is ignored and the old one kept; a null listener just skips the notification.
        if (capabilities != null && !capabilities.equals(this.capabilities)) {
            this.capabilities = capabilities;
            if (this.listener != null) {
                this.listener.onCapabilitiesChanged(capabilities);
            }
        }
    }
}
