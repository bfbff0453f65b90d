/*
 * Turns raw key events and touches into calls on a KeyDownListener. Keys are acted on only while
 * full is true. Left and right build a seek offset in time across repeats and apply it once, on
 * release; up, down, menu and play/pause act on release. speeding records whether a held center
 * key has started fast play, so its release either resets the speed or, after a short press,
 * toggles play.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tornerix.android.tv.App;

/**
 * Reads the D-pad and taps over the fullscreen video for the player screen: left/right step a
 * seek (10 s a step, faster while held) that is applied on release, up and down show the
 * controller, center toggles play and, held, plays fast until released; menu opens the subtitle
 * style, and play/pause toggles play. A single tap toggles the controller, a double tap toggles play.
 */
public final class KeyDown {
    public final KeyDownListener listener;
    public final GestureDetector detector;
    /** The fullscreen video has the keys; windowed, KeyDown does nothing. */
    public boolean full;
    /** The pending seek offset in ms; 0 when none. */
    public long time;
    /**
     * True from the first repeat of a held center or enter key until its release.
     */
    public boolean speeding;

    public KeyDown(KeyDownListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(App.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report taps for the
                // gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps reach the listener whether or not full is set; double taps do only
                // when it is.
                KeyDown.this.listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (full) KeyDown.this.listener.togglePlayInFullscreen();
                return true;
            }
        });
    }

    /** The keys KeyDown handles. */
    public static boolean hasEvent(KeyEvent event) {
        // Matches on key code only, for both press and release, so a caller can decide which
        // events to pass to onKeyDown.
        int code = event.getKeyCode();
        return code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT || code == KeyEvent.KEYCODE_DPAD_UP
                || code == KeyEvent.KEYCODE_DPAD_DOWN || code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER
                || code == KeyEvent.KEYCODE_NUMPAD_ENTER || code == KeyEvent.KEYCODE_MENU || code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
    }

    public boolean onTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Expects events already filtered by hasEvent: any key that reaches the end of this method is
     * treated as center.
     */
    public boolean onKeyDown(KeyEvent event) {
        // Returning false while windowed leaves the key to normal handling.
        if (!full) return false;
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (KeyUtil.isLeft(event) || KeyUtil.isRight(event)) {
            if (down) {
                // Held keys repeat: each repeat adds a bigger step, up to a minute.
                long step = Math.min(60000L, 10000L * (1 + event.getRepeatCount() / 5));
                // Left subtracts, so the offset can go negative for a backward seek.
                time += KeyUtil.isLeft(event) ? -step : step;
                listener.onSeekPreview(time);
            } else if (time != 0) {
                listener.seekTo(time);
                time = 0;
            }
            return true;
        }
        if (KeyUtil.isUp(event)) {
            if (!down) listener.showControlByProgress();
            return true;
        }
        if (KeyUtil.isDown(event)) {
            if (!down) listener.showControl();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (!down) listener.togglePlay();
            return true;
        }
        if (KeyUtil.isMenu(event)) {
            if (!down) listener.onSubtitleClick();
            return true;
        }
        // Center or enter.
        if (down) {
            // Only the first repeat starts fast play; the flag stops later repeats from calling
            // onSpeedUp again.
            if (event.getRepeatCount() > 0 && !speeding) {
                speeding = true;
                listener.onSpeedUp();
            }
        } else if (speeding) {
            speeding = false;
            listener.onSpeedReset();
        } else {
            // A release with no repeat before it counts as a short press.
            listener.togglePlayInFullscreen();
        }
        return true;
    }
}
