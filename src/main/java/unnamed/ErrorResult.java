/*
 * Wraps one int result code so that it can be passed around as an object.
 */
package unnamed;

/** A session result code: 0 success, negative values are errors (-3 bad value, -6 not supported, -100 released). */
public final class ErrorResult {
    public final int code;

    public ErrorResult(int code) {
        this.code = code;
    }
}
