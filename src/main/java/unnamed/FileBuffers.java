/*
 * Static helpers that pass straight through to Glide's ByteBufferUtil, writing a buffer to a file
 * or mapping a file into a buffer.
 */
package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/** Byte buffers to and from files, through Glide's ByteBufferUtil. */
public final class FileBuffers {
    /** A copy buffer kept for reuse between conversions. */
    public static final AtomicReference<byte[]> cache = new AtomicReference<>();

    /**
     * A private constructor, so only the static members are used.
     */
    private FileBuffers() {
    }

    public static void write(ByteBuffer buffer, File file) throws IOException {
        ByteBufferUtil.toFile(buffer, file);
    }

    /** The file's bytes, memory-mapped. */
    public static ByteBuffer fromFile(File file) throws IOException {
        return ByteBufferUtil.fromFile(file);
    }
}
