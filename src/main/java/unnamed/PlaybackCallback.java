/*
 * Callback whose play, pause and reset hooks default to no-ops; onSetup by default returns an
 * immediate ErrorResult with code -6.
 */
package unnamed;

public interface PlaybackCallback {
    default PendingResult onSetup(CustomCommand customCommand) {
        return Settings2.immediateResult(new ErrorResult(-6));
    }

    default void onPlay() {
    }

    default void onPause() {
    }

    default void onReset() {
    }
}
