/*
 * Serves a single preloaded sample as a media3 SampleStream. The state field moves from 0 (format
 * not yet sent) to 1 (format sent) to 2 (sample delivered or skipped). readData hands out the
 * format first, then the sample as a key frame at time 0, then end of stream. A downstream format
 * event goes out once, on the first read or skip.
 */
package unnamed;

import androidx.media3.common.MimeTypes;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher;
import androidx.media3.exoplayer.source.SampleStream;

public final class SampleStreamImpl implements SampleStream {
    public int state;
    public final Stream stream;
    public boolean notifiedLoad;

    public SampleStreamImpl(Stream stream) {
        this.stream = stream;
    }

    @Override
    public final void maybeThrowError() {
        // Load errors are rethrown only when the stream is not set to ignore them.
        if (!stream.ignoreLoadErrors) {
            stream.loader.maybeThrowError();
        }
    }

    public final void notifyLoadStarted() {
        if (!notifiedLoad) {
            EventDispatcher eventDispatcher = stream.eventDispatcher;
            eventDispatcher.downstreamFormatChanged(MimeTypes.getTrackType(stream.format.sampleMimeType), stream.format, 0, null, 0L);
            notifiedLoad = true;
        }
    }

    @Override
    public final boolean isReady() {
        // Ready only after loading has finished.
        return stream.loadingFinished;
    }

    @Override
    public final int readData(final FormatHolder formatHolder, final DecoderInputBuffer decoderInputBuffer, final int n) {
        notifyLoadStarted();
        // A finished load with no data means there is no sample, so the stream goes straight to
        // end of stream.
        if (stream.loadingFinished && stream.sampleData == null) {
            state = 2;
        }
        int state = this.state;
        if (state != 2) {
            // Returns the format (-5, format read) on the first read, or whenever
            // FLAG_REQUIRE_FORMAT (2) is set.
            if (this.state == 0 || (n & 0x2) != 0x0) {
                formatHolder.format = stream.format;
                this.state = 1;
                return -5;
            }
            // -3 means nothing was read, because the sample is not loaded yet.
            if (!stream.loadingFinished) {
                return -3;
            }
            stream.sampleData.getClass();
            // Flag 1 marks a key frame.
            decoderInputBuffer.addFlag(1);
            decoderInputBuffer.timeUs = 0L;
            // Bytes are copied unless FLAG_OMIT_SAMPLE_DATA (4) is set.
            if ((n & 0x4) == 0x0) {
                decoderInputBuffer.ensureSpaceForWrite(stream.sampleSize);
                decoderInputBuffer.data.put(stream.sampleData, 0, stream.sampleSize);
            }
            // With FLAG_PEEK (1) the state is kept, so the next read returns the same sample
            // again.
            if ((n & 0x1) != 0) {
                return -4;
            }
            this.state = 2;
            return -4;
        } else {
            // Flag 4 marks end of stream.
            decoderInputBuffer.addFlag(4);
            return -4;
        }
    }

    @Override
    public final int skipData(final long n) {
        notifyLoadStarted();
        // Any positive skip consumes the one sample and reports 1 skipped; a zero skip, or a
        // sample already consumed, skips nothing.
        if (n > 0L && state != 2) {
            state = 2;
            return 1;
        }
        return 0;
    }
}
