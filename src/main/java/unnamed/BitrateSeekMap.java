/*
 * A seek map that estimates a byte position for any requested time and always reports itself
 * seekable. getSeekPoints passes the time through timeMapper.g. It then hands the result, together
 * with the data byte range and the first and last time bounds, to SeekPositionEstimator.a. All of
 * these values are fixed at construction.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

public final class BitrateSeekMap implements SeekMap {
  public final SeekTimeMapper timeMapper;
  public final long durationUs;
  public final long dataStartPosition;
  public final long dataEndPosition;
  public final long firstTimeUs;
  public final long lastTimeUs;

  public BitrateSeekMap(
      SeekTimeMapper timeMapper,
      long durationUs,
      long dataStartPosition,
      long dataEndPosition,
      long firstTimeUs,
      long lastTimeUs) {
    this.timeMapper = timeMapper;
    this.durationUs = durationUs;
    this.dataStartPosition = dataStartPosition;
    this.dataEndPosition = dataEndPosition;
    this.firstTimeUs = firstTimeUs;
    this.lastTimeUs = lastTimeUs;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    long targetTimeAfterPadding = timeMapper.g(timeUs);
    long estimatedPosition =
        SeekPositionEstimator.a(
            targetTimeAfterPadding,
            0L,
            dataStartPosition,
            dataEndPosition,
            firstTimeUs,
            lastTimeUs);
    SeekPoint point;
    // The same point serves as both the earlier and later seek point, and it carries the caller's
    // timeUs rather than the mapped time.
    return new SeekPoints(point = new SeekPoint(timeUs, estimatedPosition), point);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
