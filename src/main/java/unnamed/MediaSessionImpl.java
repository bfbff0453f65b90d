/*
 * Holds the session's view of playback and turns controller requests into work on the player it
 * drives. The player is reached through a weak reference, so once it is gone every dispatch does
 * nothing. A play request runs through the player controller's postOrRun and then records a
 * success result under the request's sequence number. A session command is matched to a known
 * controller by the caller's binder before its task runs.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

/**
 * The session side of a media session: the player state it last published, a weak link to the
 * controller that drives the player, the surface wrapper it handed to the player and the
 * controllers still waiting for an update.
 */
public final class MediaSessionImpl {
    public PlayerInfo playerInfo = new PlayerInfo();
    public WeakReference<Object> playerRef = new WeakReference<>(null);
    public SurfaceWrapper surfaceHolder;
    public final LinkedHashSet<ControllerInfo> pendingControllers = new LinkedHashSet<>();

    public MediaSessionImpl() {
    }

    public MediaSessionImpl(PlayerController controller) {
        this.playerRef = new WeakReference<>(controller);
    }
    // Answers a controller's request with an error result (kept per sequence number).
    public static void sendError(Session session, ControllerInfo controller, int sequence, ErrorResult result) {
        // Synchronized on the shared map, so results recorded from different threads are stored
        // one at a time.
        synchronized (SessionCommandHelper.sent) {
            SessionCommandHelper.sent.put(sequence, result);
        }
    }

    // A controller asked to play: the player starts and the request is answered with success.
    public void dispatchPlay(ControllerInfo controller, int sequence) {
        Object target = playerRef.get();
        // Without a player controller, or with no playlist, the request gets no answer at all.
        if (target instanceof PlayerController && ((PlayerController) target).playlist != null) {
            PlayerController playerController = (PlayerController) target;
            playerController.postOrRun(() -> {
                playerController.playlist.play();
                // Answered only after play has run, from inside the posted task.
                sendError(null, controller, sequence, new ErrorResult(0));
            });
        }
    }

    public final ControllerManager controllerManager = new ControllerManager();

    // Runs a session command's task for the controller that called, when it is known.
    public void dispatchSessionTask(Sequence caller, int sequence, CustomCommand command, int commandCode, SessionResultTask task) {
        // A null caller is looked up as a null binder, and the task of a caller that is not found
        // never runs.
        ControllerInfo controller = controllerManager.findController(caller == null ? null : caller.asBinder());
        if (controller != null) dispatchPlayerCommand(controller, sequence, commandCode, task);
    }

    // Runs a player command's task against the player this session drives.
    public void dispatchPlayerCommand(ControllerInfo controller, int sequence, int command, SessionResultTask task) {
        Object target = playerRef.get();
        // The task receives the player controller, the calling controller and the sequence number,
        // so it can answer the request itself.
        if (target instanceof PlayerController) task.handle((PlayerController) target, controller, sequence);
    }

    // A command whose answer is success once it has run.
    public static SessionResultTask wrapCommand(CommandCallback callback) {
        return new SessionResultTask(callback, 0);
    }
}
