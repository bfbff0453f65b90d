/*
 * Records the timing state of a sample and writes its metadata to the output in one flush call.
 */
package unnamed;

/**
 * Holds the state of the sample being read and writes its metadata to the output.
 */
public final class SampleBuffer {

  public final SampleOutput output;

  public long pendingTime;
  public long sampleTime;
  public long lastSampleTime;
  public int flags;
  public long offset;
  public boolean isKeyFrame;
  public boolean isDiscontinuity;
  public boolean isSynced;
  public boolean isEncrypted;
  public boolean hasPending;
  public boolean isLast;
  public boolean isEndOfStream;

  public SampleBuffer(SampleOutput output) {
    this.output = output;
  }

  public final void flush(int bytesBetweenFirstAndLastSample) {
    // Writes only when pendingTime is set and the two times differ. For example, sampleTime 1500
    // and lastSampleTime 1000 give 500 in the third argument, and isLast becomes flag 1.
    if (pendingTime != -9223372036854775807L && sampleTime != lastSampleTime) {
      output.sampleMetadata(
          pendingTime,
          isLast ? 1 : 0,
          (int) (sampleTime - lastSampleTime),
          bytesBetweenFirstAndLastSample,
          null);
    }
  }

}
