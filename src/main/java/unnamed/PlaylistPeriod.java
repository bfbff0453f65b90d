/*
 * Holds one parsed playlist as immutable state. The constructor copies the segment lists and tag
 * map into Guava immutable collections. It takes durationUs from the trailing parts list, or from
 * the segment list when there are no parts. It then resolves the requested start against that
 * duration, and copyWithOffset returns the same instance for any stream keys.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public final class PlaylistPeriod extends BasePlaylist {

  public final ImmutableList videoSegments;

  public final ImmutableList audioSegments;

  public final ImmutableMap subtitleSegments;

  public final ImmutableList metadataSegments;

  public final MediaSegment renditionInfo;

  public final long startOffsetUs;

  public final boolean hasStartTime;

  public final int trackType;

  public final boolean isLiveWindow;

  public final int referenceCount;

  public final long windowDurationUs;

  public final int mediaSequence;

  public final long timeShiftUs;

  public final PlaylistParser playlistParser;

  /** End of the last trailing part or segment, or zero when there is none. */
  public final long durationUs;

  /** Start position clamped to the duration; negative values count back from the end. */
  public final long resolvedStartUs;

  public final boolean hasPositiveStart;

  public final long liveEdgeUs;

  public final boolean hasDrm;

  public final DrmData drmInitData;

  public final boolean hasAds;

  public PlaylistPeriod(
      int discontinuitySequence,
      String hasStartTime,
      List hasDrm,
      long hasEndTag,
      boolean protectionSchemes,
      long mediaSegments,
      boolean segmentTags,
      int referenceCount,
      long preciseStart,
      int contiguous,
      long programDateTime,
      long preciseDiscontinuities,
      boolean trailingParts,
      boolean dropDrmMediaDefinitions,
      boolean containerIndexDistinctParts,
      DrmData drmInitData,
      List segments,
      List segmentTags1,
      PlaylistParser playlistParser,
      Map tags,
      List totalDurationUs,
      MediaSegment renditionInfo) {
    super(hasStartTime, hasDrm, trailingParts);
    // Values are stored by position, not by parameter name: mediaSegments fills startOffsetUs, and
    // hasEndTag is the requested start resolved below.
    this.trackType = discontinuitySequence;
    this.startOffsetUs = mediaSegments;
    this.hasStartTime = protectionSchemes;
    this.isLiveWindow = segmentTags;
    this.referenceCount = referenceCount;
    this.windowDurationUs = preciseStart;
    this.mediaSequence = contiguous;
    this.timeShiftUs = programDateTime;
    this.liveEdgeUs = preciseDiscontinuities;
    this.hasDrm = dropDrmMediaDefinitions;
    this.hasAds = containerIndexDistinctParts;
    this.drmInitData = drmInitData;
    // Guava's copyOf throws NullPointerException on null elements or keys, and later changes to
    // the caller's lists do not reach these fields.
    this.videoSegments = ImmutableList.copyOf(segments);
    this.audioSegments = ImmutableList.copyOf(segmentTags1);
    this.subtitleSegments = ImmutableMap.copyOf(tags);
    this.metadataSegments = ImmutableList.copyOf(totalDurationUs);
    this.renditionInfo = renditionInfo;

    // Parts take precedence over segments: if the element ListNullUtil.s returns starts at 8000000
    // and lasts 2000000, durationUs is 10000000.
    if (!segmentTags1.isEmpty()) {
      SegmentBase lastSegment = (SegmentPart) ListNullUtil.s(segmentTags1);
      this.durationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
    } else if (!segments.isEmpty()) {
      SegmentBase lastSegment = (MediaSegment) ListNullUtil.s(segments);
      this.durationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
    } else {
      this.durationUs = 0L;
    }

    // With durationUs 10000000, a start of 12000000 becomes 10000000, -3000000 gives 7000000 and
    // -15000000 gives 0; the value -9223372036854775807 is kept unchanged.
    this.resolvedStartUs =
        (hasEndTag != -9223372036854775807L)
            ? ((hasEndTag >= 0)
                ? Math.min(this.durationUs, hasEndTag)
                : Math.max(0L, this.durationUs + hasEndTag))
            : -9223372036854775807L;

    // True for zero as well, and false for -9223372036854775807 since it is negative.
    this.hasPositiveStart = (hasEndTag >= 0);
    this.playlistParser = playlistParser;
  }

  @Override
  public final Object copyWithOffset(List streamKeys) {
    // Ignores streamKeys and never builds a filtered copy.
    return this;
  }
}
