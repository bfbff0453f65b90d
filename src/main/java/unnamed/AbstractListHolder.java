package unnamed;

/** Holds a list of items. */
public abstract class AbstractListHolder {
}
