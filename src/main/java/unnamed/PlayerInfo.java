package unnamed;

import java.util.LinkedHashMap;

/**
 * What a session last published about its player; trackGroups maps each track group's id to the
 * live group object.
 */
public final class PlayerInfo {
    public final LinkedHashMap<String, Object> trackGroups = new LinkedHashMap<>();
}
