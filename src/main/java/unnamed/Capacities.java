/*
 * A single static growth rule; the private constructor prevents instances.
 */
package unnamed;

/** Growth of builder arrays. */
public final class Capacities {
    private Capacities() {
    }

    // At least minCapacity, else about one and a half times the old size.
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            // When 1.5 times is too small, minCapacity is rounded up to a power of two: old 10
            // gives 16, and minCapacity 20 gives highestOneBit(19) << 1 = 32.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A result past int range wraps negative and is capped at Integer.MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
