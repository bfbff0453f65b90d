/*
 * Holds one static, mutable measuring mode shared by every caller.
 */
package unnamed;

/**
 * How decode times are measured for logging: 0 for elapsed real time.
 */
public final class LogTime {
    public static int mode;

    private LogTime() {
    }
}
