/*
 * A marker holds only an int code, so two markers are told apart by comparing code.
 */
package unnamed;

/** A marker value of PlaybackEngine, told apart by its code. */
public final class EngineSentinel {
    public final int code;

    public EngineSentinel(int code) {
        this.code = code;
    }
}
