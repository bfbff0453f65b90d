/*
 * Merges a batch of timed samples into the host's time-ordered array, hands newly ready samples to
 * the output and records the item as loaded or skipped. A task whose generation no longer matches
 * the host's does nothing. When loadedIds reaches requiredLoads while a URI is pending, the
 * listener gets the total sample count and the pending state is cleared instead of calling
 * onTaskFinished.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class SampleMergeTask implements Runnable {
    public final DanmakuView host;
    public final int generation;
    public final boolean fromCache;
    public final boolean flushOnly;
    public final int itemId;
    public final LoadSource source;
    public final TimedSample[] samples;

    public SampleMergeTask(DanmakuView host, int generation, boolean fromCache, boolean flushOnly, int itemId, LoadSource source, TimedSample[] samples) {
        this.host = host;
        this.generation = generation;
        this.fromCache = fromCache;
        this.flushOnly = flushOnly;
        this.itemId = itemId;
        this.source = source;
        this.samples = samples;
    }

    @Override
    public final void run() {
        DanmakuView host = this.host;
        // A changed generation means the host was reset after this task was made; returning skips
        // even onTaskFinished.
        if (host.generation.get() != generation) {
            return;
        }
        // A cached batch marked flush-only counts as skipped and adds no samples.
        if (fromCache && flushOnly) {
            host.skippedIds.add(itemId);
            host.onTaskFinished(generation);
            return;
        }

        host.loadedIds.add(itemId);

        if (host.listener != null && host.pendingUri != null) {
            host.loadedIds.size();
        }

        TimedSample[] samples = this.samples;
        // Empty batches skip merging and delivery but still count toward requiredLoads below.
        if (samples.length != 0 && samples.length != 0) {
            TimedSample[] mergedSamples = new TimedSample[host.samples.length + samples.length];

            int i_new = 0;
            int i_merged = 0;
            int i_canvas = 0;

            // Merge the existing and the new samples, both ordered by time
            while (i_merged < host.samples.length && i_new < samples.length) {
                // Because of <=, an existing sample stays ahead of a new one with the same time.
                // For example, existing [10, 30] and new [10, 20] give [10 old, 10 new, 20, 30].
                if (host.samples[i_merged].time <= samples[i_new].time) {
                    mergedSamples[i_canvas] = host.samples[i_merged];
                    i_canvas++;
                    i_merged++;
                } else {
                    mergedSamples[i_canvas] = samples[i_new];
                    i_canvas++;
                    i_new++;
                }
            }

            // Only one of these two tail loops copies anything, since the loop above stops once
            // either input runs out.
            while (i_merged < host.samples.length) {
                mergedSamples[i_canvas] = host.samples[i_merged];
                i_canvas++;
                i_merged++;
            }

            while (i_new < samples.length) {
                mergedSamples[i_canvas] = samples[i_new];
                i_canvas++;
                i_new++;
            }

            host.samples = mergedSamples;
            long availableFrom = host.availableFrom;
            long deliveryFrom = host.deliveredUpTo;
            long offsetMs = host.offsetMs;

            // While availableFrom is still Long.MIN_VALUE, the player is resynced, or else the
            // output is reset at 0, and nothing is delivered here.
            if (availableFrom == Long.MIN_VALUE) {
                if (host.player != null) {
                    host.syncPlayer(true);
                } else if (host.output != null) {
                    host.resetOutput(true, 0L);
                }
            } else if (host.output != null) {
                long playbackPosition = host.player != null
                        ? host.player.getCurrentPosition()
                        : 0L;
                // For example, position 5000, start 1000 and offset 200 give 4200, which moves
                // deliveredUpTo forward only if it is later.
                long drainUpto = playbackPosition - host.timeline.startTime + offsetMs;

                if (drainUpto > deliveryFrom) {
                    host.deliveredUpTo = drainUpto;
                    deliveryFrom = drainUpto;
                }

                // Only this batch, not the merged array, is passed to collectReady with the two
                // bounds.
                List ready = host.collectReady(samples, availableFrom, deliveryFrom);

                if (!ready.isEmpty()) {
                    host.output.deliver(ready);
                }
            }
        }

        if (host.loadedIds.size() >= host.requiredLoads) {
            Uri pendingUri = host.pendingUri;
            if (pendingUri != null) {
                DanmakuCallback r = host.listener;
                int sampleCount = host.samples.length;

                if (r != null) {
                    r.onSamplesLoaded(pendingUri, sampleCount);
                }

                LoadSource source = this.source;

                // Cleared only if it still holds this task's source, so a newer source set in the
                // meantime is kept.
                if (host.activeSource == source) {
                    host.activeSource = null;
                }

                host.pendingUri = null;
                return;
            }
        }
        host.onTaskFinished(generation);
    }
}
