/*
 * Keeps two counts in frames: frames written since the last flush, and frames played, which grow
 * at the sample rate on SystemClock time while the track is playing. Writes are cut to whatever
 * room a quarter-second of sample rate leaves, so the player's buffering and clock behave as they
 * would on a real device. Every entry point calls advance first, so the counts are brought up to
 * date before any read or write.
 */
package com.tornerix.android.tv.ui.activity;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;

/**
 * The device's speaker for the player tests: it plays the sound in real time (on the test's clock)
 * from a quarter-second buffer, and takes no more than the buffer holds, as a real AudioTrack does.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    /**
     * Frames accepted since the last flush.
     */
    private long written;
    /**
     * Fractional frames, so progress smaller than a frame between calls is kept rather than lost.
     */
    private double played;
    /**
     * -1 means there is no earlier clock reading yet, so the first advance only records the time.
     */
    private long updated = -1;

    private int frameSize() {
        // Float samples take 4 bytes, 8-bit PCM 1, and anything else 2. The result is multiplied
        // by the channel count, at least 1, so 16-bit stereo gives 4 bytes per frame.
        int bytes = track.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 : track.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        return bytes * Math.max(1, track.getChannelCount());
    }

    private void advance() {
        long now = SystemClock.elapsedRealtime();
        if (updated >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            // Capped at written, so playing never runs ahead of the data. At 48000 Hz, 10 ms adds
            // 480 frames, unless only fewer remain unplayed.
            played = Math.min(written, played + (now - updated) * track.getSampleRate() / 1000.0);
        }
        updated = now;
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        advance();
        return (int) played;
    }

    @Implementation
    @Override
    protected int native_write_native_bytes(ByteBuffer buffer, int position, int size, int format, boolean blocking) {
        advance();
        // Room is a quarter second of frames minus those still unplayed. At 44100 Hz that is
        // 11025, so with 5000 queued, 6025 are free. The result can go negative.
        long free = track.getSampleRate() / 4 - (written - (long) played);
        // Rounded down to whole frames and clamped at 0, then turned back into bytes.
        int accepted = (int) Math.max(0, Math.min(size / frameSize(), free)) * frameSize();
        // A full buffer returns 0 without calling the superclass, so the caller has to retry
        // later.
        if (accepted == 0) return 0;
        written += accepted / frameSize();
        return super.native_write_native_bytes(buffer, position, accepted, format, blocking);
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        // Both counts reset along with the superclass's buffer, so the head position starts again
        // at 0.
        written = 0;
        played = 0;
    }
}
