/*
 * Adds a position-to-time lookup and a bitrate to the media3 SeekMap contract.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

/** A seek map that also turns byte positions back into times and knows the stream's bitrate. */
public interface InvertibleSeekMap extends SeekMap {
    long getTimeUs(long position);

    int getBitrate();
}
