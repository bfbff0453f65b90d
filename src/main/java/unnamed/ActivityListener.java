package unnamed;

/**
 * Told which page of the search screen's word panel is shown: page 0 holds the hot words alone,
 * the others the search records as well.
 */
public interface ActivityListener {

    void onPageChanged(int position);
}
