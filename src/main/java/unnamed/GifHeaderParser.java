/*
 * parseHeader parses rawData with a fresh Glide parser and copies the results into this object's
 * FlexLine, which is reused and overwritten on every call.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads the header of a GIF held in rawData into a FlexLine: frame count (count), status (size),
 * width (wrapIndex) and height (itemCount), through Glide's own GifHeaderParser.
 */
public final class GifHeaderParser {
    public ByteBuffer rawData;
    public final byte[] block = new byte[256];
    public FlexLine header = new FlexLine();
    public int blockSize;

    public FlexLine parseHeader() {
        // rawData must be set first, and header must be non-null; a parser released to
        // HeaderParserPool has it nulled.
        com.bumptech.glide.gifdecoder.GifHeader gif = new com.bumptech.glide.gifdecoder.GifHeaderParser().setData(this.rawData).parseHeader();
        this.header.count = gif.getNumFrames();
        this.header.size = gif.getStatus();
        this.header.wrapIndex = gif.getWidth();
        this.header.itemCount = gif.getHeight();
        this.header.gifHeader = gif;
        return this.header;
    }
}
