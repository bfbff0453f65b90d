/*
 * Wraps one value, fixed when the item is made.
 */
package unnamed;

/** One value written to an ItemSink. */
public final class SinkItem {
    public final Object value;

    public SinkItem(Object value) {
        this.value = value;
    }
}
