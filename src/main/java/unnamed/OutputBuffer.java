package unnamed;

import androidx.media3.decoder.DecoderOutputBuffer;

/**
 * A decoder's output buffer: flags, timeUs, shouldBeSkipped and skippedOutputBufferCount come from
 * media3's DecoderOutputBuffer; subclasses say how release hands it back to its owner.
 */
public abstract class OutputBuffer extends DecoderOutputBuffer {
}
