package unnamed;

/**
 * A result completed by whoever holds it, once, with set or setException.
 */
public class SettableResult<V> extends AbstractResult<V> {
}
