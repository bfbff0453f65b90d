/*
 * One callback that walks the preceding contents through a ListIterator.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Content that takes over the contents before it in its group.
 */
public interface GreedyContent {

    void absorbContent(ListIterator contentsBefore);
}
