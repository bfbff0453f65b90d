/*
 * The message carries the code, so code 3 reads "audio sink error 3".
 */
package unnamed;

/** An error event of an audio output sink; code tells which. */
public final class SinkEvent extends Exception {
    public final int code;

    public SinkEvent(int code) {
        super("audio sink error " + code);
        this.code = code;
    }
}
