package unnamed;

/**
 * Wraps another seek map and keeps its time values while moving its positions by the reader's
 * current offset.
 */
public final class OffsetSeekMap extends rt0 {

  public final TsReader timing;
  public final cr2 delegate;

  public OffsetSeekMap(
      TsReader timing, cr2 seekPoint, cr2 delegate) {
    super(seekPoint);
    this.timing = timing;
    this.delegate = delegate;
  }

  // Shifts both returned seek points by the reader's offset.
  @Override
  public final br2 e(long timeUs) {
    br2 tags = delegate.e(timeUs);
    er2 first = tags.a;
    // Read on every call, so a later change to the offset applies to results returned after it.
    long offset = timing.offset;
    er2 second = tags.b;
    return new br2(
        new er2(first.a, first.b + offset),
        new er2(second.a, second.b + offset));
  }
}
