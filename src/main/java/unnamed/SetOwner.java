/*
 * Adds nothing of its own; it hands the backing map straight to ValueGroups.
 */
package unnamed;

import java.util.Map;

/** Value groups whose collections are sets. */
public class SetOwner extends ValueGroups {
    public SetOwner(Map backing) {
        super(backing);
    }
}
