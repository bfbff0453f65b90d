/*
 * Gathers values in the inherited ArrayBuilder storage and turns them into a set on build.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Builds a read-only set: each event adds its value, and a value added twice is kept once. */
public final class Listener extends ArrayBuilder {
    public void onEvent(Object value) {
        add(value);
    }

    public Set build() {
        // Only the first size slots of contents are read, so spare capacity is left out;
        // LinkedHashSet keeps the order in which values were first added.
        return Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(contents).subList(0, size)));
    }
}
