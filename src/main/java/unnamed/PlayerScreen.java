/*
 * Bundles what a SettingsDialog needs from the player screen: an OffsetPlayer to shift subtitles
 * and a Runnable for danmaku changes, both kept as given.
 */
package unnamed;

/**
 * The player screen a SettingsDialog works on: its player, whose subtitle offsets the offset
 * pages set, and what to run when the danmaku settings changed.
 */
public final class PlayerScreen {

    /** Command ids of the player's own offset commands (as media3's isCommandAvailable takes them). */
    public static final int COMMAND_SET_SECONDARY_OFFSET = 37;
    public static final int COMMAND_SET_PRIMARY_OFFSET = 39;

    public final OffsetPlayer player;
    /**
     * Not checked for null; callers run it after the danmaku settings change.
     */
    public final Runnable onDanmakuChanged;

    public PlayerScreen(OffsetPlayer player, Runnable onDanmakuChanged) {
        this.player = player;
        this.onDanmakuChanged = onDanmakuChanged;
    }

    /** A player that shifts its primary and secondary subtitles by an offset in milliseconds. */
    public interface OffsetPlayer {

        /**
         * Takes command ids such as the constants above, e.g. COMMAND_SET_PRIMARY_OFFSET.
         */
        boolean isCommandAvailable(int command);

        void setPrimaryOffset(long offsetMs);

        void setSecondaryOffset(long offsetMs);
    }
}
