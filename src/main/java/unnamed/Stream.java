/*
 * Bundles what a one-sample media period needs: its format, an event dispatcher, its own loader,
 * and the loaded bytes with their count.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/** A media period of one whole sample: its format, the loaded bytes and the loader (see SampleStreamImpl). */
public final class Stream {
    public final Format format;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final SampleLoader loader = new SampleLoader();
    public final boolean ignoreLoadErrors;
    public boolean loadingFinished;
    public byte[] sampleData;
    public int sampleSize;

    public Stream(Format format, MediaSourceEventListener.EventDispatcher eventDispatcher, boolean ignoreLoadErrors) {
        this.format = format;
        this.eventDispatcher = eventDispatcher;
        this.ignoreLoadErrors = ignoreLoadErrors;
    }
}
