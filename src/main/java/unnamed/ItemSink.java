/*
 * A one-method sink that takes SinkItem values in the order they are written.
 */
package unnamed;

/** Takes items written one by one. */
public interface ItemSink {
    void write(SinkItem item);
}
