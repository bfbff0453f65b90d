/*
 * Wraps one immutable int value.
 */
package unnamed;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
