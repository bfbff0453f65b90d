/*
 * cancel does nothing by default, so implementers override it only when they need to.
 */
package unnamed;

/**
 * Where an answer goes: complete hands it over, cancel tells that none will come.
 */
public interface ResultSink {
    void complete(Object value);

    default void cancel() {
    }
}
