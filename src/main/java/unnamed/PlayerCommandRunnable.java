/*
 * Sends one command to a remote session's player when run: 0 pauses, 1 plays, 2 seeks to the
 * start, and any other value stops the connection. Each branch first needs a non-null connection
 * and an active session, and otherwise does nothing.
 */
package unnamed;

public final class PlayerCommandRunnable implements Runnable {
    public final int command;
    public final RemoteSession player;

    public PlayerCommandRunnable(RemoteSession session, int command) {
        this.command = command;
        this.player = session;
    }

    @Override
    public final void run() {
        int i = this.command;
        RemoteSession session = this.player;
        switch (i) {
            case 0:
                if (session.connection != null && session.active) {
                    session.connection.player.pause();
                    return;
                }
                return;
            case 1:
                if (session.connection != null && session.active) {
                    int state = session.connection.player.getPlaybackState();
                    // Restart the queue when idle or ended, otherwise just resume.
                    if (!session.items.isEmpty() && (state == 4 || state == 1)) {
                        // The queue is replayed from the session's items and current entry, at the
                        // position RemoteSession.positionOf gives for that entry, instead of
                        // calling play on a player that is idle or ended.
                        session.play(new PlayRequest(session.items, session.current, RemoteSession.positionOf(session.current)));
                        return;
                    } else {
                        session.connection.player.play();
                        return;
                    }
                }
                return;
            case 2:
                if (session.connection != null && session.active) {
                    session.connection.player.seekTo(0L);
                    return;
                }
                return;
            default:
                if (session.connection != null && session.active) {
                    // Stops through the connection itself rather than through its player.
                    session.connection.stop();
                    return;
                }
                return;
        }
    }
}
