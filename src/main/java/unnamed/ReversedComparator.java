/*
 * compare swaps its arguments before delegating, and descending returns the wrapped ordering, so
 * reversing twice gives back the original object rather than a new wrapper.
 */
package unnamed;

/** An ordering that is the reverse of another. */
public final class ReversedComparator extends OrderingComparator {
    public final OrderingComparator forward;

    public ReversedComparator(OrderingComparator forward) {
        this.forward = forward;
    }

    @Override
    public int compare(Object left, Object right) {
        return forward.compare(right, left);
    }

    @Override
    public OrderingComparator descending() {
        return forward;
    }
}
