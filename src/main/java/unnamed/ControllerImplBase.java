/*
 * Holds all the state of one controller's connection to a session. The connection answer fills in
 * the session interface, the commands, the layouts and the extras. The derived command and button
 * values are built by the static helpers from their inputs. Until that answer arrives,
 * sessionInterface stays null, and every command and layout field holds its EMPTY value, so reads
 * before connecting never return null.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller connected to a session through its binder: the state the connection answer
 * brought, the commands and buttons resolved from it, and the requests still pending.
 */
public final class ControllerImplBase {
    public final Context context;
    public final SessionStub connectionToken;
    public final ControllerCallback callback;
    public final IBinder.DeathRecipient deathRecipient;
    /**
     * Requests sent but not yet answered are collected here.
     */
    public final ArrayList<Object> pendingRequests = new ArrayList<>();
    public SessionBinder sessionInterface;
    public PlayerStateHolder playerState;
    public PendingIntent sessionActivity;
    public SessionCommands sessionCommands = SessionCommands.EMPTY;
    public PlayerCommands playerCommandsInput = PlayerCommands.EMPTY;
    public PlayerCommands controllerCommandsInput = PlayerCommands.EMPTY;
    public PlayerCommands playerCommands = PlayerCommands.EMPTY;
    public List<CommandConverter> customLayout = new ArrayList<>();
    public List<CommandConverter> mediaButtonPreferences = new ArrayList<>();
    public ButtonLayout sessionCommandsResult = ButtonLayout.EMPTY;
    public ButtonLayout commandButtons = ButtonLayout.EMPTY;
    public MediaController mediaController;
    public SessionStub sessionInfo;
    public Bundle playerExtras = Bundle.EMPTY;

    public ControllerImplBase(Context context, SessionStub connectionToken, ControllerCallback callback) {
        this.context = context;
        this.connectionToken = connectionToken;
        this.callback = callback;
        // When the session's binder dies, this recipient calls the callback's notifyDisconnected,
        // so the owner learns that the connection was lost.
        this.deathRecipient = callback::notifyDisconnected;
    }

    public boolean isConnected() {
        // Connection is judged only by sessionInterface being set; no other field is checked.
        return sessionInterface != null;
    }

    // The player commands a controller may use are the session's intersected with its own.
    public PlayerCommands buildPlayerCommands(PlayerCommands fromSession, PlayerCommands fromController) {
        // For example, if the session allows play, pause and seek and the controller asks for play
        // and seek, the result is play and seek.
        return fromSession.intersect(fromController);
    }

    public static ButtonLayout buildSessionCommands(List<CommandConverter> preferences, List<CommandConverter> layout, SessionCommands sessionCommands, PlayerCommands playerCommands, Bundle extras) {
        // This is a static call, so the result depends only on the arguments and never on this
        // object's fields.
        return MediaControllerImpl.resolveCustomLayout(preferences, layout, sessionCommands, playerCommands, extras);
    }

    public static ButtonLayout buildCommandButtons(ButtonLayout resolved, List<CommandConverter> layout, Bundle extras, SessionCommands sessionCommands, PlayerCommands playerCommands, int controllerVersion) {
        // The buttons are resolved from the already-resolved layout plus the controller version,
        // so buildSessionCommands has to run first.
        return MediaControllerImpl.resolveMediaButtonLayout(resolved, layout, extras, sessionCommands, playerCommands, controllerVersion);
    }
}
