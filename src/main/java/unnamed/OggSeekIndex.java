package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * The seek map of an Ogg stream whose length in granules a page seeker found; times are converted
 * to granules at the stream's sample rate, and positions are estimated as spread evenly over the
 * data.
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
        long granule = Math.max(0L, Math.min(timeUs * this.seeker.dataSource.sampleRate / 1000000L, duration));
        long position = this.seeker.dataStart + (this.seeker.dataEnd - this.seeker.dataStart) * granule / duration;
        return new SeekMap.SeekPoints(new SeekPoint(timeUs, Math.min(position, this.seeker.dataEnd - 1)));
    }

    @Override
    public long getDurationUs() {
        return this.seeker.durationGranules * 1000000L / this.seeker.dataSource.sampleRate;
    }
}
