/*
 * A single callback; position carries a record count, not a page index.
 */
package unnamed;

/**
 * Told by the search records' adapter how many records it holds (position): with 0 the record row
 * hides and the hot words alone are shown.
 */
public interface ActivityListener {

    void onPageChanged(int position);
}
