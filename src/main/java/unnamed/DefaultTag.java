/*
 * A single enum constant, so tags can be compared with ==.
 */
package unnamed;

/** The tag that holds a controller until its first setup is done; one shared value. */
public enum DefaultTag implements Tag {
    DEFAULT;

}
