/*
 * Classifies a byte stream incrementally: feed runs each byte through a HuffmanTable state
 * machine, records an entry in a Histogram whenever the table returns 0, and stops early when it
 * returns 1 or 2. status stays 1 until the table or the histogram's confidence settles it. reset
 * puts the table, status, histogram and two-byte window back to their starting values.
 */
package unnamed;

import java.util.Arrays;

public final class StreamDecoder extends ViewHost {
    
    public static final DecoderParams PARAMS = new DecoderParams(
            new Holder(DecoderParams.CLASS_TABLE),
            7,
            new Holder(DecoderParams.STATE_TABLE),
            DecoderParams.CHAR_LENGTHS,
            Codec.NAME);

    public Histogram detector;
    public HuffmanTable huffmanTable;
    /**
     * Holds the last byte of the previous chunk at index 0, so a character split across chunks can
     * still be recorded.
     */
    public byte[] window;

    public int status;

    public StreamDecoder() {
        super(0);
        this.huffmanTable = new HuffmanTable(PARAMS);
        this.detector = new Histogram();
        this.window = new byte[2];
        reset();
    }

    @Override
    public final String getName() {
        return Codec.NAME;
    }

    @Override
    public final int getStatus() {
        return status;
    }

    
    @Override
    public final int feed(int length, byte[] data) {
        int blockSize;
        byte[] prevWindow = window;
        HuffmanTable huffman = huffmanTable;
        CharStats underlying = detector;

        for (int i = 0; i < length; i++) {
            byte b = data[i];
            int state = huffman.decode(b);
            if (state == 1) {
                
                status = 3;
                break;
            } else if (state == 2) {
                
                status = 2;
                break;
            } else if (state == 0) {
                blockSize = huffman.current;
                if (i == 0) {
                    // the first character may start in the last byte of the previous chunk
                    prevWindow[1] = data[0];
                    underlying.add(0, blockSize, prevWindow);
                } else {
                    underlying.add(i - 1, blockSize, data);
                }
            }
        }

        // data must hold at least one byte, since the last one is always read here to carry into
        // the next call.
        prevWindow[0] = data[length - 1];

        int status2 = status;
        // With status 1, more than 1024 recorded entries and a confidence of 0.97, status becomes
        // 2 and 2 is returned; otherwise the current status is returned.
        if (status2 != 1 || underlying.size <= 1024 || underlying.confidence() <= 0.95F) {
            blockSize = status;
        } else {
            status = 2;
            blockSize = 2;
        }

        return blockSize;
    }

    @Override
    public final void reset() {
        huffmanTable.position = 0;
        status = 1;
        detector.reset();
        Arrays.fill(window, (byte) 0);
    }

    @Override
    public final float getRatio() {
        return detector.confidence();
    }
}
