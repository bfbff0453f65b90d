/*
 * Fetches the session's player anew on each run and replaces its playlist. The optional prepare
 * and play steps then follow in that order, so play always acts on the items just set.
 */
package unnamed;

import androidx.media3.common.Player;

/**
 * Applies a Reply to the session's player: sets the items at the reply's start, then prepares
 * and plays as the two flags ask.
 */
public final class ResultRunnable implements Runnable {
    public final ResultTask task;
    public final Reply reply;
    /** Prepare an idle player, or go back to the start of an ended one. */
    public final boolean prepare;
    /** Start playback once the items are set. */
    public final boolean play;
    /** The controller whose request this answers. */
    public final ControllerInfo controller;

    public ResultRunnable(ResultTask task, Reply reply, boolean prepare, boolean play, ControllerInfo controller) {
        this.task = task;
        this.reply = reply;
        this.prepare = prepare;
        this.play = play;
        this.controller = controller;
    }

    @Override
    public final void run() {
        Player player = ((SessionHolder) task.service).session.player;
        // A start index of -1 means the reply names no start item, so the true flag resets
        // playback to the default position.
        if (reply.startIndex == -1) {
            player.setMediaItems(reply.mediaItems, true);
        } else {
            player.setMediaItems(reply.mediaItems, reply.startIndex, reply.startPositionMs);
        }
        if (prepare) {
            // An idle player must be prepared before it can play, and an ended one is sent back to
            // its default position instead; any other state needs neither step.
            int state = player.getPlaybackState();
            if (state == Player.STATE_IDLE) {
                player.prepare();
            } else if (state == Player.STATE_ENDED) {
                player.seekToDefaultPosition();
            }
        }
        if (play) {
            player.play();
        }
    }
}
