package unnamed;

/**
 * The type of the helper part a DetailController is built from with its five-part constructor.
 */
public interface HelperComponent {
}
