/*
 * Wraps a seek map so seek points keep their times while their byte positions are shifted by the
 * reader's offset. getSeekPoints asks delegate, and every other call goes to the map given to the
 * superclass.
 */
package unnamed;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class OffsetSeekMap extends ForwardingSeekMap {

  public final TsReader timing;
  public final SeekMap delegate;

  public OffsetSeekMap(
      TsReader timing, SeekMap seekPoint, SeekMap delegate) {
    // The map given to super and delegate are separate arguments and need not be the same object.
    super(seekPoint);
    this.timing = timing;
    this.delegate = delegate;
  }

  // Shifts both returned seek points by the reader's offset.
  @Override
  public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
    SeekMap.SeekPoints tags = delegate.getSeekPoints(timeUs);
    SeekPoint first = tags.first;
    // Read on each call, so a later change applies: with offset 188, a point at byte 1000 comes
    // back as 1188.
    long offset = timing.offset;
    SeekPoint second = tags.second;
    return new SeekMap.SeekPoints(
        new SeekPoint(first.timeUs, first.position + offset),
        new SeekPoint(second.timeUs, second.position + offset));
  }
}
