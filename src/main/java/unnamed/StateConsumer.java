/*
 * Callback that receives a player state snapshot as an untyped object.
 */
package unnamed;

/**
 * Takes a player state snapshot.
 */
public interface StateConsumer {
    void accept(Object state);
}
