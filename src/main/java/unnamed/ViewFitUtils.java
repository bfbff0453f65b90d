/*
 * Holds the static state shared by the one-time reflective lookup of a view's window-fitting
 * method; the private constructor keeps it from being built outside.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * View's hidden computeFitSystemWindows, looked up once (methodLooked) for platforms before 29;
 * fitMethod stays null when it is missing.
 */
public final class ViewFitUtils {
    public static boolean methodLooked;
    public static Method fitMethod;

    private ViewFitUtils() {
    }
}
