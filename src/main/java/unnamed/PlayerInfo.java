package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;

import java.util.LinkedHashMap;

/**
 * What a session last published about its player; trackGroups maps each track group's id to the
 * live group object. As sent to a controller (ConnectionState) it is kept as the bundle of its fields, and the
 * fields a controller may not see are dropped by filterByAvailableCommands.
 */
public final class PlayerInfo {
    public static final PlayerInfo DEFAULT = new PlayerInfo();

    // Bundle keys of the fields that need the timeline, the current item and the tracks commands.
    private static final String FIELD_TIMELINE = Integer.toString(1, 36);
    private static final String FIELD_MEDIA_ITEM = Integer.toString(2, 36);
    private static final String FIELD_TRACKS = Integer.toString(3, 36);

    public final LinkedHashMap<String, Object> trackGroups = new LinkedHashMap<>();
    public final Bundle values;

    public PlayerInfo() {
        this(Bundle.EMPTY);
    }

    public PlayerInfo(Bundle values) {
        this.values = values;
    }

    public static PlayerInfo fromBundle(int sessionInterfaceVersion, Bundle bundle) {
        return new PlayerInfo(new Bundle(bundle));
    }

    /** The state without what the commands don't allow (and without what the flags exclude). */
    public PlayerInfo filterByAvailableCommands(Player.Commands commands, boolean excludeTimeline, boolean excludeTracks) {
        Bundle filtered = new Bundle(this.values);
        if (excludeTimeline || !commands.contains(Player.COMMAND_GET_TIMELINE)) {
            filtered.remove(FIELD_TIMELINE);
        }
        if (!commands.contains(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
            filtered.remove(FIELD_MEDIA_ITEM);
        }
        if (excludeTracks || !commands.contains(Player.COMMAND_GET_TRACKS)) {
            filtered.remove(FIELD_TRACKS);
        }
        return new PlayerInfo(filtered);
    }

    public Bundle toBundle(int controllerInterfaceVersion) {
        return new Bundle(this.values);
    }

    /** The commands in both sets. */
    public static Player.Commands intersect(Player.Commands first, Player.Commands second) {
        Player.Commands.Builder builder = new Player.Commands.Builder();
        for (int i = 0; i < first.size(); i++) {
            if (second.contains(first.get(i))) {
                builder.add(first.get(i));
            }
        }
        return builder.build();
    }
}
