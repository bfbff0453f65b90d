/*
 * The thread name is fixed. All work happens in decoder.decodeLoop, and a false return from it
 * ends run.
 */
package unnamed;

/** The decoder's own thread: runs decode steps until the decoder is released or fails. */
public final class DecodeThread extends Thread {
    public final SimpleDecoder decoder;

    public DecodeThread(SimpleDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = decoder;
    }

    @Override
    public void run() {
        try {
            while (this.decoder.decodeLoop()) {
                // Each step decodes one input.
            }
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, which ends the thread as uncaught.
            throw new IllegalStateException(e);
        }
    }
}
