package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Processes queued input buffers into output buffers.
 */
public interface ByteCodec {

  /** A shared, empty, direct ByteBuffer in native byte order. */
  ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

  /** By default returns the given position unchanged. */
  default long mapPosition(long position) {
    // Implementations that change timing can override this.
    return position;
  }

  boolean isActive();

  boolean isEnded();

  ByteBuffer getOutput();

  void setInput(CodecInput input);

  void queueInput(ByteBuffer buffer);

  /**
   * Declared to throw CodecException when processing fails.
   */
  InputFormat process(InputFormat dst) throws UnsupportedFormatException;

  void finish();

  void reset();

}
