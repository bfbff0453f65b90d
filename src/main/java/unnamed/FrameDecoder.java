/*
 * Only fields, with no decoding logic. provider is fixed at construction, and every buffer starts
 * null until decoding code fills it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * The working state of a GIF frame decoder: the GIF's bytes, its header, the block and pixel
 * buffers it decodes into and the frame before the current one.
 */
public class FrameDecoder {
    public final DecoderProvider provider;
    public ByteBuffer rawData;
    public Object header;
    public byte[] block;
    public int[] pixels;
    public byte[] workBuffer;
    public Object scratch;
    public Bitmap previousImage;

    public FrameDecoder(DecoderProvider provider) {
        this.provider = provider;
    }
}
