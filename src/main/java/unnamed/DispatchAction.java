/*
 * Delivers one player event to a listener: the opcode given at construction picks which
 * PlayerEventListener callback invoke calls, and the arguments are read from the source's state
 * when invoke runs, so the listener gets the values current at dispatch time rather than at
 * construction.
 */
package unnamed;

public final class DispatchAction implements ListenerAction {
    /**
     * Supplies the state and commands objects read on each invoke.
     */
    public final ValueSerializer source;
    public final int opcode;

    public DispatchAction(ValueSerializer source, int opcode) {
        this.opcode = opcode;
        this.source = source;
    }

    @Override
    public final void invoke(Object obj) {
        // Opcodes 0 to 11 map to fixed callbacks; any other value falls through to
        // onCaptionsChanged.
        switch (this.opcode) {
            case 0:
                ((PlayerEventListener) obj).onRenderedFirstFrame(((PlayerState) this.source.state).renderedFirstFrame);
                return;
            case 1:
                ((PlayerEventListener) obj).onCueSet(((PlayerState) this.source.state).cues);
                return;
            case 2:
                ((PlayerEventListener) obj).onDeviceVolumeChanged(((PlayerState) this.source.state).deviceVolume, ((PlayerState) this.source.state).deviceMuted);
                return;
            // The only case that reads source.commands instead of source.state.
            case 3:
                ((PlayerEventListener) obj).onDeviceInfoChanged((PlayerCommands) this.source.commands);
                return;
            case 4:
                ((PlayerEventListener) obj).onTimelineChanged(((PlayerState) this.source.state).timeline, ((PlayerState) this.source.state).timelineReason);
                return;
            case 5:
                ((PlayerEventListener) obj).onTracksUpdated(((PlayerState) this.source.state).tracks);
                return;
            case 6:
                ((PlayerEventListener) obj).onPlaybackStateChanged(((PlayerState) this.source.state).playbackState);
                return;
            // The first argument is a fixed 4, not taken from the state.
            case 7:
                ((PlayerEventListener) obj).onPlayWhenReadyChanged(4, ((PlayerState) this.source.state).playWhenReady);
                return;
            case 8:
                ((PlayerEventListener) obj).onSkipSilenceChanged(((PlayerState) this.source.state).skipSilence);
                return;
            case 9:
                ((PlayerEventListener) obj).onVideoSizeChanged(((PlayerState) this.source.state).videoSize);
                return;
            case 10:
                ((PlayerEventListener) obj).onRepeatChanged(((PlayerState) this.source.state).repeatMode);
                return;
            case 11:
                ((PlayerEventListener) obj).onIsPlayingChanged(((PlayerState) this.source.state).isPlaying);
                return;
            default:
                ((PlayerEventListener) obj).onCaptionsChanged(((PlayerState) this.source.state).captions);
                return;
        }
    }
}
