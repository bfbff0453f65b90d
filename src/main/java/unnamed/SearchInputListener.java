/*
 * One call that hands a chosen keyword over for searching.
 */
package unnamed;

/**
 * Takes a keyword the user picked or spoke, to search for it.
 */
public interface SearchInputListener {
    void onSearchSubmitted(String keyword);
}
