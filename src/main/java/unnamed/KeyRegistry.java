/*
 * Holds one global, mutable, unsynchronized set of keys in a static field.
 */
package unnamed;

import java.util.HashSet;

public final class KeyRegistry {
    public static final HashSet registeredKeys = new HashSet<>();

}
