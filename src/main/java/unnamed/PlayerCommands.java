/*
 * An immutable, sorted set of integer command codes, with membership, intersection and value
 * equality.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/** The player command codes that are available. */
public final class PlayerCommands {
    public static final PlayerCommands EMPTY = new PlayerCommands(Collections.emptySet());

    public final Set<Integer> commands;

    public PlayerCommands(Collection<Integer> commands) {
        // The codes are copied into a TreeSet, so later changes to the passed collection do not
        // show and duplicates collapse. A null element makes the constructor throw.
        this.commands = Collections.unmodifiableSet(new TreeSet<>(commands));
    }

    public boolean contains(int command) {
        return commands.contains(command);
    }

    public PlayerCommands intersect(PlayerCommands other) {
        // Example: {1, 2, 3} intersected with {2, 3, 4} gives {2, 3}, and neither operand changes.
        TreeSet<Integer> both = new TreeSet<>(commands);
        both.retainAll(other.commands);
        return new PlayerCommands(both);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlayerCommands && commands.equals(((PlayerCommands) obj).commands);
    }

    @Override
    public int hashCode() {
        return commands.hashCode();
    }
}
