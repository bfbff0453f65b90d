/*
 * Gives player-owning classes defaults for playing, error handling and state refresh, plus
 * future-callback hooks that do nothing unless overridden. The defaults chain: recreatePlayer
 * returns getPlayer, which returns null. An implementer that overrides neither therefore gets no
 * player.
 */
package unnamed;

/**
 * Something that holds or drives playback. The app's cast hub is reached through it as
 * PlayerHolder.instance.
 */
public interface PlayerHolder extends com.google.common.util.concurrent.FutureCallback<Object>, StateRefresher {

    /**
     * An interface field, so it is static and final: one CastRegistry shared by every implementer,
     * built when the interface is first initialized.
     */
    CastRegistry instance = new CastRegistry();
    // A player holder also makes its player again when needed, plays a play result on it,
    // releases it, and tells what kind of engine it is and how to read its errors. As a future
    // callback it receives the media items resolved for a controller.
    default void play(LayoutBinding result, long positionMs) {
    }

    default PlayerParameters recreatePlayer() {
        return getPlayer();
    }

    default PlayerParameters getPlayer() {
        return null;
    }

    default void release() {
    }

    default boolean isLongForm() {
        return false;
    }

    default boolean isShortForm() {
        return false;
    }

    default int getType() {
        return 1;
    }

    default int getErrorType(PlaybackError error) {
        return 3;
    }

    default String getErrorMessage(PlaybackError error) {
        // A null error throws here.
        return error.getMessage();
    }

    // Refreshes what depends on changed switches; nothing by default.
    @Override
    default void updateSwitchStates() {
    }

    // Stores a new state; true when the caller must act on it.
    default boolean updateState(int state) {
        return false;
    }

    @Override
    default void onSuccess(Object result) {
    }

    @Override
    default void onFailure(Throwable error) {
    }
}
