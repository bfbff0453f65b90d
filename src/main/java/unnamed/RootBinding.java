package unnamed;

/**
 * The views of a screen's layout, as the screen's getBinding hook returns them.
 */
public interface RootBinding extends ViewBinding {
}
