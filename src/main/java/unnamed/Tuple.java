/*
 * Immutable holder of four untyped values, where the three-argument constructor leaves fourth
 * null. Fields are read by position, so the sender and the receiver must agree on the order.
 */
package unnamed;

/**
 * Four values handed on together, e.g. the player screen's play request: site key, flag name,
 * episode url and episode name.
 */
public final class Tuple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public Tuple(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public Tuple(Object first, Object second, Object third) {
        this(first, second, third, null);
    }
}
