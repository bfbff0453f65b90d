/*
 * Keeps one final reference to an android.media.AudioTrack, set once at construction.
 */
package unnamed;

import android.media.AudioTrack;

/** Holds the platform audio track that a sink plays through. */
public final class TrackWrapper {
    public final AudioTrack audioTrack;

    public TrackWrapper(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }
}
