package unnamed;

/**
 * A view model with nothing beyond the base requests.
 */
public class PlainViewModel extends BaseViewModel {
}
