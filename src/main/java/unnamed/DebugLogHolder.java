/*
 * Subclass of BaseHolder that adds no members or behavior.
 */
package unnamed;

public final class DebugLogHolder extends BaseHolder {
}
