/*
 * The constructor decides its role: an instance without pools only decodes hex, while the pooled
 * one also works as Glide's BitmapProvider, forwarding bitmaps and byte arrays to the pools held
 * by DecoderProvider.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Decodes hexadecimal text into bytes. The int is a merged class's tag. Built with pools, it is also
 * the provider that gives a GIF frame decoder its bitmaps from the bitmap pool and its byte arrays
 * from the array pool, and takes them back.
 */
public final class HexDecoder extends DecoderProvider implements GifDecoder.BitmapProvider {
    public final int kind;

    public HexDecoder(int kind) {
        super(null, null);
        this.kind = kind;
    }

    public HexDecoder(BitmapPool bitmapPool, ByteArrayPool arrayPool, int kind) {
        super(bitmapPool, arrayPool);
        this.kind = kind;
    }

    /** Decodes the first length characters of text; an odd count or a non-hex digit fails. */
    public byte[] decode(int length, String text) {
        // Checked before allocating, so length 3 throws at once.
        if (length % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex characters");
        }
        byte[] out = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            // Character.digit accepts both cases, so a and A are both 10; anything that is not a
            // radix-16 digit gives -1.
            int high = Character.digit(text.charAt(i), 16);
            int low = Character.digit(text.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("invalid hex characters");
            }
            // Example: text 0aFf with length 4 gives high 0 and low 10, then 15 and 15, so the
            // bytes are 0x0A and 0xFF (stored as -1).
            out[i / 2] = (byte) ((high << 4) | low);
        }
        return out;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // getDirty may hand back a reused bitmap that still holds old pixels.
        return ((BitmapPool) this.bitmapPool).getDirty(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        ((BitmapPool) this.bitmapPool).put(bitmap);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        return ((ByteArrayPool) this.arrayPool).get(size);
    }

    @Override
    public void release(byte[] bytes) {
        ((ByteArrayPool) this.arrayPool).put(bytes);
    }

    @Override
    public int[] obtainIntArray(int size) {
        // Int arrays are not pooled: each call allocates a new one, and release(int[]) discards
        // it.
        return new int[size];
    }

    @Override
    public void release(int[] array) {
    }
}
