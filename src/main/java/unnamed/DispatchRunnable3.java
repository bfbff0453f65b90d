/*
 * A single Runnable that carries three untyped objects and an int, and uses mode to pick a job.
 * Modes 0 and 1 send a pending session result to a client. Mode 2 applies a nav container snapshot
 * if its generation still matches. Mode 3 forwards an error result to a client's tracker, and mode
 * 4 applies a client action. Any other mode merges details from TmdbApi into a cached film-name
 * array. What target, extra and payload mean depends on mode, so callers must pair the right
 * objects with the right mode, or the casts in run() throw ClassCastException.
 */
package unnamed;

import android.os.IBinder;
import android.text.TextUtils;

import com.tornerix.android.tv.bean.Vod;
import com.google.gson.JsonObject;

public final class DispatchRunnable3 implements Runnable {

    /**
     * Picks the branch of run() and fixes how target, extra and payload are cast.
     */
    public final int mode;
    /**
     * Logged with the result in modes 0 and 1, passed on in modes 3 and 4, and compared against a
     * current generation in mode 2 and the default branch.
     */
    public final int id;
    public final Object target;
    public final Object extra;
    public final Object payload;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SessionStub stub = (SessionStub) target;
                // getResult can give null, and then nothing is sent or logged.
                ResultValue session = (ResultValue) SessionStub.getResult((PendingResult) extra);
                if (session != null) {
                    stub.sendResult((ClientInfo) payload, session);
                    SessionStub.logResult(id, session);
                }
                break;
            }
            case 1: {
                SessionStub stub = (SessionStub) target;
                ResultValue session = (ResultValue) SessionStub.getResult((PendingSessionResult) extra);
                if (session != null) {
                    stub.sendResult((ClientInfo) payload, session);
                    SessionStub.logResult(id, session);
                }
                break;
            }
            case 2: {
                NavContainer container = (NavContainer) target;
                // If the container's generation has moved on since this task was made, the
                // snapshot would belong to newer state, so the update is dropped.
                if (id == container.generation) {
                    container.apply((ProgressView) extra, (Holder) payload, container.snapshot(false));
                }
                break;
            }
            case 3: {
                ConnectedClients clients = ((ClientManagerHolder) target).clients;
                clients.verify();
                ResultTracker listener = null;
                // Each lookup can miss: an unknown token, no record, or a record without a tracker
                // all end with no callback.
                ClientInfo possibleSession = clients.find((IBinder) extra);
                ClientRecord sessionRecord;
                if (possibleSession != null) {
                    sessionRecord = (ClientRecord) ((ClientMap) clients.records).get(possibleSession);
                } else {
                    sessionRecord = null;
                }
                if (sessionRecord != null) {
                    listener = sessionRecord.tracker;
                }

                if (listener != null) {
                    listener.onResult(id, (ErrorResult) payload);
                }
                break;
            }
            case 4: {
                ClientInfo controllerInfo = ((ClientManagerHolder) target).clients.find((IBinder) extra);
                if (controllerInfo != null) {
                    ((ClientAction) payload).apply(controllerInfo, id);
                }
                break;
            }
            default: {
                JsonObject object = (JsonObject) target;
                String[] filmName = (String[]) extra;
                Vod vod = (Vod) payload;
                // Any exception during the fetch or caching is swallowed, leaving the array with
                // whatever slots were set before it.
                try {
                    // Work is dropped if TmdbCache.generation changed after the task was made; for
                    // example, a task built with id 3 does nothing once the generation is 4.
                    if (id == TmdbCache.generation.get()) {
                        boolean modified = false;
                        // A missing or JSON-null id becomes an empty string, which skips the
                        // fetch.
                        String itemId = object.has("id") && !object.get("id").isJsonNull() ? object.get("id").getAsString() : "";
                        // Index 5 holds the flag passed to fetchDetails, so arrays of length 5 or
                        // less skip the fetch.
                        String flag = filmName.length > 5 ? filmName[5] : "";
                        if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(flag)) {
                            String[] details = TmdbApi.fetchDetails(itemId, flag);
                            // The season is cached even when fewer than 5 details come back, as an
                            // empty string.
                            TmdbCache.putSeason(vod.getName(), details.length > 4 ? details[4] : "");
                            // Slots map as details[0] to filmName[2], [1] to [6], [2] to [7], [3]
                            // to [8] and [5] to [1]; each slot is filled only when empty, so
                            // existing values are never overwritten.
                            if (details.length >= 4) {
                                if (!TextUtils.isEmpty(details[0]) && TextUtils.isEmpty(filmName[2])) {
                                    filmName[2] = details[0];
                                    modified = true;
                                }

                                if (!TextUtils.isEmpty(details[1]) && TextUtils.isEmpty(filmName[6])) {
                                    filmName[6] = details[1];
                                    // Episode time is recorded for this name only when details[1]
                                    // filled slot 6.
                                    TmdbCache.putEpisodesTime(vod.getName());
                                    modified = true;
                                }

                                if (!TextUtils.isEmpty(details[2]) && TextUtils.isEmpty(filmName[7])) {
                                    filmName[7] = details[2];
                                    modified = true;
                                }

                                if (!TextUtils.isEmpty(details[3]) && TextUtils.isEmpty(filmName[8])) {
                                    filmName[8] = details[3];
                                    modified = true;
                                }

                                if (details.length > 5 && !TextUtils.isEmpty(details[5]) && TextUtils.isEmpty(filmName[1])) {
                                    filmName[1] = details[5];
                                    // A newly found filmName[1] is preloaded under the tag "home".
                                    PosterCache.preload(filmName[1], "home", new BackgroundTask(10));
                                    modified = true;
                                }

                                // Saving and notifying run only when at least one slot changed, so
                                // an unchanged array causes no write or callback.
                                if (modified) {
                                    TmdbCache.keepPosterUrl(vod.getName(), filmName);
                                    TmdbCache.posterCache.put(vod.getName(), filmName);
                                    TmdbCache.savePosterCache();
                                    TmdbCache.notifyCallbacks(vod, vod.getName());
                                }

                                // If slot 1 is still empty after merging, a backdrop time is
                                // recorded for the name.
                                if (TextUtils.isEmpty(filmName[1])) {
                                    TmdbCache.putBackdropTime(vod.getName());
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }

    /**
     * Builds a mode-3 task that reports errorResult to the tracker of the client found by token.
     */
    public DispatchRunnable3(ClientManagerHolder managerRef, IBinder token, int sessionId, ErrorResult errorResult) {
        super();
        this.mode = 3;
        this.target = managerRef;
        extra = token;
        id = sessionId;
        payload = errorResult;
    }

    /**
     * Mode 5 has no case of its own and falls to the default merging branch.
     */
    public DispatchRunnable3(int sessionId, JsonObject details, String[] filmNameArray, Vod filmName) {
        super();
        this.mode = 5;
        this.id = sessionId;
        this.target = details;
        this.extra = filmNameArray;
        this.payload = filmName;
    }

    /**
     * Builds a mode-2 task; sessionId is the generation captured when the task was created.
     */
    public DispatchRunnable3(NavContainer navContainer, int sessionId, ProgressView progressView, Holder navItem) {
        super();
        this.mode = 2;
        this.target = navContainer;
        this.id = sessionId;
        this.extra = progressView;
        this.payload = navItem;
    }

    /**
     * The caller chooses the mode directly, and the objects must match that mode's casts in run().
     */
    public DispatchRunnable3(Object target, Object extra, Object payload, int id, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
        this.id = id;
    }
}
