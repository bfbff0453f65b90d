/*
 * Deferred volume action for a player: mode 0 sets an absolute device volume, and any other mode
 * applies a step or mute change chosen by direction. Each branch prefers the call that takes
 * flags, passing flag 1, when command 33 or 34 is available, and otherwise falls back to the plain
 * call.
 */
package unnamed;

public final class VolumeKeyRunnable implements Runnable {
    public final int direction;
    public final int mode;
    public final PlaybackState player;

    public VolumeKeyRunnable(PlaybackState playbackState, int i, int i2) {
        this.mode = i2;
        this.player = playbackState;
        this.direction = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        int i2 = this.direction;
        PlaybackState playbackState = this.player;
        switch (i) {
            case 0:
                // Nothing happens unless command 25 or 33 is available; in mode 0 the direction is
                // the target volume itself.
                if (playbackState.isCommandAvailable(25) || playbackState.isCommandAvailable(33)) {
                    if (playbackState.isCommandAvailable(33)) {
                        playbackState.setDeviceVolumeWithFlags(i2, 1);
                    } else {
                        playbackState.setDeviceVolume(i2);
                    }
                }
                break;
            default:
                // Adjustments happen only when command 26 or 34 is available.
                if (playbackState.isCommandAvailable(26) || playbackState.isCommandAvailable(34)) {
                    // Direction codes: -100 mutes, -1 lowers by one step, 1 raises, 100 unmutes
                    // and 101 flips the current mute state.
                    if (i2 == -100) {
                        if (playbackState.isCommandAvailable(34)) {
                            playbackState.setDeviceMutedWithFlags(1, true);
                        } else {
                            playbackState.setDeviceMuted(true);
                        }
                    } else if (i2 == -1) {
                        if (playbackState.isCommandAvailable(34)) {
                            playbackState.decreaseDeviceVolumeWithFlags(1);
                        } else {
                            playbackState.decreaseDeviceVolume();
                        }
                    } else if (i2 == 1) {
                        if (playbackState.isCommandAvailable(34)) {
                            playbackState.increaseDeviceVolumeWithFlags(1);
                        } else {
                            playbackState.increaseDeviceVolume();
                        }
                    } else if (i2 == 100) {
                        if (playbackState.isCommandAvailable(34)) {
                            playbackState.setDeviceMutedWithFlags(1, false);
                        } else {
                            playbackState.setDeviceMuted(false);
                        }
                    } else if (i2 == 101) {
                        if (playbackState.isCommandAvailable(34)) {
                            playbackState.setDeviceMutedWithFlags(1, !playbackState.isDeviceMuted());
                        } else {
                            playbackState.setDeviceMuted(!playbackState.isDeviceMuted());
                        }
                    } else {
                        // Unknown codes only log a warning and leave the volume unchanged.
                        StringUtil.logWarning(i2, "onAdjustVolume: Ignoring unknown direction: ", "VolumeProviderCompat");
                    }
                }
                break;
        }
    }
}
