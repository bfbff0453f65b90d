/*
 * Wraps the reporter object that failures go to; its type is left open as Object.
 */
package unnamed;

/** Holds the reporter failures are logged to. */
public final class ReportHolder {
    public final Object reporter;

    public ReportHolder(Object reporter) {
        this.reporter = reporter;
    }
}
