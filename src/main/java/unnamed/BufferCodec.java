/*
 * Interface for a codec that works on opaque buffer objects: it creates, attaches, configures and
 * releases them, compares and sizes formats, and fills buffers by decoding or by queueing a byte
 * range.
 */
package unnamed;

public interface BufferCodec {
    Object createBuffer();
    void attach(Object target, Object source);
    void release(Object buffer);
    boolean isReady(Object buffer);
    boolean isSameFormat(CodecFormat first, CodecFormat second);
    int getCapacity(CodecFormat format);
    void configure(Object buffer, MenuListener listener);
    int getRequiredCapacity(CodecFormat format);
    void decodeInto(Object buffer, DecodeSource source, DecodeOptions options);
    void queueBytes(Object buffer, byte[] bytes, int offset, int end, QueueContext context);
}
