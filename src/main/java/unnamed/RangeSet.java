package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects ranges for a set of ranges; build gives them read-only, in the order added. */
public final class RangeSet {
    public final ArrayList ranges = new ArrayList();

    public List build() {
        // Copies before wrapping, so ranges added later do not appear in a list built earlier.
        return Collections.unmodifiableList(new ArrayList(ranges));
    }
}
