/*
 * Runs one of many unrelated deferred jobs chosen by kind, with four untyped slots that each
 * branch casts back to the types it expects. The jobs cover parse loading, JS response handling,
 * media session commands and item loading, subscription handling, DNS lookups, device discovery
 * failures, and Tmdb poster and season calendar fetches. The constructor that filled the slots
 * must agree with the branch on slot order, because a mismatch only shows up as a
 * ClassCastException inside run. Any throwable that escapes a branch is rethrown unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.quickjs.method.Global;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.whl.quickjs.wrapper.JSFunction;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.registry.RegistryImpl;
import org.jupnp.registry.RegistryListener;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 20 have their own case, and any other value runs the
     * season calendar job.
     */
    public final int kind;
    /**
     * These are generic argument slots whose meaning depends on kind. Each branch casts them to
     * its own types.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * These overloads differ only in where the String parameter sits. Each stores into the same
     * named slots, so callers must put values where the branch for kind reads them.
     */
    public DispatchRunnable(Object first, String third, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    public DispatchRunnable(Object first, Object second, Object fourth, String third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    public DispatchRunnable(String third, Object first, Object second, Object fourth, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 2. The counter, item list, bitmap futures and result future go into first through
     * fourth, in that order.
     */
    public DispatchRunnable(SessionStub ls,
                            AtomicInteger completedCount,
                            ItemList children,
                            ArrayList bitmapFutures,
                            SettableResult resultFuture) {
        this.kind = 2;
        this.first = completedCount;
        this.second = children;
        this.third = bitmapFutures;
        this.fourth = resultFuture;
    }

    /**
     * Fixes kind 8, with mediaId stored in third and params in second, which is where case 8 reads
     * them.
     */
    public DispatchRunnable(ConnectionHub dispatcher, ConnectionDelegate delegate, String mediaId, Bundle params, PendingQueue future) {
        this.kind = 8;
        this.first = dispatcher;
        this.third = mediaId;
        this.second = params;
        this.fourth = future;
    }

    /**
     * Fixes kind 4. The query id lands in third, where case 4 reads it as the custom action name.
     */
    public DispatchRunnable(SessionStub dispatcher, ControllerKey controller, CommandResultSink future, String queryId, Bundle params) {
        this.kind = 4;
        this.first = dispatcher;
        this.second = controller;
        this.fourth = future;
        this.third = queryId;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void run() {
        // Every throwable from a branch is caught here and rethrown as is through rethrow, so
        // checked exceptions can leave run even though Runnable.run declares none.
        try {
            switch (this.kind) {
                case 0: {
                    ParseTask taskWrapper = (ParseTask) this.first;
                    Map headers = (Map) this.second;
                    String url = (String) this.third;
                    ParseCallback callback = (ParseCallback) this.fourth;
                    App app = App.instance;
                    // A new ParseTask is built on the application instance, reusing key, source
                    // and script from the task in first.
                    new ParseTask(app).load(taskWrapper.key, taskWrapper.source, headers, url, taskWrapper.script, callback, false);
                    break;
                }
                case 1: {
                    Global global = (Global) this.first;
                    JSFunction jsFunction = (JSFunction) this.second;
                    RequestSpec callback = (RequestSpec) this.third;
                    Response response = (Response) this.fourth;
                    // Hands the response and the request spec to Global.handleResponse for the JS
                    // function held in second.
                    Global.handleResponse(global, jsFunction, callback, response);
                    break;
                }
                case 2: {
                    AtomicInteger completedCount = (AtomicInteger) this.first;
                    ItemList children = (ItemList) this.second;
                    ArrayList bitmapFutures = (ArrayList) this.third;
                    AbstractResult resultFuture = (SettableResult) this.fourth;
                    // Each completion runs this once, and only the run whose increment equals the
                    // child count builds the result. For example, with 3 children only the third
                    // completion sees 3 and proceeds.
                    if (completedCount.incrementAndGet() == children.size()) {
                        ArrayList mediaItems = new ArrayList();
                        // bitmapFutures is indexed in step with children. A null, failed or
                        // cancelled future gives a null bitmap, and the item is still added.
                        for (int i = 0; i < bitmapFutures.size(); ++i) {
                            PendingValue bitmapFuture = (PendingValue) bitmapFutures.get(i);
                            Bitmap bitmap = null;
                            if (bitmapFuture != null) {
                                try {
                                    bitmap = (Bitmap) Settings2.getDone(bitmapFuture);
                                } catch (CancellationException | ExecutionException exception) {
                                    Formatter.warn("Failed to get bitmap", exception);
                                }
                            }
                            mediaItems.add(PlayerCommand.toItem((MediaEntry) children.get(i), bitmap));
                        }
                        // Completes the caller's future with the items in the same order as
                        // children.
                        resultFuture.set(mediaItems);
                    }
                    break;
                }
                case 3: {
                    SessionStub dispatcher = (SessionStub) this.first;
                    ControllerKey controller = (ControllerKey) this.second;
                    String customCommand = (String) this.third;
                    Bundle args = (Bundle) this.fourth;
                    PlayerController playerController = dispatcher.controller;
                    ControllerRegistry controllerRegistry = dispatcher.registry;
                    ControllerInfo info = controllerRegistry.getInfo(controller);
                    // The custom command is sent only when the controller is known and command
                    // code 50001 is available to it. Otherwise nothing happens.
                    if (info != null && controllerRegistry.isCommandAvailable(info, 50001)) {
                        playerController.sendCustomCommand(info, customCommand, PlayerCommand.toCommandArgs(playerController.session, args));
                        String tag = FutureUtils.tag;
                    }
                    break;
                }
                case 4: {
                    SessionStub mediaController = (SessionStub) this.first;
                    ControllerKey remote = (ControllerKey) this.second;
                    ResultSink loadFutureCopy = (CommandResultSink) this.fourth;
                    String controllerId = (String) this.third;

                    ControllerRegistry cr3 = mediaController.registry;
                    ControllerInfo controllerInfo = cr3.getInfo(remote);
                    // An unknown controller, or a custom action the controller may not use,
                    // cancels the sink instead of completing it.
                    if (controllerInfo == null) {
                        loadFutureCopy.cancel();
                        break;
                    }
                    CustomCommand customCommand2 = new CustomCommand(Bundle.EMPTY, controllerId);
                    boolean availableCommand = cr3.isCustomCommandAvailable(controllerInfo, customCommand2);
                    if (!availableCommand) {
                        loadFutureCopy.cancel();
                        break;
                    }
                    PlayerController pc5 = mediaController.controller;
                    SessionCallback csPlayer = pc5.callback;
                    pc5.setCurrentController(controllerInfo);
                    PlaybackService playbackService = (PlaybackService) csPlayer;
                    PendingResult futureResult;
                    // Only the service's toggle action is handled: it flips shuffle and yields
                    // result code 0. Any other action yields code -6. Both results are already
                    // complete, so the TaskRunnable listener forwards them to the sink on the
                    // direct executor.
                    if (PlaybackService.toggleCommand.customAction.equals(controllerId)) {
                        PlayerParameters playerWrapper = playbackService.player;
                        boolean shuffleEnabled = !playerWrapper.isShuffle();
                        playerWrapper.setShuffle(shuffleEnabled ? 1 : 0);
                        futureResult = Settings2.immediateResult(new ErrorResult(0));
                    } else {
                        futureResult = Settings2.immediateResult(new ErrorResult(-6));
                    }
                    futureResult.addListener(new TaskRunnable(futureResult, loadFutureCopy, 5), DirectExecutor.INSTANCE);
                    break;
                }
                case 5: {
                    SessionStub dispatcher = (SessionStub) this.first;
                    ControllerKey controller = (ControllerKey) this.second;
                    ResultSink loadFuture = (ResultSink) this.fourth;
                    String mediaId = (String) this.third;
                    ControllerRegistry controllerRegistry = dispatcher.registry;
                    ControllerInfo info = controllerRegistry.getInfo(controller);
                    // An unknown controller, or one without command 50004, completes the sink with
                    // null instead of failing it.
                    if (info == null) {
                        loadFuture.complete(null);
                        break;
                    }
                    if (!controllerRegistry.isCommandAvailable(info, 50004)) {
                        loadFuture.complete(null);
                        break;
                    }
                    PlayerController pc8 = dispatcher.controller;
                    SessionCallback csPlayer = pc8.libraryCallback;
                    pc8.setCurrentController(info);
                    PlaybackService playbackService = (PlaybackService) csPlayer;

                    // The item is looked up by mediaId on the io executor. When that finishes,
                    // PosterTask runs on the controller's executor, and ResultMapper turns the
                    // item into the value that ResultForwarder passes to loadFuture.
                    PendingValue targetFuture = AppExecutors.io.submit(new ItemLoader(mediaId, 3));
                    targetFuture.addListener(new PosterTask(11, pc8, targetFuture, info), new ControllerExecutor(pc8, 0));
                    SettableResult loadResultFuture = FutureUtils.transform(targetFuture, new ResultMapper(dispatcher, 0));
                    loadResultFuture.addListener(new ResultForwarder(loadResultFuture, loadFuture, 0), DirectExecutor.INSTANCE);
                    break;
                }
                case 6: {
                    PlayerController playerController = (PlayerController) this.first;
                    ControllerInfo controllerInfo = (ControllerInfo) this.second;
                    String page = (String) this.third;
                    ResultCallback onResultReady = (ResultCallback) this.fourth;
                    // With redirect on, a request from the system controller is retargeted to the
                    // main controller. If there is none, the request is dropped and onResultReady
                    // is not passed on.
                    if (playerController.redirectEnabled && playerController.isSystemController(controllerInfo)) {
                        ControllerInfo currentInfo = playerController.getMainController();
                        if (currentInfo == null) {
                            break;
                        }
                        controllerInfo = currentInfo;
                    }
                    PageRequest callback = new PageRequest(playerController, page, Integer.MAX_VALUE, onResultReady);
                    playerController.dispatchTask(controllerInfo, callback);
                    break;
                }
                case 7: {
                    PlayerController playerController = (PlayerController) this.first;
                    SettableResult updateFuture = (SettableResult) this.second;
                    ControllerInfo controllerInfo = (ControllerInfo) this.fourth;
                    String streamData = (String) this.third;
                    CommandResult ackResult = (CommandResult) PlayerController.getResultOrNull(updateFuture);
                    // A null result from getResultOrNull and any non-zero code both count as
                    // failure and are reported together with the stream data.
                    if (ackResult == null || ackResult.code != 0) {
                        playerController.handleFailure(controllerInfo, streamData);
                    }
                    break;
                }
                case 8: {
                    ConnectionHub dispatcher = (ConnectionHub) this.first;
                    String mediaId = (String) this.third;
                    Bundle options = (Bundle) this.second;
                    PendingQueue queueReference = (PendingQueue) this.fourth;
                    // Only schedules the work. The PosterTask runs later on the hub's executor,
                    // not on the thread running this.
                    dispatcher.executor.execute(new PosterTask(dispatcher, queueReference, mediaId, options));
                    break;
                }
                case 9: {
                    ConnectionHub dispatcher = (ConnectionHub) this.first;
                    AbstractResult cancellationStream = (QueueFuture) this.second;
                    Subscription subscriber = (Subscription) this.third;
                    ConnectionDelegate delegate = (ConnectionDelegate) this.fourth;
                    try {
                        // The zero timeout makes this a non-blocking poll. If the queue future is
                        // not already done, the TimeoutException path removes the delegate's
                        // connection, and cancellation, failure and interruption do the same.
                        PendingQueue pQueue = (PendingQueue) cancellationStream.get(0L, TimeUnit.MILLISECONDS);
                        // While the delegate is still connected, the subscription is marked
                        // inactive in its owner before it is queued.
                        if (dispatcher.isConnected(delegate)) {
                            subscriber.owner.setActive(subscriber.key, false);
                        }
                        pQueue.add(subscriber);
                    } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException exception) {
                        dispatcher.connections.remove(delegate);
                    }
                    break;
                }
                case 10: {
                    PlayerController playerController = (PlayerController) this.first;
                    ForwardingResult outerResultFuture = (ForwardingResult) this.second;
                    ControllerInfo info = (ControllerInfo) this.third;
                    ControllerTask action = (ControllerTask) this.fourth;
                    try {
                        // The future from runCommand is chained into the outer one. A
                        // RuntimeException thrown while starting it fails the outer future instead
                        // of escaping.
                        outerResultFuture.setFuture(playerController.runCommand(info, action));
                    } catch (RuntimeException exception) {
                        outerResultFuture.setException(exception);
                    }
                    break;
                }
                case 11: {
                    ItemsLoadCallback listener = (ItemsLoadCallback) this.first;
                    AtomicInteger completedCount = (AtomicInteger) this.second;
                    ArrayList mediaItems = (ArrayList) this.third;
                    ArrayList bitmapFutures = (ArrayList) this.fourth;
                    // Same counting as case 2: only the completion whose increment reaches the
                    // item count builds the list. With 4 items, the fourth completion triggers the
                    // build.
                    if (completedCount.incrementAndGet() == mediaItems.size()) {
                        ArrayList resolvedItems = new ArrayList();
                        for (int i = 0; i < bitmapFutures.size(); ++i) {
                            PendingValue bitmapFuture = (PendingValue) bitmapFutures.get(i);
                            Bitmap resolvedBitmap = null;
                            if (bitmapFuture != null) {
                                try {
                                    resolvedBitmap = (Bitmap) Settings2.getDone(bitmapFuture);
                                } catch (CancellationException | ExecutionException exception) {
                                    Formatter.warn("Failed to get bitmap", exception);
                                }
                            }
                            MediaRecord mediaRecord = PlayerCommand.toRecord((MediaEntry) mediaItems.get(i), resolvedBitmap);
                            // Each entry's long value is its index i, so entries are numbered 0,
                            // 1, 2 in list order.
                            long iMod = i == -1 ? -1L : i;
                            resolvedItems.add(new QueueEntry(null, mediaRecord, iMod));
                        }
                        // Posts the finished list to the owning session's queue in one call.
                        SessionOwner.postItems(((SessionOwner) listener.target).queue, resolvedItems);
                    }
                    break;
                }
                case 12: {
                    PlayerController playerController = (PlayerController) this.first;
                    ItemsCallback callback = (ItemsCallback) this.second;
                    ControllerInfo info = (ControllerInfo) this.third;
                    List items = (List) this.fourth;
                    // Delivery is skipped once the controller is released, and checkThread runs
                    // before the callback.
                    if (!playerController.isReleased()) {
                        playerController.checkThread();
                        callback.deliver(playerController.sessionImpl, info, items);
                    }
                    break;
                }
                case 13: {
                    MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.first;
                    PlayerController playerController = (PlayerController) this.second;
                    ControllerInfo info = (ControllerInfo) this.third;
                    PendingUpdate updateBlock = (PendingUpdate) this.fourth;
                    // A released controller drops the pending controller entry and releases the
                    // update block, and nothing is prepared.
                    if (playerController.isReleased()) {
                        mediaSessionImpl.pendingControllers.remove(info);
                        BundleFactory.release(updateBlock);
                        break;
                    }
                    PendingResult notifyTask = playerController.prepareController(info);
                    PosterCallback successCallback = new PosterCallback(23, mediaSessionImpl, info, playerController, updateBlock);
                    SessionExecutor errorCallback = new SessionExecutor(mediaSessionImpl, 4);
                    // When preparation finishes, CallbackRunnable hands the outcome to the success
                    // callback. The listener runs on the SessionExecutor.
                    notifyTask.addListener(new CallbackRunnable(notifyTask, successCallback, 0), errorCallback);
                    break;
                }
                case 14: {
                    PlayerController playerController = (PlayerController) this.first;
                    AbstractResult resultFuture = (SettableResult) this.second;
                    ResultConsumer action = (ResultConsumer) this.third;
                    PendingValue future = (PendingValue) this.fourth;
                    // resultFuture always ends up completed. It gets null when the controller is
                    // released or the action succeeds, and the thrown exception otherwise.
                    if (playerController.isReleased()) {
                        resultFuture.set(null);
                        break;
                    }
                    try {
                        action.accept(future);
                        resultFuture.set(null);
                    } catch (Throwable exception) {
                        resultFuture.setException(exception);
                    }
                    break;
                }
                case 15: {
                    Dns wrappedDns = (Dns) this.first;
                    String hostname = (String) this.third;
                    ArrayList resultList = (ArrayList) this.second;
                    CountDownLatch resultLatch = (CountDownLatch) this.fourth;
                    try {
                        // Several of these lookups can share one result list. The check under the
                        // list's lock stores addresses only while the latch is still open, so with
                        // a latch count of 1 only the first successful answer is kept. A failed
                        // lookup stores nothing and does not count down.
                        List<InetAddress> addresses = wrappedDns.lookup(hostname);
                        synchronized (resultList) {
                            if (resultLatch.getCount() > 0L) {
                                resultList.add(addresses);
                                resultLatch.countDown();
                            }
                        }
                    } catch (Exception exception) {
                    }
                    break;
                }
                case 16: {
                    ParseJob resolver = (ParseJob) this.first;
                    CountDownLatch resultLatch = (CountDownLatch) this.second;
                    Parse parseSource = (Parse) this.fourth;
                    String callId = (String) this.third;
                    try {
                        resolver.parse(parseSource, callId, false);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        // Counting down in finally releases the waiter whether parsing succeeds or
                        // throws.
                        resultLatch.countDown();
                    }
                    break;
                }
                case 17: {
                    ParseJob resolver = (ParseJob) this.first;
                    Map responseHeaders = (Map) this.second;
                    String requestUrl = (String) this.third;
                    String data = (String) this.fourth;
                    ParseCallback resultListener = resolver.callback;
                    // The callback is optional, and finish runs whether or not one was set.
                    if (resultListener != null) {
                        resultListener.onResult(requestUrl, data, responseHeaders);
                    }
                    resolver.finish();
                    break;
                }
                case 18: {
                    ConnectionDelegate delegate = (ConnectionDelegate) this.first;
                    String name = (String) this.third;
                    ControllerInfo peerInfo = (ControllerInfo) this.second;
                    ResultCallback publishFuture = (ResultCallback) this.fourth;
                    String serviceTag = PlaybackService.TAG;
                    ConcurrentHashMap cache = SharedCache.cache;
                    // The search runs on the thread running this. The result task, carrying the
                    // peer and the future to publish to, is then handed to App.post.
                    ItemList candidateList = SearchHelper.search(name);
                    App.post(new SearchResultTask(delegate, peerInfo, name, candidateList, publishFuture, 4));
                    break;
                }
                case 19: {
                    RegistryImpl registry = (RegistryImpl) this.first;
                    RegistryListener listener = (RegistryListener) this.second;
                    RemoteDevice remoteDevice = (RemoteDevice) this.third;
                    Exception exception = (Exception) this.fourth;
                    // Relays the device's discovery failure to the registry listener.
                    listener.remoteDeviceDiscoveryFailed(registry, remoteDevice, exception);
                    break;
                }
                case 20: {
                    TmdbMatchDialog dispatcher = (TmdbMatchDialog) this.first;
                    String seasonNumberStr = (String) this.third;
                    TmdbResult posterData = (TmdbResult) this.second;
                    String[] mutablePosterFields = (String[]) this.fourth;
                    String contextTag = dispatcher.tag;
                    // The season branch runs only when mediaType is "tv" and the parsed season is
                    // positive. Otherwise only show-level details, images and logo are handled.
                    int seasonNumber = TmdbApi.parseSeasonNumber(seasonNumberStr);
                    String mediaType = posterData.mediaType;
                    String groupKey = posterData.title;
                    String tmdbId = posterData.id;
                    boolean fieldsChanged = false;
                    if ("tv".equals(mediaType) && seasonNumber > 0) {
                        // The season poster is the first entry of the images response's posters
                        // array, prefixed with the configured image URL. A status other than 200,
                        // a missing body, an empty array or any exception leaves it empty.
                        String seasonPoster = "";
                        if (seasonNumber > 0 && !TextUtils.isEmpty(tmdbId)) {
                            try {
                                String seasonImageUrl = Settings2.getApiUrl() + "/tv/" + tmdbId + "/season/" + seasonNumber + "/images";
                                HttpUrl.Builder urlBuilder = HttpUrl.parse(seasonImageUrl).newBuilder();
                                HttpUrl imagesUrl = urlBuilder.addQueryParameter("api_key", Settings2.getApiKey()).addQueryParameter("language", "zh-CN").build();
                                Request imagesRequest = new Request.Builder().url(imagesUrl).tag("tmdb").build();
                                try (Response resp = TmdbApi.longTimeoutClient.newCall(imagesRequest).execute()) {
                                    if (resp.code() == 200 && resp.body() != null) {
                                        String responseBody = resp.body().string();
                                        JsonObject json = JsonParser.parseString(responseBody).getAsJsonObject();
                                        if (json.has("posters") && json.get("posters").isJsonArray()) {
                                            JsonArray posters = json.getAsJsonArray("posters");
                                            if (posters.size() != 0) {
                                                JsonObject firstPoster = posters.get(0).getAsJsonObject();
                                                seasonPoster = TmdbApi.getPrefixedField(firstPoster, "file_path", Settings2.getImageUrl());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        String[] seasonInfo;
                        if (seasonNumber > 0 && !TextUtils.isEmpty(tmdbId)) {
                            try {
                                String apiUrl = Settings2.getApiUrl() + "/tv/" + tmdbId + "/season/" + seasonNumber;
                                HttpUrl.Builder urlBuilder = HttpUrl.parse(apiUrl).newBuilder();
                                HttpUrl seasonUrl = urlBuilder.addQueryParameter("api_key", Settings2.getApiKey()).addQueryParameter("language", "zh-CN").build();
                                Request seasonRequest = new Request.Builder().url(seasonUrl).tag("tmdb").build();
                                try (Response responseObj = TmdbApi.longTimeoutClient.newCall(seasonRequest).execute()) {
                                    if (responseObj.code() == 200 && responseObj.body() != null) {
                                        String body = responseObj.body().string();
                                        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                                        String airDate = TmdbApi.getStringField(json, "air_date");
                                        // The year is the first four characters of air_date, and a
                                        // shorter value gives an empty year. A status other than
                                        // 200 or an exception leaves both year and overview empty.
                                        String releaseYear = airDate.length() >= 4 ? airDate.substring(0, 4) : "";
                                        String overview = TmdbApi.getStringField(json, "overview");
                                        seasonInfo = new String[]{releaseYear, overview};
                                    } else {
                                        seasonInfo = new String[]{"", ""};
                                    }
                                }
                            } catch (Exception exception) {
                                seasonInfo = new String[]{"", ""};
                            }
                        } else {
                            seasonInfo = new String[]{"", ""};
                        }
                        // Season values overwrite fields 0, 3 and 2 whenever they are non-empty.
                        // The show details below fill fields 2, 7 and 8 only while they are still
                        // empty, so season data takes priority.
                        if (!TextUtils.isEmpty(seasonPoster)) {
                            fieldsChanged = true;
                            mutablePosterFields[0] = seasonPoster;
                        }
                        if (!TextUtils.isEmpty(seasonInfo[0])) {
                            fieldsChanged = true;
                            mutablePosterFields[3] = seasonInfo[0];
                        }
                        if (!TextUtils.isEmpty(seasonInfo[1])) {
                            fieldsChanged = true;
                            mutablePosterFields[2] = seasonInfo[1];
                        }
                    }
                    String[] details = TmdbApi.fetchDetails(tmdbId, mediaType);
                    // The details are applied only when the array has at least four entries.
                    if (details.length >= 4) {
                        if (!TextUtils.isEmpty(details[0]) && TextUtils.isEmpty(mutablePosterFields[2])) {
                            mutablePosterFields[2] = details[0];
                            fieldsChanged = true;
                        }
                        if (!TextUtils.isEmpty(details[2]) && TextUtils.isEmpty(mutablePosterFields[7])) {
                            mutablePosterFields[7] = details[2];
                            fieldsChanged = true;
                        }
                        if (!TextUtils.isEmpty(details[3]) && TextUtils.isEmpty(mutablePosterFields[8])) {
                            mutablePosterFields[8] = details[3];
                            fieldsChanged = true;
                        }
                    }
                    // Changed fields are cached under both the title and the season string before
                    // the dialog is told to refresh.
                    if (fieldsChanged) {
                        TmdbCache.putPosterInfo(groupKey, mutablePosterFields, false);
                        TmdbCache.putPosterInfo(seasonNumberStr, mutablePosterFields, false);
                        App.post(new DetailRunnable(dispatcher, 1));
                    }
                    // Fields 0 and 1 are loaded as images whenever they are set, even if nothing
                    // changed above.
                    if (!TextUtils.isEmpty(mutablePosterFields[0])) {
                        PosterCache.fetchPoster(mutablePosterFields[0], contextTag, new DetailRunnable(dispatcher, 2));
                    }
                    if (!TextUtils.isEmpty(mutablePosterFields[1])) {
                        PosterCache.fetchPoster(mutablePosterFields[1], contextTag, new DetailRunnable(dispatcher, 3));
                    }
                    String logoPath;
                    // A logo already in field 7 is reused; otherwise one is fetched by id and
                    // type. Any non-empty result is cached under both keys, loaded as an image and
                    // reported to the dialog.
                    if (TextUtils.isEmpty(mutablePosterFields[7])) {
                        logoPath = TmdbApi.fetchLogo(tmdbId, mediaType);
                    } else {
                        logoPath = mutablePosterFields[7];
                    }
                    if (!TextUtils.isEmpty(logoPath)) {
                        TmdbCache.putPosterUrl(groupKey, logoPath);
                        TmdbCache.putPosterUrl(seasonNumberStr, logoPath);
                        PosterCache.fetchPoster(logoPath, contextTag, new DetailRunnable(dispatcher, 4));
                        App.post(new DetailRunnable(dispatcher, 5));
                    }
                    break;
                }
                default: {
                    String seasonId = (String) this.third;
                    String name = (String) this.first;
                    String uniqueName = (String) this.second;
                    Runnable onSuccessCallback = (Runnable) this.fourth;
                    // In this job, name holds the season number as text. The episode text fetched
                    // for it is stored under uniqueName, and the whole calendar map is written to
                    // local storage.
                    ConcurrentHashMap.KeySetView fetchingSet = TmdbCache.seasonCalendarLoading;
                    Map loadTimes = TmdbCache.seasonCalendarTime;
                    try {
                        // A non-numeric name throws here and, like any other failure in this
                        // block, is swallowed, so the bookkeeping below still runs.
                        int calendarSeasonNumber = Integer.parseInt(name);
                        String episodeEntries = TmdbApi.fetchEpisodeList(calendarSeasonNumber, seasonId);
                        if (!TextUtils.isEmpty(episodeEntries)) {
                            ConcurrentHashMap seasonCalendar = TmdbCache.seasonCalendar;
                            seasonCalendar.put(uniqueName, episodeEntries);
                            try {
                                LocalStore.write(App.instance.gson.toJson(seasonCalendar), "tmdb_season_calendar");
                            } catch (Exception ignored) {
                            }
                        }
                        // Logs the number of newline-separated lines, for example 3 for "a\nb\nc",
                        // or 0 when nothing was fetched.
                        SpiderDebug.log("TmdbSchedule", "name=%s id=%s season=%s lines=%d",
                                uniqueName, seasonId, name,
                                Integer.valueOf(TextUtils.isEmpty(episodeEntries) ? 0 : episodeEntries.split("\n").length));
                    } catch (Throwable throwable) {
                    }
                    // Whatever happened above, the load time is recorded and saved, the loading
                    // mark is cleared so a later fetch can start, and the callback is posted.
                    loadTimes.put(uniqueName, System.currentTimeMillis());
                    TmdbCache.saveSeasonCalendarTime();
                    fetchingSet.remove(uniqueName);
                    App.post(onSuccessCallback);
                    break;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}
