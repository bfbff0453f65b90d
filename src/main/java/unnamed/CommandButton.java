/*
 * Describes one controller button and carries it through a Bundle. toBundle writes the five fields
 * under the short keys below, and fromBundle reads them back, using defaults for anything absent.
 * The session command travels as a nested bundle and is left out when null, so it comes back as
 * null. toCustomLayout trims a list for controllers that read only a fixed number of slots.
 * Instances are immutable, and both list helpers return new lists.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * A button a session offers its controllers: a display name, an icon resource, the session
 * command it sends (or the player command code) and whether it is enabled.
 */
public final class CommandButton {
    /**
     * Keys are the base-36 strings of 0 to 4, that is "0" to "4". fromBundle and toBundle must
     * agree on them, and a changed key would break bundles already written by the other side.
     */
    private static final String FIELD_DISPLAY_NAME = Integer.toString(0, 36);
    private static final String FIELD_ICON_RES_ID = Integer.toString(1, 36);
    private static final String FIELD_SESSION_COMMAND = Integer.toString(2, 36);
    private static final String FIELD_PLAYER_COMMAND = Integer.toString(3, 36);
    private static final String FIELD_ENABLED = Integer.toString(4, 36);

    public final CharSequence displayName;
    public final int iconResId;
    public final CustomCommand sessionCommand;
    public final int playerCommand;
    public final boolean isEnabled;

    public CommandButton(CharSequence displayName, int iconResId, CustomCommand sessionCommand, int playerCommand, boolean isEnabled) {
        this.displayName = displayName;
        this.iconResId = iconResId;
        this.sessionCommand = sessionCommand;
        this.playerCommand = playerCommand;
        this.isEnabled = isEnabled;
    }

    /** A button from the bundle a session of the given interface version wrote. */
    public static CommandButton fromBundle(int sessionInterfaceVersion, Bundle bundle) {
        Bundle command = bundle.getBundle(FIELD_SESSION_COMMAND);
        // Absent keys fall back to an empty name, icon 0, player command -1 and enabled true, so a
        // bundle missing every key still yields a usable button.
        return new CommandButton(bundle.getCharSequence(FIELD_DISPLAY_NAME, ""), bundle.getInt(FIELD_ICON_RES_ID),
                command == null ? null : CustomCommand.fromBundle(command), bundle.getInt(FIELD_PLAYER_COMMAND, -1),
                bundle.getBoolean(FIELD_ENABLED, true));
    }

    /** The button as a bundle for a controller of the given interface version. */
    public Bundle toBundle(int controllerInterfaceVersion) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(FIELD_DISPLAY_NAME, this.displayName);
        bundle.putInt(FIELD_ICON_RES_ID, this.iconResId);
        if (this.sessionCommand != null) {
            bundle.putBundle(FIELD_SESSION_COMMAND, this.sessionCommand.toBundle());
        }
        bundle.putInt(FIELD_PLAYER_COMMAND, this.playerCommand);
        bundle.putBoolean(FIELD_ENABLED, this.isEnabled);
        return bundle;
    }

    /**
     * The buttons as the custom layout an older controller reads: at most maxButtons of them, the
     * back and forward slots kept free when they are available.
     */
    public static ImmutableList toCustomLayout(List buttons, boolean backSlotAvailable, boolean forwardSlotAvailable, int maxButtons) {
        // Each available slot takes one place. With maxButtons 10 and both slots available, max is
        // 8, so 12 buttons keep the first 8 and 5 buttons keep all 5. A negative max, such as 1 -
        // 2 = -1, is clamped to 0 and gives an empty list.
        int max = maxButtons - (backSlotAvailable ? 1 : 0) - (forwardSlotAvailable ? 1 : 0);
        return ImmutableList.copyOf(buttons.subList(0, Math.max(0, Math.min(max, buttons.size()))));
    }
}
