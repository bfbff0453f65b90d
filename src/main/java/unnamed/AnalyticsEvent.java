/*
 * Delivers an event to one listener according to its kind. Only kind 25 does anything; other kinds
 * reach no listener.
 */
package unnamed;

/**
 * An analytics event for one listener, by kind: 25 the audio renderer was disabled (listeners
 * that watch audio hear onAudioDisabled; others are skipped).
 */
public final class AnalyticsEvent implements ListenerEvent {
    public final int kind;

    public interface AudioListener {
        void onAudioDisabled();
    }

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        // Listeners that do not implement AudioListener are passed over silently.
        if (this.kind == 25 && listener instanceof AudioListener) {
            ((AudioListener) listener).onAudioDisabled();
        }
    }
}
