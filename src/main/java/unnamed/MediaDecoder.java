/*
 * Declares the calls of a decoder that is driven buffer by buffer; each implementation decides how
 * buffers are owned and reused.
 */
package unnamed;

/**
 * A decoder fed input buffers and giving output buffers: dequeue an input, queue it filled, take
 * the outputs as they come; flush drops what is pending, release ends it.
 */
public interface MediaDecoder {
    void setStartTimeUs(long startTimeUs);

    Object dequeueInputBuffer();

    void queueInput(QueueableBuffer buffer);

    OutputBuffer dequeueOutputBuffer();

    void flush();

    void release();
}
