/*
 * Seeds a FrameScheduler that uses Glide's bitmap pool with a decoded first frame and the target
 * width and height.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

/**
 * The frame scheduler of a decoded GIF, starting from its first frame at the target size.
 */
public final class GifFrameLoader extends FrameScheduler {
    public final int width;
    public final int height;

    public GifFrameLoader(Glide glide, StandardGifDecoder decoder, int width, int height, Bitmap firstFrame) {
        super(decoder, glide.getBitmapPool());
        this.width = width;
        this.height = height;
        this.firstFrame = firstFrame;
        // Glide's byte count for the bitmap: for example, 100 x 100 in ARGB_8888 is 100*100*4 =
        // 40000.
        this.firstFrameSize = Util.getBitmapByteSize(firstFrame);
    }
}
