package unnamed;

/** A FrameMetadataListener that keeps what it is told (see DualFormatListener). */
public interface FrameMetadataTracker extends FrameMetadataListener {
}
