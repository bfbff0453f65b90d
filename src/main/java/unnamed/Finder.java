/*
 * A single method that reports whether a next match was found.
 */
package unnamed;

/**
 * Finds the next match of something it holds (such as a regex matcher).
 */
public interface Finder {
    boolean find();
}
