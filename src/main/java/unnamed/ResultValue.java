/*
 * An immutable pair set once in the constructor; sequence matches the request this answers.
 */
package unnamed;

/** A session's answer to one controller request: the request's sequence number and a result code (0 success). */
public final class ResultValue {
    public final int sequence;
    public final int resultCode;

    public ResultValue(int sequence, int resultCode) {
        this.sequence = sequence;
        this.resultCode = resultCode;
    }
}
