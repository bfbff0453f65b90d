/*
 * Decodes a GIF held in a ByteBuffer into a drawable resource. canDecode accepts the buffer only
 * when animation is not disabled in the options and the header parsers report a GIF. decode
 * borrows a GifHeaderParser from a static pool, points it at a read-only view of the buffer,
 * passes it to decodeBitmap, and hands it back to the pool when done. decodeBitmap parses the
 * header, picks a bitmap config and a power-of-two sample size, decodes the first frame, and wraps
 * the frame decoder in a frame loader, a drawable and a resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

public final class BufferGifDecoder
  implements ResourceDecoder
{
  /**
   * Static pools are shared by every instance of this decoder, so header parsers are reused across
   * decoders rather than per instance.
   */
  public static final DecoderFactory defaultDecoderPool = new DecoderFactory(3);
  public static final HeaderParserPool defaultBufferPool = new HeaderParserPool(6);
  public final Context appContext;
  public final HeaderParserPool bufferPool;
  public final HexDecoder frameLoader;
  public final DecoderFactory decoderPool;
  public final ArrayList parsers;
  
  public BufferGifDecoder(final Context context, final ArrayList parsers, final BitmapPool bitmapProvider, final ByteArrayPool byteArrayPool) {
    this.appContext = context.getApplicationContext();
    this.parsers = parsers;
    this.decoderPool = BufferGifDecoder.defaultDecoderPool;
    this.frameLoader = new HexDecoder(bitmapProvider, byteArrayPool, 26);
    this.bufferPool = BufferGifDecoder.defaultBufferPool;
  }
  
  @Override
  public final boolean canDecode(final Object o, final Options options) {
    return !((Boolean)options.get(GifOptions.disableAnimation)).booleanValue() && Settings.getImageType(this.parsers, (ByteBuffer)o) == ImageHeaderParser.ImageType.GIF;
  }
  
  @Override
  public final Resource decode(final Object o, final int n, final int n2, final Options options) {
    final ByteBuffer byteBuffer = (ByteBuffer)o;
    GifHeaderParser headerParser;
    // The parser pool is static and shared, so taking a parser from its queue happens under the
    // pool's lock.
    synchronized (this.bufferPool) {
      if ((headerParser = (GifHeaderParser)((ArrayDeque)this.bufferPool.queue).poll()) == null) {
        headerParser = new GifHeaderParser();
      }
      // A pooled parser still holds the data, block bytes, header and block size of its last use;
      // each is reset so a reused parser starts the same as a new one.
      headerParser.rawData = null;
      Arrays.fill(headerParser.block, (byte)0);
      headerParser.header = new FlexLine();
      headerParser.blockSize = 0;
      ((Buffer)(headerParser.rawData = byteBuffer.asReadOnlyBuffer())).position(0);
      headerParser.rawData.order(ByteOrder.LITTLE_ENDIAN);
    }
    try {
      return this.decodeBitmap(byteBuffer, n, n2, headerParser, options);
    }
    finally {
      // Runs on every exit, whether a resource, null or an exception comes back, so a borrowed
      // parser is always returned.
      this.bufferPool.release(headerParser);
    }
  }
  
  public final DrawableResource decodeBitmap(final ByteBuffer byteBuffer, final int n, final int n2, final GifHeaderParser headerParser, final Options options) {
    final int timeMode = LogTime.mode;
    SystemClock.elapsedRealtimeNanos();
    DrawableResource drawableResource;
    try {
      final FlexLine header = headerParser.parseHeader();
      // Only a header with a positive frame count and a zero size field is decoded; any other
      // header yields a null resource.
      if (header.count > 0 && header.size == 0) {
        Bitmap.Config config;
        if (options.get(GifOptions.decodeFormat) == DecodeFormat.PREFER_RGB_565) {
          config = Bitmap.Config.RGB_565;
        }
        else {
          config = Bitmap.Config.ARGB_8888;
        }
        // The sample size is the smaller ratio of source to requested dimension, rounded down to a
        // power of two and at least 1. For example, 400 / 100 = 4 and 300 / 100 = 3 give min 3,
        // highestOneBit 2, so every second pixel is sampled; a source smaller than the request
        // gives 0 and then 1.
        final int min = Math.min(header.itemCount / n2, header.wrapIndex / n);
        int highestOneBit;
        if (min == 0) {
          highestOneBit = 0;
        }
        else {
          highestOneBit = Integer.highestOneBit(min);
        }
        final int max = Math.max(1, highestOneBit);
        Log.isLoggable("BufferGifDecoder", 2);
        final DecoderFactory decoderPool = this.decoderPool;
        final HexDecoder frameLoader = this.frameLoader;
        decoderPool.getClass();
        final StandardGifDecoder gifDecoder = new StandardGifDecoder(frameLoader, header, byteBuffer, max);
        gifDecoder.setDefaultBitmapConfig(config);
        // Moves the frame pointer forward one, wrapping modulo the frame count, before the first
        // getNextFrame call.
        gifDecoder.framePointer = (gifDecoder.framePointer + 1) % gifDecoder.header.count;
        final Bitmap firstFrame = gifDecoder.getNextFrame();
        // If the first frame cannot be produced, null comes back and no frame loader or drawable
        // is built.
        if (firstFrame == null) {
          drawableResource = null;
        }
        else {
          final Glide glide = Glide.get(this.appContext);
          final GifFrameLoader gifFrameLoader = new GifFrameLoader(glide, gifDecoder, n, n2, firstFrame);
          final LoaderState loaderState = new LoaderState(gifFrameLoader, 1);
          final GifDrawable gifDrawable = new GifDrawable(loaderState);
          drawableResource = new DrawableResource(0, gifDrawable);
        }
      }
      else {
        drawableResource = null;
      }
    }
    catch (final Throwable t) {
      if (Log.isLoggable("BufferGifDecoder", 2)) {
        SystemClock.elapsedRealtimeNanos();
      }
      throw t;
    }
    if (Log.isLoggable("BufferGifDecoder", 2)) {
      SystemClock.elapsedRealtimeNanos();
    }
    return drawableResource;
  }
}
