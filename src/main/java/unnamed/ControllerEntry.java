/*
 * Pairs a controller's key and info with the commands it is allowed to send. The permission sets
 * start empty and are filled after the entry is created.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A connected controller as the registry keeps it: its key, its info and the commands it may send
 * (player command codes and custom commands).
 */
public final class ControllerEntry {
    public final ControllerKey key;
    public final ControllerInfo info;
    /**
     * Both sets look up members by equals and hashCode, so a CustomCommand is found only if it
     * matches a stored one by those methods.
     */
    public final Set<Integer> commandCodes = new HashSet<>();
    public final Set<CustomCommand> customCommands = new HashSet<>();

    public ControllerEntry(ControllerKey key, ControllerInfo info) {
        this.key = key;
        this.info = info;
    }
}
