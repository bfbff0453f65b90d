/*
 * Holds a single int code that describes the close.
 */
package unnamed;

/** Why a task's list of handlers was closed; the code is the permission that closing keeps. */
public final class ErrorInfo {
    public final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }
}
