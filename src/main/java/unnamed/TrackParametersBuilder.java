/*
 * build copies the public flags list into an unmodifiable list, so flags added later do not change
 * a list already built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the player event flags of one change and builds them into a fixed set. */
public final class TrackParametersBuilder {
    public final ArrayList<Integer> flags = new ArrayList<>();

    public List<Integer> build() {
        return Collections.unmodifiableList(new ArrayList<>(flags));
    }
}
