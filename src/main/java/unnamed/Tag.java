package unnamed;

/** A tag that holds a controller while it is set. */
public interface Tag {
}
