package unnamed;

/**
 * Each opcode names one listener callback. The arguments are read from the source state when
 * invoke runs, not when the action is built, so listeners receive current values.
 */
public final class DispatchAction implements ListenerAction {
    public final ValueSerializer source;
    public final int opcode;

    public DispatchAction(ValueSerializer source, int opcode) {
        this.opcode = opcode;
        this.source = source;
    }

    @Override
    public final void invoke(Object obj) {
        // Opcodes 0 to 11 are explicit. Opcode 12 and any unknown value fall through to the
        // captions callback, so new opcodes must be added above default.
        switch (this.opcode) {
            case 0:
                ((PlaybackListener2) obj).onRenderedFirstFrame(((PlayerState) this.source.state).renderedFirstFrame);
                return;
            case 1:
                ((PlaybackListener2) obj).onCueSet(((PlayerState) this.source.state).cues);
                return;
            case 2:
                ((PlaybackListener2) obj).onDeviceVolumeChanged(((PlayerState) this.source.state).deviceVolume, ((PlayerState) this.source.state).deviceMuted);
                return;
            case 3:
                ((PlaybackListener2) obj).onDeviceInfoChanged((PlayerCommands) this.source.commands);
                return;
            case 4:
                ((PlaybackListener2) obj).onTimelineChanged(((PlayerState) this.source.state).timeline, ((PlayerState) this.source.state).timelineReason);
                return;
            case 5:
                ((PlaybackListener2) obj).onTracksUpdated(((PlayerState) this.source.state).tracks);
                return;
            case 6:
                ((PlaybackListener2) obj).onPlaybackStateChanged(((PlayerState) this.source.state).playbackState);
                return;
            case 7:
                ((PlaybackListener2) obj).onPlayWhenReadyChanged(4, ((PlayerState) this.source.state).playWhenReady);
                return;
            case 8:
                ((PlaybackListener2) obj).onSkipSilenceChanged(((PlayerState) this.source.state).skipSilence);
                return;
            case 9:
                ((PlaybackListener2) obj).onVideoSizeChanged(((PlayerState) this.source.state).videoSize);
                return;
            case 10:
                ((PlaybackListener2) obj).onRepeatChanged(((PlayerState) this.source.state).repeatMode);
                return;
            case 11:
                ((PlaybackListener2) obj).onIsPlayingChanged(((PlayerState) this.source.state).isPlaying);
                return;
            default:
                ((PlaybackListener2) obj).onCaptionsChanged(((PlayerState) this.source.state).captions);
                return;
        }
    }
}
