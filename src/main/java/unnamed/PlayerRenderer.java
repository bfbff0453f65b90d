/*
 * Abstracts a playback engine behind one contract. createPlayer builds the player and getPlayer
 * returns it; load starts a source, and setSubtitle, stop and release act on it. decodeAction and
 * message turn a PlaybackException into a decision and a text to show.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

import com.tornerix.android.tv.bean.Sub;

/**
 * A player engine: makes the player, plays a source on it and says what to do about its errors.
 */
public interface PlayerRenderer {
    // What a playback error calls for: RETRY continues (the engine recovers by itself), FALLBACK
    // switches the decoder, REPORT shows the error.
    enum ErrorAction { RETRY, FALLBACK, REPORT }

    PlayerParameters createPlayer();

    PlayerParameters getPlayer();

    // 1 for the exo engine, 3 when the system engine was asked for.
    int getType();

    // Switches the decoder (1 hardware first, 0 software first); false when nothing changed.
    boolean switchTo(int playerType);

    // source is a play result; it is read through ExoRenderer.sourceReader.
    void load(Object source, long positionMs);

    void setSubtitle(Sub sub);

    void stop();

    void release();

    ErrorAction decodeAction(PlaybackException error);

    String message(PlaybackException error);
}
