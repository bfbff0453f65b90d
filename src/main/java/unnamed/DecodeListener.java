/*
 * Neither callback carries data, only the signal that something changed.
 */
package unnamed;

/** Told on the callback executor that a decoder has an output ready, or a free input buffer again. */
public interface DecodeListener {
    void onOutputAvailable();

    void onInputAvailable();
}
