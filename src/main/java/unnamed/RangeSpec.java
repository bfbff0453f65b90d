/*
 * Immutable value holding a non-empty tag, two required formats, and a min and max of which at
 * least one is zero. Equality and hashing cover all five fields.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class RangeSpec {
  public final String tag;
  public final MediaTrackFormat leftEdge;
  public final MediaTrackFormat rightEdge;
  public final int minValue;
  public final int maxValue;

  public RangeSpec(String tag, MediaTrackFormat leftEdge, MediaTrackFormat rightEdge, int minValue, int maxValue) {
    // For example, (0, 5) and (3, 0) pass this check, but (3, 5) does not.
    Check.checkArgument(minValue == 0 || maxValue == 0);
    Check.checkArgument(!TextUtils.isEmpty(tag));
    this.tag = tag;
    // A null format throws NullPointerException here.
    this.leftEdge = Objects.requireNonNull(leftEdge);
    this.rightEdge = Objects.requireNonNull(rightEdge);
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || RangeSpec.class != o.getClass()) return false;
    RangeSpec rangeSpec = (RangeSpec) o;
    return minValue == rangeSpec.minValue
        && maxValue == rangeSpec.maxValue
        && tag.equals(rangeSpec.tag)
        && leftEdge.equals(rangeSpec.leftEdge)
        && rightEdge.equals(rangeSpec.rightEdge);
  }

  @Override
  public int hashCode() {
    // Starts from 17 × 31 = 527 and folds in minValue, then maxValue, then the tag through
    // Strings.mixHash; both formats are added after that.
    int result = Strings.mixHash(((527 + minValue) * 31 + maxValue) * 31, 31, tag);
    result = (leftEdge.hashCode() + result) * 31;
    return rightEdge.hashCode() + result;
  }
}
