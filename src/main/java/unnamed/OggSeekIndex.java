/*
 * Linear seek map over an Ogg stream's data region, built from the page seeker's bounds and
 * granule count.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * The seek map of an Ogg stream whose length in granules a page seeker found; it counts time in
 * those granules and estimates positions as spread evenly over the data.
 */
public final class OggSeekIndex implements SeekMap {
    public final OggPageSeeker seeker;

    public OggSeekIndex(OggPageSeeker seeker) {
        this.seeker = seeker;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        long duration = this.seeker.durationGranules;
        // The request is clamped into 0..duration, which keeps the position inside the data.
        long time = Math.max(0L, Math.min(timeUs, duration));
        // With data 1000..11000 and duration 100, time 25 gives 1000 + 10000 × 25 / 100 = 3500.
        long position = this.seeker.dataStart + (this.seeker.dataEnd - this.seeker.dataStart) * time / duration;
        // The position is capped at the last data byte, which matters when time equals the
        // duration.
        return new SeekMap.SeekPoints(new SeekPoint(time, Math.min(position, this.seeker.dataEnd - 1)));
    }

    @Override
    public long getDurationUs() {
        return this.seeker.durationGranules;
    }
}
