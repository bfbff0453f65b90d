/*
 * Static view helpers: id lookups through ViewLookup, an enable switch that also dims, a direct
 * executor, and updates to the player controller's engine, decoding and track buttons from a
 * Players object.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.Executor;

/**
 * View helpers: binding lookups, enabled state, and the executor that runs image callbacks on the
 * calling thread.
 */
public final class Views {

    /**
     * Glide's direct executor runs each task at once on the thread that submits it, with no
     * hand-off to another thread.
     */
    public static final Executor DIRECT = com.bumptech.glide.util.Executors.directExecutor();

    // The descendant of root with the id, or null.
    public static View findById(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }

    // A disabled view is also dimmed, so it reads as unavailable.
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Alpha is 0.4 when disabled and 1 when enabled, so re-enabling a view also restores its
        // full opacity.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    // The engine and decoding the player uses, on the controller's two buttons.
    public static void setPlayerText(Players player, android.widget.TextView engine, android.widget.TextView decode) {
        engine.setText(player.getPlayerText());
        decode.setText(player.getDecodeText());
    }

    // The subtitle button is marked while a subtitle shows; the audio button is usable when
    // there is more than one audio track to choose from.
    public static void setTrackText(Players player, android.widget.TextView text, android.widget.TextView track) {
        text.setSelected(player.hasSelectedTrack(androidx.media3.common.C.TRACK_TYPE_TEXT));
        // With one audio track, or none, the button is disabled and dimmed.
        setEnabled(track, player.countTracks(androidx.media3.common.C.TRACK_TYPE_AUDIO) > 1);
    }
}
