/*
 * The two lists grow together: the record and its popped flag share an index.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Fills a list of back stack records, and whether each is popped, for one pending operation;
 * returns whether it added any.
 */
public interface ListMatcher {

    boolean matches(ArrayList records, ArrayList isPop);
}
