/*
 * Creates a view model reflectively through its no-argument constructor and wraps any failure in a
 * RuntimeException that names the class.
 */
package unnamed;

/**
 * Builds view models through their public no-argument constructor.
 */
public final class ViewModels {

    private ViewModels() {
    }

    public static BaseViewModel newInstance(Class modelClass) {
        try {
            return (BaseViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
