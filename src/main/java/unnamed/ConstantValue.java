/*
 * Wraps one int, set in the constructor and never changed afterwards.
 */
package unnamed;

/** A constant int value, created once. */
public final class ConstantValue {
    public final int value;

    public ConstantValue(int value) {
        this.value = value;
    }
}
