package unnamed;

/**
 * The views a side sheet shows, as its createBinding hook returns them.
 */
public interface BindingRoot extends ViewBinding {
}
