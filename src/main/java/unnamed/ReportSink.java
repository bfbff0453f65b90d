/*
 * A sink for failures, each passed together with its time in milliseconds.
 */
package unnamed;

/**
 * Takes a failure to report, with the time it happened.
 */
public interface ReportSink {
    void report(long timeMs, FailureHolder failure);
}
