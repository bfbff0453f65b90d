/*
 * Holds offset and playback-speed state in which -9223372036854775807 marks a time field as unset.
 * updateTargetOffset derives the effective target from liveOffsetUs, an override and the observed
 * bounds. When the target changes, it clears the speed-adjustment timing fields so they start
 * over. Speeds default to a 0.97 to 1.03 range around 1.0.
 */
package unnamed;

public final class LiveOffsetController {

    public final long targetOffsetUs;
    public final long minOffsetUs;
    public long liveOffsetUs;
    public long targetOffsetOverrideUs;
    public long minObservedOffsetUs;
    public long maxObservedOffsetUs;
    public float minPlaybackSpeed;
    public float maxPlaybackSpeed;
    public float playbackSpeed;
    public long speedAdjustmentStartUs;
    public long targetLiveOffsetUs;
    public long lastTargetUs;
    public long lastSpeedAdjustTimeUs;
    public long lastPositionUs;

    public LiveOffsetController(long targetOffsetUs, long minOffsetUs) {
        this.targetOffsetUs = targetOffsetUs;
        this.minOffsetUs = minOffsetUs;
        // Every time field starts unset. Without a liveOffsetUs, updateTargetOffset therefore
        // computes unset, matches targetLiveOffsetUs and changes nothing.
        this.liveOffsetUs = -9223372036854775807L;
        this.targetOffsetOverrideUs = -9223372036854775807L;
        this.minObservedOffsetUs = -9223372036854775807L;
        this.maxObservedOffsetUs = -9223372036854775807L;
        this.minPlaybackSpeed = 0.97F;
        this.maxPlaybackSpeed = 1.03F;
        this.playbackSpeed = 1.0F;
        this.speedAdjustmentStartUs = -9223372036854775807L;
        this.targetLiveOffsetUs = -9223372036854775807L;
        this.lastTargetUs = -9223372036854775807L;
        this.lastSpeedAdjustTimeUs = -9223372036854775807L;
        this.lastPositionUs = -9223372036854775807L;
    }

    public final void updateTargetOffset() {
        long offset = -9223372036854775807L;
        boolean hasLiveOffset = this.liveOffsetUs != -9223372036854775807L;
        // Without a live offset the target stays unset, whatever the override or bounds hold.
        if (hasLiveOffset) {
            offset = this.liveOffsetUs;
            long override = this.targetOffsetOverrideUs;
            // A set override wins outright and is not clamped to the observed bounds.
            if (override != -9223372036854775807L) {
                offset = override;
            } else {
                long minOffset = this.minObservedOffsetUs;
                // Each bound applies only when it is set: with liveOffsetUs 5,000,000,
                // minObservedOffsetUs 6,000,000 and no max, the target becomes 6,000,000.
                if (minOffset != -9223372036854775807L && offset < minOffset) {
                    offset = this.minObservedOffsetUs;
                }
                long maxOffset = this.maxObservedOffsetUs;
                if (maxOffset != -9223372036854775807L && offset > maxOffset) {
                    offset = this.maxObservedOffsetUs;
                }
            }
        }
        // An unchanged target returns early, so any speed adjustment in progress keeps its timing
        // state.
        if (this.targetLiveOffsetUs == offset) {
            return;
        }
        this.targetLiveOffsetUs = offset;
        this.lastTargetUs = offset;
        // Clearing these makes the next speed calculation start fresh against the new target.
        this.lastSpeedAdjustTimeUs = -9223372036854775807L;
        this.lastPositionUs = -9223372036854775807L;
        this.speedAdjustmentStartUs = -9223372036854775807L;
    }
}
