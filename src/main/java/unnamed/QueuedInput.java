/*
 * Mutable and pooled: the fields are rewritten for each queued input, and cryptoInfo is one object
 * reused each time.
 */
package unnamed;

import android.media.MediaCodec;

/** One codec input waiting on AsyncCodecQueue's thread: buffer index, offset, time, flags and crypto info. */
public final class QueuedInput {
    public int index;
    public int offset;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
