package unnamed;

/**
 * The type of the state part a DetailController is built from with its five-part constructor.
 */
public interface StateComponent {
}
