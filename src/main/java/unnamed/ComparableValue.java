package unnamed;

/** A value a comparison chain compares by its natural order. */
public interface ComparableValue extends Comparable {
}
