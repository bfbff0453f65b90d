/*
 * Runs session work on one Handler's looper. dispatchTask sets currentController for the length of
 * a task and restores it afterwards, and runCommand reports that work as a future. release drops
 * queued work. The class also keeps a PlayerSnapshot of the playlist, built lazily by ensureReady
 * and replaced by prepareTimeline, plus per-controller pending notifications. Transport methods
 * forward to a controlled Player and do nothing when none is set.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The session side of a player: who is calling (the current controller), the app's callbacks and
 * the thread everything runs on (the application looper).
 */
public class PlayerController {
    public final Handler handler;
    public Object session;
    public Object sessionImpl;
    // The controller implementation that commands run against.
    public MediaControllerImpl controllerImpl;
    public SessionCallback callback;
    public SessionCallback libraryCallback;
    // With redirect on, requests of the system UI's controller are handled as the main
    // controller's.
    public boolean redirectEnabled;
    public ControllerInfo mainController;
    public ControllerInfo currentController;
    public boolean released;
    // Custom commands sent to controllers, in order; the last failure per controller is kept.
    public final List<String> failedCommands = new ArrayList<>();

    public PlayerController() {
        this(Looper.getMainLooper());
    }

    public PlayerController(Looper looper) {
        // Every thread check and post compares against this looper; the no-argument constructor
        // binds it to the main thread.
        this.handler = new Handler(looper);
    }

    public boolean isReleased() {
        return this.released;
    }

    public void release() {
        this.released = true;
        // Queued posts are dropped. A task that still reaches dispatchTask returns early, because
        // released is now true.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void checkThread() {
        // The check fails whenever the calling thread's looper is not the handler's, including on
        // threads with no looper.
        Checks.checkState(Looper.myLooper() == this.handler.getLooper());
    }

    public void setCurrentController(ControllerInfo info) {
        this.currentController = info;
    }

    public ControllerInfo getMainController() {
        return this.mainController;
    }

    public boolean isSystemController(ControllerInfo info) {
        // Only the package name decides; a null info or a null identity counts as not the system
        // UI.
        return info != null && info.identity != null && "com.android.systemui".equals(info.identity.packageName);
    }

    /** Runs the task now when on the application thread, else posts it there. */
    public void postOrRun(Runnable task) {
        // On the handler's thread the task runs inline, before anything already queued. From any
        // other thread it runs later, after the messages queued ahead of it.
        if (Looper.myLooper() == this.handler.getLooper()) {
            task.run();
        } else {
            this.handler.post(task);
        }
    }

    /** Runs task on the application thread as the given controller's request. */
    public void dispatchTask(ControllerInfo info, Runnable task) {
        postOrRun(() -> {
            if (isReleased()) {
                return;
            }
            // The previous controller is restored in finally, so nested dispatches and tasks that
            // throw leave currentController as it was.
            ControllerInfo previous = this.currentController;
            this.currentController = info;
            try {
                task.run();
            } finally {
                this.currentController = previous;
            }
        });
    }

    /** Runs the task for the controller and gives its outcome as a future. */
    public ListenableFuture runCommand(ControllerInfo info, ControllerTask task) {
        SettableResult result = new SettableResult();
        dispatchTask(info, () -> {
            try {
                task.execute(this.controllerImpl);
                // Success is always reported as CommandResult(0). A RuntimeException from the task
                // fails the future instead; other throwables are not caught here.
                result.set(new CommandResult(0));
            } catch (RuntimeException e) {
                result.setException(e);
            }
        });
        return result;
    }

    /** Readies the controller for an update; done at once unless the session is released. */
    public PendingResult prepareController(ControllerInfo info) {
        PendingResult result = new PendingResult();
        // The result is set before returning in both cases; a released session gets -100 instead
        // of 0.
        if (isReleased()) {
            result.set(new CommandResult(-100));
        } else {
            result.set(new CommandResult(0));
        }
        return result;
    }

    public void sendCustomCommand(ControllerInfo info, String action, Bundle args) {
        if (isReleased() || info == null) {
            return;
        }
        this.currentController = info;
    }

    /** Called when a controller did not accept a command. */
    public void handleFailure(ControllerInfo info, String command) {
        // The add happens under the list's lock, so calls from different threads do not
        // interleave; duplicates are kept.
        synchronized (this.failedCommands) {
            this.failedCommands.add(command);
        }
    }

    /** The value of a done future, or null when it failed or is not done. */
    public static Object getResultOrNull(Future future) {
        // Checking isDone first means an unfinished future is never waited on. A null future also
        // gives null.
        if (future == null || !future.isDone()) {
            return null;
        }
        try {
            return Settings2.getDone(future);
        } catch (ExecutionException | RuntimeException e) {
            return null;
        }
    }
    // The player whose playlist controllers edit, what it held when it became ready, and the
    // controllers waiting to be told about a change (true when the timeline need not be sent).
    public androidx.media3.common.Player playlist;
    public PlayerSnapshot timeline = PlayerSnapshot.EMPTY;
    public boolean ready;
    public final java.util.LinkedHashMap<ControllerInfo, Boolean> pendingNotifications = new java.util.LinkedHashMap<>();

    public boolean isReady() {
        return this.ready;
    }

    // Takes a snapshot of the player's items once, when the first request needs it.
    public void ensureReady() {
        if (this.ready) {
            return;
        }
        // ready is set before the snapshot is built, so the snapshot is taken at most once, even
        // if playlist is assigned later.
        this.ready = true;
        ArrayList<Object> items = new ArrayList<>();
        if (this.playlist != null) {
            for (int i = 0; i < this.playlist.getMediaItemCount(); i++) {
                items.add(this.playlist.getMediaItemAt(i));
            }
        }
        // With no player, the snapshot is empty, with index -1 and position 0.
        this.timeline = new PlayerSnapshot(items, this.playlist == null ? -1 : this.playlist.getCurrentMediaItemIndex(), this.playlist == null ? 0L : this.playlist.getCurrentPosition());
    }

    public void notifyController(ControllerInfo info) {
        notifyController(info, false);
    }

    public void notifyController(ControllerInfo info, boolean excludeTimeline) {
        synchronized (this.pendingNotifications) {
            Boolean previous = this.pendingNotifications.get(info);
            // A pending full update is not narrowed by a later timeline-less one.
            this.pendingNotifications.put(info, previous != null && !previous ? Boolean.FALSE : excludeTimeline);
        }
    }

    // Replaces the snapshot with the given items, starting at startIndex (-1 keeps the current
    // one) and startPositionMs (C.TIME_UNSET keeps the position); answers success.
    public SourceResult prepareTimeline(ControllerRecord record, List items, int startIndex, long startPositionMs) {
        // Example: startIndex -1 with a current index of -1 gives 0, and startIndex 7 with 3 items
        // is clamped to 2. An empty list always gives -1.
        int index = startIndex == -1 ? Math.max(0, this.timeline.currentIndex) : startIndex;
        long position = startPositionMs == -9223372036854775807L ? this.timeline.positionMs : startPositionMs;
        this.timeline = new PlayerSnapshot(items, items.isEmpty() ? -1 : Math.min(index, items.size() - 1), position);
        // The calling controller is queued for a full update that includes the timeline, and the
        // result always reports success.
        notifyController(record.info, false);
        return SourceResult.of(new ErrorResult(0));
    }

    // ---- As a player screen's controller (BasePlayerActivity.controller): the transport
    // commands, sent to the player it controls. ----

    public androidx.media3.common.Player controlled;

    public PlayerController(androidx.media3.common.Player player) {
        this(Looper.getMainLooper());
        // Uses the main looper. The transport calls below act only on this controlled player,
        // never on playlist.
        this.controlled = player;
    }

    public void play() {
        if (controlled != null) controlled.play();
    }

    public void pause() {
        if (controlled != null) controlled.pause();
    }

    public void prepare() {
        if (controlled != null) controlled.prepare();
    }

    public void seekTo(long positionMs) {
        // Negative targets are clamped to 0. There is no upper clamp, so a target past the end is
        // left to the player.
        if (controlled != null) controlled.seekTo(Math.max(0, positionMs));
    }

    /** 10 s on. */
    public void fastForward() {
        if (controlled != null) seekTo(controlled.getCurrentPosition() + 10000L);
    }

    /** 10 s back. */
    public void rewind() {
        // Example: at 4000 ms, rewind asks for -6000, which seekTo clamps to 0.
        if (controlled != null) seekTo(controlled.getCurrentPosition() - 10000L);
    }
    // The player the session currently drives (replaced by ControllerTasks kind 18).
    public final PlayerSlot playerWrapper = new PlayerSlot();
    // That player as legacy controllers drive it (see PlayerAction).
    public final LegacyPlayer player = new LegacyPlayer(this);

    /**
     * A mutable holder, so the player inside can be replaced while the final playerWrapper field
     * stays the same object.
     */
    public static final class PlayerSlot {
        public androidx.media3.common.Player player;
    }
}
