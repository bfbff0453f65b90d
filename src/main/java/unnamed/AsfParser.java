/*
 * Walks a buffer of header objects, each a 16-byte GUID and a size, and hands the four recognised
 * kinds to private parsers that fill the public fields and the per-stream SparseArrays. Unknown
 * objects are skipped. After each handler, parseObjects skips whatever part of the declared
 * payload the handler left unread, so the next GUID is always read at the object boundary. A
 * header-extension object feeds its nested bytes back into parseObjects, so nested objects fill
 * the same fields. Video stream properties and extended stream properties can arrive in either
 * order, and pendingStreamTimes carries the frame timing from whichever comes first.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AsfParser {
    public long packetCount;
    public int packetSize;
    public long dataOffset;
    public boolean isBroadcast;
    public long preroll;
    /**
     * Sentinel value Long.MIN_VALUE + 1; it stays unchanged unless parseFileProperties finds a
     * non-broadcast file whose duration exceeds the preroll.
     */
    public long startTimeUs = -9223372036854775807L;
    /**
     * The maps below are keyed by the 7-bit stream number, so keys range from 0 to 127.
     */
    public final SparseArray<TrackDescrambleInfo> audioFormats = new SparseArray<>();
    public final SparseArray<VideoStreamFormat> videoFormats = new SparseArray<>();
    public final SparseArray<List<StreamIndexEntry>> streamIndexes = new SparseArray<>();
    /**
     * Holds {maxBitrate, avgTimePerFrame} for a stream whose extended properties were parsed
     * before its video format; parseVideoBitmapInfo removes the entry when it uses it.
     */
    public final SparseArray<long[]> pendingStreamTimes = new SparseArray<>();

    public final void parseObjects(ParsableBytes data) {
        // The loop needs at least 24 bytes for the GUID plus the 8-byte size, and it ends on the
        // first corrupt size. Objects parsed before that keep their effects.
        while (data.bytesLeft() >= 24) {
            byte[] guidBytes = new byte[16];
            data.readBytes(0, 16, guidBytes);
            long declaredSize = data.readLong();

            // The declared size includes the 24-byte object header. For example, a size of 104
            // leaves an 80-byte payload.
            int payloadSize = (int) (declaredSize - 24);
            if (payloadSize < 0 || payloadSize > data.bytesLeft()) {
                Log.w("ib", "Corrupt child object size=" + declaredSize + "; aborting header parse");
                return;
            }
            // Recorded so the handler's actual consumption can be compared with the payload size
            // afterwards.
            int start = data.position;

            if (Arrays.equals(guidBytes, CursorUtil.FILE_PROPERTIES_GUID)) {
                parseFileProperties(data, payloadSize);
            } else if (Arrays.equals(guidBytes, CursorUtil.STREAM_PROPERTIES_GUID)) {
                parseStreamProperties(data, payloadSize);
            } else if (Arrays.equals(guidBytes, CursorUtil.EXTENDED_STREAM_PROPERTIES_GUID)) {
                parseExtendedStreamProperties(data, payloadSize);
            } else if (Arrays.equals(guidBytes, CursorUtil.HEADER_EXTENSION_GUID)) {
                parseHeaderExtension(data, payloadSize);
            } else {
                data.skipBytes(payloadSize);
            }

            // Handlers return early on short payloads and read only the fields they need, so the
            // remainder is skipped here to stay aligned.
            int consumed = data.position - start;
            if (consumed < payloadSize) {
                data.skipBytes(payloadSize - consumed);
            }
        }
    }

    /**
     * Reads fixed offsets within an 80-byte body: the duration at 40, the preroll at 56, the flags
     * at 64 and the packet size at 72. The size guard keeps every read inside this object.
     */
    private void parseFileProperties(ParsableBytes data, int payloadSize) {
        if (payloadSize < 80) return;
        data.skipBytes(16);
        data.skipBytes(8);
        data.skipBytes(8);
        data.skipBytes(8);
        long playDurationHns = DbExecutor.readLittleEndianLong(data);
        data.skipBytes(8);
        preroll = data.readUnsignedInt();
        data.skipBytes(4);
        long flags = data.readUnsignedInt();
        data.skipBytes(4);
        packetSize = (int) data.readUnsignedInt();
        data.skipBytes(4);

        // Bit 0 of the flags marks a broadcast. Broadcast files leave startTimeUs at its sentinel.
        isBroadcast = (flags & 1L) != 0;
        // The duration is in 100-ns units, so dividing by 10000 gives milliseconds. For example,
        // 600,000,000 becomes 60,000 ms, and with a preroll of 3000 the start time is 57,000,000
        // µs.
        long playDurationMs = playDurationHns / 10000L;
        if (!isBroadcast && playDurationMs > preroll) {
            startTimeUs = (playDurationMs - preroll) * 1000L;
        }
    }

    /**
     * The fixed part is 54 bytes: two GUIDs, 8 skipped bytes, two lengths, a 2-byte flags field
     * and 4 skipped bytes. The two variable blocks follow.
     */
    private void parseStreamProperties(ParsableBytes data, int payloadSize) {
        if (payloadSize < 54) return;
        byte[] typeGuid = new byte[16];
        data.readBytes(0, 16, typeGuid);
        data.skipBytes(16);
        data.skipBytes(8);
        int typeSpecificLen = (int) data.readUnsignedInt();
        int errorCorrectionLen = (int) data.readUnsignedInt();
        // Keeps only the low seven bits as the stream number; for example, 0x8003 gives 3.
        int streamId = data.readUnsignedShort() & 0x7F;
        data.skipBytes(4);

        int headerSize = 54;
        int remaining = payloadSize - headerSize;

        // Both variable blocks must fit in the payload after the fixed part. The negative checks
        // catch lengths of 2^31 or more that wrapped when cast to int. With a payload of 100, 46
        // bytes remain: 18 + 8 passes, but 40 + 8 fails.
        if (typeSpecificLen < 0 || errorCorrectionLen < 0 || typeSpecificLen > remaining
                || errorCorrectionLen > remaining - typeSpecificLen) {
            Log.w("ib", "Stream #" + streamId + ": invalid type-specific or error-correction length");
            return;
        }

        // Copying the type-specific block out leaves the reader at the error-correction block,
        // which the audio path reads directly.
        byte[] typeSpecificData = DbExecutor.readBytes(typeSpecificLen, data);

        if (Arrays.equals(typeGuid, CursorUtil.AUDIO_MEDIA_GUID)) {
            parseAudioWaveformat(typeSpecificData, streamId, errorCorrectionLen, data);
        } else if (Arrays.equals(typeGuid, CursorUtil.VIDEO_MEDIA_GUID)) {
            parseVideoBitmapInfo(typeSpecificData, streamId);
            data.skipBytes(errorCorrectionLen);
        } else {
            data.skipBytes(errorCorrectionLen);
        }
    }

    /**
     * Parses the 16-byte base of a WAVEFORMATEX-style block plus any extra codec bytes.
     */
    private void parseAudioWaveformat(byte[] wfxData, int streamId, int errorCorrectionLen, ParsableBytes data) {
        if (wfxData.length < 16) return;
        ParsableBytes wfxReader = new ParsableBytes(wfxData);
        int formatTag = wfxReader.readUnsignedShort();
        int channels = wfxReader.readUnsignedShort();
        int sampleRate = (int) wfxReader.readUnsignedInt();
        int bitrate = (int) wfxReader.readUnsignedInt();
        int blockAlign = wfxReader.readUnsignedShort();
        wfxReader.skipBytes(2); // bits per sample
        // The extra-size field is optional; when only the 16-byte base is present, there are no
        // codec-private bytes.
        int extraSize = wfxReader.bytesLeft() >= 2 ? wfxReader.readUnsignedShort() : 0;
        // Codec-private data is kept only if every declared extra byte is present; otherwise it is
        // null.
        byte[] codecPrivate = (extraSize > 0 && wfxReader.bytesLeft() >= extraSize) ? DbExecutor.readBytes(extraSize, wfxReader) : null;

        // Only these five format tags are stored. Any other tag is logged and the stream gets no
        // audio entry.
        if (formatTag == 352 || formatTag == 353 || formatTag == 354
                || formatTag == 355 || formatTag == 10) {
            // Descrambling stays at zeros unless a valid 8-byte error-correction block is read:
            // one byte, two shorts and three skipped bytes.
            int[] descramble = {0, 0, 0};
            if (errorCorrectionLen >= 8 && data.bytesLeft() >= 8) {
                int ecF = data.readUnsignedByte();
                int ecC = data.readUnsignedShort();
                int ecBLeft = data.readUnsignedShort();
                data.skipBytes(3);
                // The values are accepted when the first is at most 1, or when ecC is an exact
                // multiple greater than one of ecBLeft. For example, 4 and 2 pass, while 3 and 3
                // fail because the ratio is 1. The nonzero test prevents division by zero.
                if (ecF <= 1 || (ecBLeft != 0 && ecC / ecBLeft > 1 && ecC % ecBLeft == 0)) {
                    descramble = new int[]{ecF, ecC, ecBLeft};
                } else {
                    Log.w("ib", "Stream #" + streamId + ": invalid descrambling params; disabling");
                }
            }
            audioFormats.put(streamId, new TrackDescrambleInfo(streamId, formatTag, channels, sampleRate, bitrate, blockAlign,
                    codecPrivate, descramble[0], descramble[1], descramble[2]));
        } else {
            Log.w("ib", "Stream #" + streamId + ": unsupported WAVEFORMATEX tag 0x" + Integer.toHexString(formatTag));
        }
    }

    /**
     * The first 11 bytes hold the outer width and height plus 3 skipped bytes. A 40-byte bitmap
     * header must follow, or the stream is ignored.
     */
    private void parseVideoBitmapInfo(byte[] btData, int streamId) {
        if (btData.length < 11) return;
        ParsableBytes btReader = new ParsableBytes(btData);
        int esdWidth = (int) btReader.readUnsignedInt();
        int esdHeight = (int) btReader.readUnsignedInt();
        btReader.skipBytes(3);

        if (btReader.bytesLeft() < 40) return;
        int explicitSize = (int) btReader.readUnsignedInt();
        int expWidth = (int) btReader.readUnsignedInt();
        int expHeight = (int) btReader.readUnsignedInt();
        btReader.skipBytes(2);
        int bitCount = btReader.readUnsignedShort();
        int fourCC = btReader.readInt();
        btReader.skipBytes(20);

        // The declared header size beyond 40 is codec extra data; for example, 50 gives 10 extra
        // bytes.
        int extraSize = explicitSize > 40 ? explicitSize - 40 : 0;
        byte[] codecExtra = (extraSize > 0 && btReader.bytesLeft() >= extraSize) ? DbExecutor.readBytes(extraSize, btReader) : null;

        if (fourCC == AsfCodecs.VIDEO_FOURCC_1 || fourCC == AsfCodecs.VIDEO_FOURCC_2 || fourCC == AsfCodecs.VIDEO_FOURCC_3
                || fourCC == AsfCodecs.VIDEO_FOURCC_4 || fourCC == AsfCodecs.VIDEO_FOURCC_5
                || fourCC == AsfCodecs.VIDEO_FOURCC_6 || fourCC == AsfCodecs.VIDEO_FOURCC_7) {
            // The inner header's dimensions win when positive; otherwise the outer ones are used.
            int width = expWidth > 0 ? expWidth : esdWidth;
            int height = expHeight > 0 ? expHeight : esdHeight;
            float fps = -1f;
            int bitrate = -1;

            long[] temp = pendingStreamTimes.get(streamId);
            if (temp != null) {
                pendingStreamTimes.remove(streamId);
                // avgTimePerFrame is in 100-ns units; for example, 333,333 gives about 30 fps.
                fps = temp[1] > 0 ? (float) (1e7 / temp[1]) : -1f;
                bitrate = (int) (temp[0] > 0 ? temp[0] : -1f);
            }
            videoFormats.put(streamId, new VideoStreamFormat(streamId, width, height, fourCC, bitCount, codecExtra, fps, bitrate));
        } else {
            // Rebuilds the four characters lowest byte first, only for the log message.
            byte[] fourCCBytes = {(byte) fourCC, (byte) (fourCC >> 8), (byte) (fourCC >> 16), (byte) (fourCC >> 24)};
            Log.w("ib", "Stream #" + streamId + ": unsupported FOURCC " + new String(fourCCBytes));
        }
    }

    /**
     * The fixed part is 64 bytes and carries the bitrate at 16, the stream number at 48, the
     * average frame time at 52 and two record counts at 60 and 62. Two lists of variable records
     * follow.
     */
    private void parseExtendedStreamProperties(ParsableBytes data, int payloadSize) {
        if (payloadSize < 64) return;
        data.skipBytes(16);
        long maxBitrate = data.readUnsignedInt();
        data.skipBytes(28);
        int streamId = data.readUnsignedShort() & 0x7F;
        data.skipBytes(2);
        long avgTimePerFrame = DbExecutor.readLittleEndianLong(data);
        int indexCount = data.readUnsignedShort();
        int entryCount = data.readUnsignedShort();

        float fps = avgTimePerFrame > 0 ? (float) (1e7 / avgTimePerFrame) : -1f;
        int bitrate = maxBitrate > 0 ? (int) maxBitrate : -1;

        // If the video format already exists, it is rebuilt with the timing. Otherwise the raw
        // values wait in pendingStreamTimes for parseVideoBitmapInfo.
        VideoStreamFormat existingVideoStream = videoFormats.get(streamId);
        if (existingVideoStream != null) {
            videoFormats.put(streamId, new VideoStreamFormat(existingVideoStream.streamId, existingVideoStream.width,
                    existingVideoStream.height, existingVideoStream.fourcc, existingVideoStream.bitCount,
                    existingVideoStream.codecPrivate, fps, bitrate));
        } else {
            pendingStreamTimes.put(streamId, new long[]{maxBitrate, avgTimePerFrame});
        }

        int subDataSize = payloadSize - 64;
        // Clamped to the bytes actually left, so a truncated object yields a shorter buffer
        // instead of an over-read.
        byte[] subData = DbExecutor.readBytes(Math.min(subDataSize, data.bytesLeft()), data);
        ParsableBytes subBytes = new ParsableBytes(subData);

        int parsed = 0;
        // Each record in the first list is 2 skipped bytes, then a 2-byte length, then that many
        // bytes.
        for (parsed = 0; parsed < indexCount; parsed++) {
            if (subBytes.bytesLeft() < 4) break;
            subBytes.skipBytes(2);
            int streamNumber = subBytes.readUnsignedShort();
            if (subBytes.bytesLeft() < streamNumber) break;
            subBytes.skipBytes(streamNumber);
        }
        // entries are only read when every preceding record was skipped completely
        if (parsed < indexCount) return;

        List<StreamIndexEntry> entries = new ArrayList<>();
        int parsedEntries = 0;
        // Each record in the second list is a 16-byte GUID, a 2-byte value and a 4-byte length,
        // followed by that many skipped bytes. Only the GUID's first byte is kept as the type.
        for (parsedEntries = 0; parsedEntries < entryCount; parsedEntries++) {
            if (subBytes.bytesLeft() < 22) break;
            byte[] indexTypeGuid = new byte[16];
            subBytes.readBytes(0, 16, indexTypeGuid);
            int pts = subBytes.readUnsignedShort();
            int subIndexOffset = (int) subBytes.readUnsignedInt();
            // An out-of-range length stops the loop, but entries read before it are kept.
            if (subIndexOffset < 0 || subIndexOffset > subBytes.bytesLeft()) break;
            subBytes.skipBytes(subIndexOffset);
            byte typeId = indexTypeGuid[0];
            entries.add(new StreamIndexEntry(typeId, pts));
        }
        // Streams with no entries get no key, so lookups for them return null.
        if (!entries.isEmpty()) {
            streamIndexes.put(streamId, entries);
        }
    }

    /**
     * The fixed part is 22 bytes: 18 skipped bytes, then a 4-byte size for the nested data.
     */
    private void parseHeaderExtension(ParsableBytes data, int payloadSize) {
        if (payloadSize < 22) {
            data.skipBytes(payloadSize);
            return;
        }
        data.skipBytes(18);
        // Clamped so the nested parse cannot read past this object's payload.
        int extensionBytes = (int) Math.min(data.readUnsignedInt(), payloadSize - 22);
        if (extensionBytes > 0) {
            byte[] extBytes = DbExecutor.readBytes(extensionBytes, data);
            parseObjects(new ParsableBytes(extBytes));
        }
    }
}
