/*
 * Mutable holder of what a session reports on connection; callers fill its fields by direct
 * assignment. The extras and command sets start as EMPTY rather than null, so readers can use them
 * before they are filled. The other references start null and the ints start at 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;

import java.util.List;

/** The session's answer to a connection request: its interface, commands, buttons and state. */
public final class ConnectionSnapshot {
    public SessionBinder sessionInterface;
    public ImmutableListBase commandButtons;
    public Bundle playerExtras = Bundle.EMPTY;
    public PlayerStateHolder playerState;
    public PendingIntent sessionActivity;
    public SessionCommands sessionCommands = SessionCommands.EMPTY;
    public PlayerCommands playerCommands = PlayerCommands.EMPTY;
    public PlayerCommands controllerCommands = PlayerCommands.EMPTY;
    public List<CommandConverter> customLayout;
    public List<CommandConverter> mediaButtonPreferences;
    public MediaSession.Token sessionToken;
    public int callbackVersion;
    public int controllerVersion;
    public Bundle sessionExtras = Bundle.EMPTY;
    public int sessionId;
}
