package unnamed;

/**
 * The type of the view part a DetailController is built from with its five-part constructor.
 */
public interface ViewComponent {
}
