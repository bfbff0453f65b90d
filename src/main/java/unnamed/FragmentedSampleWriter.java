/*
 * Turns payload data read from a ParsableBytes into complete samples on per-track SampleOutputs. A
 * payload that starts at offset zero and holds the whole sample is written at once. Other payloads
 * are gathered in a per-track FragmentBuffer in pendingFragments until the declared size is
 * reached. Every finished sample passes through descramble, which reorders fixed-size blocks
 * according to the track's TrackDescrambleInfo. parseSampleHeader reads per-sample header entries
 * and pushes aspect ratio changes into the output's format, and toPresentationTimeUs turns a
 * header time into microseconds after startTimeMs.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

// Reassembles fragmented samples per stream and writes them to the track outputs.
public final class FragmentedSampleWriter {

    /**
     * TrackDescrambleInfo keyed by track id. A track present here also gets flag 1 on its samples.
     */
    public final SparseArray trackInfos;
    public final SparseArray trackAspects;
    /**
     * List of SampleEntry per track id, walked in order by parseSampleHeader.
     */
    public final SparseArray sampleEntries;
    /**
     * SampleOutput per track id. Payloads for tracks without an output are skipped.
     */
    public final SparseArray trackOutputs;
    public final long baseTimeUs;
    public final long durationUs;
    public final long startTimeMs;
    /**
     * Caps the initial size of a reassembly buffer and sets the length of sampleBuffer.
     */
    public final int maxSampleSize;
    public final byte[] sampleBuffer;
    /**
     * Last aspect-ratio pair seen for each track id, so setFormat is called only when the pair
     * changes. Ids of 128 and above are never tracked.
     */
    public final int[] pixelWidths = new int[128];
    public final int[] pixelHeights = new int[128];
    /**
     * At most one unfinished FragmentBuffer per track id.
     */
    public final SparseArray pendingFragments = new SparseArray();
    public int fragmentCount = 0;

    public FragmentedSampleWriter(SparseArray trackInfos, SparseArray trackAspects,
            SparseArray sampleEntries, SparseArray trackOutputs,
            int maxSampleSize, long baseTimeUs, long durationUs, long startTimeMs) {
        this.trackInfos = trackInfos;
        this.trackAspects = trackAspects;
        this.sampleEntries = sampleEntries;
        this.trackOutputs = trackOutputs;
        this.maxSampleSize = maxSampleSize;
        this.baseTimeUs = baseTimeUs;
        this.durationUs = durationUs;
        this.startTimeMs = startTimeMs;
        this.sampleBuffer = new byte[maxSampleSize];
    }

    // Discards any pending fragment buffer for the track.
    public final void discardFragment(int trackId) {
        if (pendingFragments.get(trackId) != null) {
            pendingFragments.delete(trackId);
            Log.w("jb", "Stream #" + trackId + ": discarding incomplete fragment");
        }
    }

    // Descrambles each complete sample before handing it to the track output.
    public final void writeSample(ParsableBytes data, int trackId, int totalSize, long explicitDuration,
            long presentationTimeUs, boolean isVideo, int relativeByteOffset) {
        SampleOutput shadowPlayer = (SampleOutput) trackOutputs.get(trackId);
        // The payload bytes are still consumed, so the reader stays aligned with the next payload.
        if (shadowPlayer == null) {
            data.skipBytes(totalSize);
            return;
        }
        // Samples get flag value 1 when the caller marks them as video or the track has descramble
        // info, and 0 otherwise.
        int flags = (isVideo || trackInfos.indexOfKey(trackId) >= 0)
                ? 1 : 0;

        // Single-fragment sample: skip fragment-reassembly overhead
        if (relativeByteOffset == 0 && (explicitDuration <= 0 || totalSize >= explicitDuration)) {
            // A new sample starting at offset 0 abandons any unfinished sample for the same track.
            discardFragment(trackId);
            byte[] sampleData = descramble(trackId,
                    AppExecutors.readBytes(totalSize, data));
            ParsableBytes sampleByteArray = new ParsableBytes(sampleData);
            shadowPlayer.sampleData(sampleData.length, sampleByteArray);
            shadowPlayer.sampleMetadata(
                    presentationTimeUs,
                    flags,
                    sampleData.length,
                    /* offset= */ 0,
                    /* encryptionData= */ null);
            return;
        }

        // Multi-fragment sample: start a new reassembly buffer on the first fragment
        if (relativeByteOffset == 0) {
            discardFragment(trackId);
            FragmentBuffer pendingBuffer = new FragmentBuffer();
            // The initial capacity is the declared size clamped to maxSampleSize, with a floor of
            // 1024. A declared 3000 with a maximum of 2048 gives 2048, and a declared 200 gives
            // 1024.
            pendingBuffer.data = new byte[Math.max((int) Math.min(explicitDuration, (long) maxSampleSize), 1024)];
            pendingBuffer.timeUs = presentationTimeUs;
            pendingBuffer.flags = flags;
            pendingFragments.put(trackId, pendingBuffer);
        }
        FragmentBuffer pendingBuffer = (FragmentBuffer) pendingFragments.get(trackId);
        // A continuation fragment with no first fragment is consumed and dropped.
        if (pendingBuffer == null) {
            Log.w("jb", Strings.concat("Stream #", trackId, relativeByteOffset, ": continuation fragment without first fragment at objectOffset=", "; dropping"));
            data.skipBytes(totalSize);
            return;
        }
        // The bytes are read before the order check, so an out-of-order fragment is still consumed
        // from data. The pending buffer is kept, so a later in-order fragment can still complete
        // it.
        byte[] chunkBytes = AppExecutors.readBytes(totalSize, data);
        if (relativeByteOffset != pendingBuffer.nextOffset) {
            Log.w("jb", Strings.builder(trackId, "Stream #", ": out-of-order fragment expected=").append(pendingBuffer.nextOffset).append(" got=").append(relativeByteOffset)
                    .append("; dropping").toString());
            return;
        }
        int newEnd = relativeByteOffset + totalSize;
        // The buffer grows to at least double its size, so 2048 bytes needing an end of 2500 grow
        // to 4096.
        if (newEnd > pendingBuffer.data.length) {
            pendingBuffer.data = Arrays.copyOf(pendingBuffer.data,
                    Math.max(newEnd, pendingBuffer.data.length * 2));
        }
        System.arraycopy(chunkBytes, 0, pendingBuffer.data, relativeByteOffset, totalSize);
        pendingBuffer.length = newEnd;
        pendingBuffer.nextOffset = newEnd;

        // Call sample output once all fragments of the sample have been received
        boolean unscrambledSample = explicitDuration > 0 && newEnd >= (int) explicitDuration;
        if (unscrambledSample) {
            // The entry is removed before descrambling, so the next fragment for this track starts
            // a new sample.
            pendingFragments.delete(trackId);
            byte[] completeData = descramble(trackId,
                    Arrays.copyOf(pendingBuffer.data, pendingBuffer.length));
            long completeTimeUs = pendingBuffer.timeUs;
            int completeFlags = pendingBuffer.flags;
            ParsableBytes sampleByteArray = new ParsableBytes(completeData);
            shadowPlayer.sampleData(completeData.length, sampleByteArray);
            shadowPlayer.sampleMetadata(
                    completeTimeUs,
                    completeFlags,
                    completeData.length,
                    /* offset= */ 0,
                    /* encryptionData= */ null);
        }
    }

    // Reorders interleaved blocks of a sample. No-op if stripeCount <= 1.
    public final byte[] descramble(int trackId, byte[] src) {
        TrackDescrambleInfo desc = (TrackDescrambleInfo) trackInfos.get(trackId);
        // A track with no info, or with at most one stripe, returns the input array itself.
        if (desc == null || desc.stripeCount <= 1) return src;

        int stripeCount = desc.stripeCount;
        int stripeRows  = desc.stripeRows;
        int blockSize   = desc.stripeSize;
        // The sample must be exactly stripeRows * stripeCount bytes long; any failed check returns
        // the input unchanged.
        if (src.length != stripeRows * stripeCount) {
            Log.e("jb", Strings.builder(trackId, "Stream #", ": descramble size mismatch ").append(src.length).append(" != ").append(stripeRows).append(" * ").append(stripeCount)
                    .append("; skipping").toString());
            return src;
        }
        if (blockSize <= 0 || src.length % blockSize != 0) {
            Log.e("jb", Strings.builder(trackId, "Stream #", ": descramble block size mismatch ").append(src.length).append(" % ").append(blockSize)
                    .append("; skipping").toString());
            return src;
        }
        byte[] out = new byte[src.length];
        // Output block b is taken from source block (b / stripeCount) + (b % stripeCount) *
        // (stripeRows / blockSize). With stripeCount 2, stripeRows 4 and blockSize 2 on 8 bytes,
        // output blocks 0..3 come from source blocks 0, 2, 1 and 3.
        for (int i = 0; i < src.length; i += blockSize) {
            int block       = i / blockSize;
            int row         = block / stripeCount;
            int col         = block % stripeCount;
            int srcOffset   = (row + col * (stripeRows / blockSize)) * blockSize;
            // If any source offset falls outside the array, the partly filled output is discarded
            // and the input is returned.
            if (srcOffset < 0 || srcOffset > src.length - blockSize) {
                Log.e("jb", Strings.builder(trackId, "Stream #", ": descramble offset out of range ").append(srcOffset)
                        .append("; skipping").toString());
                return src;
            }
            System.arraycopy(src, srcOffset, out, i, blockSize);
        }
        return out;
    }

    // Reads a sample header. Aspect-ratio entries update the track format,
    // tick entries replace the header time; all entries advance by their declared length.
    public final SampleHeader parseSampleHeader(ParsableBytes data, int headerEndOffset, int trackId) {
        int headerSize = (int) AppExecutors.readUnsigned(headerEndOffset, data);
        // A header size of 1 holds a single byte, which is returned as the third SampleHeader
        // value, with the first two set to -1.
        if (headerSize == 1) {
            int pts = data.readUnsignedByte();
            return new SampleHeader(-1L, -1L, pts, false);
        }
        // Sizes 0 and 2 to 7 are too short for the two 32-bit values. Any such bytes are skipped,
        // and all times are returned as -1.
        if (headerSize < 8) {
            if (headerSize > 0) data.skipBytes(headerSize);
            return new SampleHeader(-1L, -1L, -1L, false);
        }
        long pts = data.readUnsignedInt();
        long diff = data.readUnsignedInt();
        // Walk the sample entries declared for this stream
        int remaining = headerSize - 8;
        List seq = (List) sampleEntries.get(trackId);
        boolean ttttTimescale = false;
        if (seq != null) {
            for (SampleEntry entry : (List<SampleEntry>) seq) {
                if (remaining <= 0) break;
                int value = entry.size;
                // Size 65535 marks a variable length that is read as a 16-bit value from data, and
                // those 2 bytes also come out of remaining.
                if (value == 65535) {
                    if (remaining < 2) break;
                    value = data.readUnsignedShort();
                    remaining -= 2;
                }
                // An entry longer than the bytes left ends the walk, and the leftover is skipped
                // after the loop.
                if (value < 0 || value > remaining) break;
                int entryStart = data.position;
                if (entry.type == 84 && value >= 2) {
                    // Aspect ratio entry: width and height
                    int visibleWidth = data.readUnsignedByte();
                    int pixelHeight = data.readUnsignedByte();
                    // Only ids below 128, with both bytes nonzero and differing from the stored
                    // pair, update the format. The ratio is width over height as a float, so 16
                    // and 9 give about 1.778.
                    if (trackId < pixelWidths.length && visibleWidth > 0 && pixelHeight > 0
                            && (visibleWidth != pixelWidths[trackId]
                            || pixelHeight != pixelHeights[trackId])) {
                        pixelWidths[trackId] = visibleWidth;
                        pixelHeights[trackId] = pixelHeight;
                        SampleOutput videoOutput = (SampleOutput) trackOutputs.get(trackId);
                        TrackFormat aspectRatio = (TrackFormat) trackAspects.get(trackId);
                        if (videoOutput != null && aspectRatio != null) {
                            videoOutput.setFormat(FormatUtil.withAspectRatio(
                                    aspectRatio,
                                    (float) visibleWidth / pixelHeight));
                        }
                    }
                } else if (entry.type == 42 && value >= 24) {
                    // Tick entry: skip 8 bytes, read the ticks and divide by 10000
                    data.skipBytes(8);
                    long ticksPerSecond = data.readLong();
                    ttttTimescale = true;
                    // A tick value of -1 is kept as -1 rather than divided. 20000000 becomes 2000.
                    diff = (ticksPerSecond != -1L) ? ticksPerSecond / 10000L : -1L;
                }
                // Any part of the entry that was not read is skipped, so each entry advances data
                // by exactly value bytes, whatever its type.
                int advance = (data.position - entryStart);
                if (advance < value) data.skipBytes(value - advance);
                remaining -= value;
            }
        }
        if (remaining > 0) data.skipBytes(remaining);
        return new SampleHeader(pts, diff, -1L, ttttTimescale);
    }

    // Converts a header time in ms to microseconds relative to startTimeMs.
    public final long toPresentationTimeUs(SampleHeader header, long baseTimeUs) {
        long timeMs = header.timeMs;
        // When hasTicks is set, an unset time returns Long.MIN_VALUE + 1 instead of falling back.
        if (header.hasTicks) {
            // unset time
            if (timeMs == -1L) return -9223372036854775807L;
        } else if (timeMs == -1L) {
            // Without ticks, a missing time falls back to the baseTimeUs argument, which is then
            // subtracted and scaled just like timeMs.
            timeMs = baseTimeUs;
        }
        // timeMs 5500 with startTimeMs 5000 gives 500000. Any time before the start clamps to 0.
        return Math.max(0L, (timeMs - this.startTimeMs) * 1000L);
    }
}
