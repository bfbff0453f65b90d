/*
 * One-method interface through which a used output buffer goes back to whoever owns it.
 */
package unnamed;

/** Takes a decoder output buffer back once its user is done with it. */
public interface OutputBufferOwner {
    void clearAndAdd(OutputBuffer buffer);
}
