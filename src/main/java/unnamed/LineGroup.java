package unnamed;

/**
 * The group of flex lines a line belongs to.
 */
public final class LineGroup {
}
