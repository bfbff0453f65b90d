/*
 * Runs one of two deferred jobs, picked by the kind each constructor fixes. Kind 0 carries a
 * custom session command from a controller to the player, and kind 1 fills missing slots of a
 * detail row from TmdbApi. Both jobs reuse the same untyped fields, whose meaning depends on kind,
 * and cast them back inside run. The command job checks the controller's connection and converts
 * the command. It then dispatches it as a session task, a play request or a player command, and
 * answers failures with error codes. The detail job does nothing unless its index equals the
 * current TmdbCache generation; otherwise it fetches details, then saves and announces any change.
 */
package unnamed;

import android.os.IBinder;
import android.text.TextUtils;

import com.tornerix.android.tv.bean.Vod;
import com.google.gson.JsonObject;

public final class MediaTask implements Runnable {
    public final int index;
    public final Object controller;
    public final Object binder;
    public final Object data;
    public final Object session;
    public final Object callback;
    /**
     * 0 for the session-command constructor and 1 for the detail constructor; run treats every
     * value other than 0 as the detail job.
     */
    public final int kind;

    /**
     * Detail job: controller is the source JSON, binder the detail row, data the Vod, session the
     * cache key, callback the poster query, and index the cache generation the task belongs to.
     */
    public MediaTask(int index0, JsonObject controller0, String[] binder0, Vod data0, String session0, String callback0) {
        kind = 1;
        index = index0;
        controller = controller0;
        binder = binder0;
        data = data0;
        session = session0;
        callback = callback0;
    }

    @Override
    public final void run() {
        int i = kind;
        boolean z = false;
        switch (i) {
            case 0: {
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) controller;
                CustomCommand customCommand = (CustomCommand) data;
                String customAction = customCommand.customAction;
                final Session activeSession = (Session) session;
                final int sequenceNumber = index;
                Sequence sequence = (Sequence) callback;
                ControllerManager manager = mediaSessionImpl.controllerManager;
                // A command from a binder with no connected controller is dropped without any
                // reply.
                ControllerInfo controllerInfo = manager.findController((IBinder) binder);
                if (controllerInfo != null && manager.isConnected(controllerInfo)) {
                    CommandConverter customCommandV30;
                    // A conversion failure is answered with error code -3 and ends the task.
                    try {
                        customCommandV30 = CommandConverter.fromCustomCommand(customCommand);
                    } catch (RuntimeException e) {
                        Formatter.warnWithCause("MediaSessionStub", "Failed to convert predefined custom command: " + customAction, e);
                        MediaSessionImpl.sendError(activeSession, controllerInfo, sequenceNumber, new ErrorResult(-3));
                        return;
                    }
                    Object argument = customCommandV30.argument;
                    int playerCommand = customCommandV30.playerCommand;
                    // A converted command that isSupported rejects is answered with -6, and
                    // nothing runs.
                    if (!customCommandV30.isSupported()) {
                        Formatter.warn("MediaSessionStub", "Can't execute predefined custom command: " + customAction);
                        MediaSessionImpl.sendError(activeSession, controllerInfo, sequenceNumber, new ErrorResult(-6));
                    } else {
                        CustomCommand customCommand2 = customCommandV30.sessionCommand;
                        // A command carrying a session command goes out as a session task; only
                        // code 40010 is accepted here, and checkState fails for any other.
                        if (customCommand2 != null) {
                            Checks.checkState(customCommand2.commandCode == 40010);
                            CommandCallback commandCallback = new CommandCallback(customCommandV30);
                            mediaSessionImpl.dispatchSessionTask(sequence, sequenceNumber, null, 40010, new SessionResultTask(commandCallback, 1));
                        } else {
                            // The player state is read below, so this must run on the session's
                            // thread.
                            activeSession.verifyThread();
                            PlaybackState playbackState = activeSession.player;
                            // Player command 1 becomes a play request when its Boolean argument is
                            // true, or, with no argument, when the player is not already playing.
                            // Example: an argument of false, or null while playing, leaves z
                            // false, so the command falls through to the general dispatch with
                            // code 1.
                            if (playerCommand == 1) {
                                if (argument == null) {
                                    if (!playbackState.isPlaying()) {
                                        z = true;
                                    }
                                } else {
                                    z = (Boolean) argument;
                                }
                            }
                            if (z) {
                                mediaSessionImpl.dispatchPlay(controllerInfo, sequenceNumber);
                            } else if (playerCommand == 31) {
                                // Command 31 needs a non-null argument; getClass throws on null
                                // before the cast.
                                argument.getClass();
                                PlayableItem playableItem = (PlayableItem) argument;

                                Mapper mapper = new Mapper(playableItem, 11);
                                Factory factory = new Factory(25);
                                CallbackDispatcher dispatcher = new CallbackDispatcher(mapper, factory, 22);
                                mediaSessionImpl.dispatchPlayerCommand(controllerInfo, sequenceNumber, 31, new SessionResultTask(dispatcher, 1));
                            } else {
                                // Every other player command is dispatched with a callback that
                                // wraps the converted command.
                                mediaSessionImpl.dispatchPlayerCommand(controllerInfo, sequenceNumber, playerCommand, MediaSessionImpl.wrapCommand(new CommandCallback(customCommandV30)));
                            }
                            // Reached after any player-side dispatch, but not after a session-task
                            // dispatch or an error reply.
                            manager.markHandled(controllerInfo);
                        }
                    }
                }
                return;
            }
            default: {
                JsonObject jsonObject = (JsonObject) controller;
                String[] strings = (String[]) binder;
                Vod vod = (Vod) data;
                String string = (String) session;
                String string2 = (String) callback;

                int generation;
                try {
                    // If the generation can't be read, the task ends quietly.
                    generation = TmdbCache.generation.get();
                } catch (Exception ignored) {
                    return;
                }
                // A task whose index differs from the current generation is stale and does
                // nothing.
                if (index == generation) {
                    try {
                        String id;
                        // A missing or JSON-null id becomes empty, and so does a row with no slot
                        // 5; either one skips the fetch below.
                        if (jsonObject.has("id") && !jsonObject.get("id").isJsonNull()) {
                            id = jsonObject.get("id").getAsString();
                        } else {
                            id = "";
                        }
                        String str;
                        if (strings.length > 5) {
                            str = strings[5];
                        } else {
                            str = "";
                        }
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(str)) {
                            final String[] details = TmdbApi.fetchDetails(id, str);
                            // The season is stored under the Vod name, and is empty when details
                            // has fewer than five entries.
                            TmdbCache.putSeason(vod.getName(), details.length > 4 ? details[4] : "");
                            // With fewer than four entries the row is left unchanged. Each step
                            // below fills a slot only if it is empty, so existing values are kept:
                            // entry 0 into slot 2, 1 into 6, 2 into 7, 3 into 8, and 5 into 1.
                            if (details.length >= 4) {
                                if (!TextUtils.isEmpty(details[0]) && TextUtils.isEmpty(strings[2])) {
                                    strings[2] = details[0];
                                    z = true;
                                }
                                if (!TextUtils.isEmpty(details[1]) && TextUtils.isEmpty(strings[6])) {
                                    strings[6] = details[1];
                                    // Filling slot 6 also records an episodes time for the key.
                                    TmdbCache.putEpisodesTime(string);
                                    z = true;
                                }
                                if (!TextUtils.isEmpty(details[2]) && TextUtils.isEmpty(strings[7])) {
                                    strings[7] = details[2];
                                    z = true;
                                }
                                if (!TextUtils.isEmpty(details[3]) && TextUtils.isEmpty(strings[8])) {
                                    strings[8] = details[3];
                                    z = true;
                                }
                                if (details.length > 5 && !TextUtils.isEmpty(details[5]) && TextUtils.isEmpty(strings[1])) {
                                    final String poster = details[5];
                                    strings[1] = poster;
                                    final String query = string2;
                                    // A new poster in slot 1 also starts a poster fetch for the
                                    // query, with a PosterCacheTrimmer as its callback.
                                    PosterCache.fetchPoster(poster, query, new PosterCacheTrimmer(query, 1));
                                    z = true;
                                }
                                // Only a changed row is written back to the cache, saved and
                                // announced to callbacks.
                                if (z) {
                                    TmdbCache.keepPosterUrl(string, strings);
                                    TmdbCache.posterCache.put(string, strings);
                                    TmdbCache.mergeAlias(string);
                                    TmdbCache.savePosterCache();
                                    TmdbCache.notifyCallbacks(vod, string);
                                }
                                // A row that still has no poster gets a backdrop time recorded for
                                // its key.
                                if (TextUtils.isEmpty(strings[1])) {
                                    TmdbCache.putBackdropTime(string);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
        }
    }

    /**
     * Command job: controller is the session, binder identifies the calling controller, data the
     * custom command, session the player session, index the sequence number used in replies, and
     * callback the sequence passed to session tasks.
     */
    public MediaTask(MediaSessionImpl controller0, IBinder binder0, CustomCommand data0, Session session0, int index0, Sequence callback0) {
        kind = 0;
        controller = controller0;
        binder = binder0;
        data = data0;
        session = session0;
        index = index0;
        callback = callback0;
    }
}
