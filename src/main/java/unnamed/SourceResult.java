/*
 * Combines a settable result with the BaseSource type, so one object can be completed by its
 * producer and passed where a source is expected.
 */
package unnamed;

/** A settable result that can also be handed on where a BaseSource is expected. */
public class SourceResult<V> extends SettableResult<V> implements BaseSource<V> {

    // A result that is already done with the given value.
    public static SourceResult<Object> of(Object value) {
        // The result is completed before it is returned, so callers never see it pending.
        SourceResult<Object> result = new SourceResult<>();
        result.set(value);
        return result;
    }
}
