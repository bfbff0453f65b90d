/*
 * One optional method; the default returns the shared immutable empty list, so callers must not
 * add to it.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** A source split into numbered segments; fetchSegment loads one (none by default). */
public interface SegmentSource {
    default List fetchSegment(int index) throws IOException {
        return Collections.emptyList();
    }
}
