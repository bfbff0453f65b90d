/*
 * Wraps Glide's GIF decoder so the caller chooses which frame is decoded next by setting
 * framePointer. The header gives the frame count, which bounds how far getNextFrame will step to
 * reach that frame.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

/**
 * Decodes the frames of a GIF through Glide's StandardGifDecoder; framePointer is the frame
 * getNextFrame gives.
 */
public final class StandardGifDecoder extends FrameDecoder {
    public final FlexLine header;
    public final com.bumptech.glide.gifdecoder.StandardGifDecoder decoder;
    /**
     * -1 before any frame is chosen; getNextFrame steps the wrapped decoder until its current
     * index equals this value.
     */
    public int framePointer = -1;

    public StandardGifDecoder(HexDecoder provider, FlexLine header, ByteBuffer data, int sampleSize) {
        super(provider);
        this.header = header;
        this.rawData = data;
        this.decoder = new com.bumptech.glide.gifdecoder.StandardGifDecoder(provider, (GifHeader) header.gifHeader, data, sampleSize);
    }

    public void setDefaultBitmapConfig(Bitmap.Config config) {
        this.decoder.setDefaultBitmapConfig(config);
    }

    public Bitmap getNextFrame() {
        // Steps at most header.count + 1 times, so a framePointer the decoder never reaches cannot
        // loop forever; the loop stops early once the indices match.
        for (int i = 0; i <= this.header.count && this.decoder.getCurrentFrameIndex() != this.framePointer; i++) {
            this.decoder.advance();
        }
        // Decodes whichever frame the wrapped decoder now points at, whether or not the loop
        // reached framePointer.
        return this.decoder.getNextFrame();
    }
}
