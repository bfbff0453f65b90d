/*
 * Watches for a stall: each checkPosition call snapshots the player's period, ad indices, position
 * and buffered position while it buffers with playback wanted. Any change restarts the clock and
 * reschedules message 1 on the timer; a snapshot unchanged for refreshIntervalMs reports an error
 * through the listener's owner. Leaving that state cancels the pending message and forgets the
 * snapshot.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

import java.util.Objects;

/** Reports a timeout when the player keeps buffering without progress for the given interval. */
public final class StartListener {
    public final ValueHolder player;
    public final int refreshIntervalMs;
    public boolean started;
    public Object lastPeriod;
    public int lastWindowIndex;
    public int lastPeriodIndex;
    public long lastPositionUs;
    public long lastBufferedUs;
    public long lastCheckTimeMs;

    public StartListener(ValueHolder player, int refreshIntervalMs) {
        this.player = player;
        this.refreshIntervalMs = refreshIntervalMs;
    }

    public final void checkPosition() {
        ValueHolder se = this.player;
        MessageTimer s = (MessageTimer) se.handler;
        Player player2 = (Player) se.player;
        int state = player2.getPlaybackState();
        // State 2 is Player.STATE_BUFFERING and suppression reason 0 is none, so only buffering
        // that playback is waiting on is watched.
        if (state == 2 && player2.getPlayWhenReady() && player2.getPlaybackSuppressionReason() == 0) {
            Timeline timeline = player2.getCurrentTimeline();
            Object currentPeriodIndex = timeline.isEmpty() ? null : timeline.getUidOfPeriod(player2.getCurrentPeriodIndex());
            int currentWindowIndex = player2.getCurrentAdGroupIndex();
            int currentPeriodIndex2 = player2.getCurrentAdIndexInAdGroup();
            long positionUs = player2.getContentPosition();
            long contentPositionMs = player2.getCurrentPosition();
            long bufferedPositionUs = player2.getBufferedPosition();
            // Content minus current position, floored at 0; content 5000 and current 5000 give 0,
            // so a buffered 8000 stays 8000.
            long positionInFirstPeriodUs = Math.max(0, positionUs - contentPositionMs);
            long bufferedPositionInPeriod = Math.max(0, bufferedPositionUs - positionInFirstPeriodUs);

            // An ad group index of -1 means no ad is playing; then the period's offset in its
            // window is taken off the position.
            if (currentPeriodIndex != null && currentWindowIndex == -1) {
                positionUs -= MathUtil.usToMs(timeline.getPeriodByUid(currentPeriodIndex, new Timeline.Period()).positionInWindowUs);
            }

            long currentTime = SystemClock.elapsedRealtime();
            if (!started
                || !Objects.equals(currentPeriodIndex, lastPeriod)
                || currentWindowIndex != lastWindowIndex
                || currentPeriodIndex2 != lastPeriodIndex
                || positionUs != lastPositionUs
                || bufferedPositionInPeriod != lastBufferedUs) {
                started = true;
                lastCheckTimeMs = currentTime;
                lastPeriod = currentPeriodIndex;
                lastWindowIndex = currentWindowIndex;
                lastPeriodIndex = currentPeriodIndex2;
                lastPositionUs = positionUs;
                lastBufferedUs = bufferedPositionInPeriod;

                s.removeMessages(1);
                s.handler.sendEmptyMessageDelayed(1,  refreshIntervalMs);
            } else if (currentTime - lastCheckTimeMs >= refreshIntervalMs) {
                RendererItem l = (RendererItem) se.listener;
                l.owner.reportError(new PlayerEvent(
                    2,
                    new MessageToken(1, refreshIntervalMs),
                    1003
                ));
            }
        } else {
            // Clearing started makes the next buffering call take a fresh snapshot instead of
            // comparing with a stale one.
            if (started) s.removeMessages(1);
            started = false;
        }
    }

    /** Runs one check, as a listener set's start call does. */
    public final void call() {
        checkPosition();
    }
}
