/*
 * Runs one piece of background work chosen by kind. Kind 27 looks up a title's logo on TMDB,
 * stores it, and passes it once to the title's waiters on the main thread; a finally block always
 * clears the title's queued mark and frees a request slot. The other kinds read target, value,
 * extra and options, filled by the second or third constructor, and the switch in runOther reads
 * them by kind.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Background work on a title's TMDB images, by kind: 27 fetches the logo of TMDB id first (media
 * type second) for the title third, stores it as the title's poster URL and hands it to the
 * title's waiters (TmdbCache.requestPosterUrl). It releases the title's queued mark and request
 * slot either way.
 */
public final class PosterTask implements Runnable {

    public final int kind;
    public final String first;
    public final String second;
    public final String third;

    public PosterTask(int kind, String first, String second, String third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Kind 27 is handled inline; every other kind goes to runOther.
        if (this.kind != 27) {
            runOther();
            return;
        }
        String name = third;
        try {
            // An empty or null logo stores nothing and tells no waiter.
            String logo = TmdbApi.fetchLogo(first, second);
            if (!TextUtils.isEmpty(logo)) {
                TmdbCache.putPosterUrl(name, logo);
                notifyWaiters(name, logo);
            }
        } finally {
            // Both releases run even when the fetch throws, so a failed title can be queued again
            // and the active count does not leak.
            TmdbCache.queued.remove(name);
            TmdbCache.activeRequests.decrementAndGet();
        }
    }

    // Hands the URL to everyone waiting for the title's poster URL, once, on the main thread.
    public static void notifyWaiters(String name, String url) {
        // Removing the set means each waiter hears at most once, and a later call for the same
        // name finds nothing.
        Set<Consumer<String>> set = TmdbCache.waiters.remove(name);
        if (set == null || set.isEmpty()) return;
        // The set is read on the main thread after it was removed from the map, so waiters added
        // later go into a new set.
        App.post(() -> {
            for (Consumer<String> waiter : set) waiter.accept(url);
        });
    }

    // The other kinds, with their objects:
    // 5 loads the emoji metadata for a LoaderCallback (target) on its own pool (extra), which is
    //   shut down once the load has ended;
    // 7 and 8: a history record (7) or a favourite (8) got newer remarks from its site, so the
    //   screens showing them reload (target is the screen, value the record's key);
    // 11: a controller's library request has been answered, so the controller (target) stops
    //   acting for that caller (extra);
    // 12: a browser subscribes (value is the media id, extra the options) through a connection
    //   hub (target) into its queue.
    public Object target;
    public Object value;
    public Object extra;
    public Object options;

    /**
     * The four string fields stay null here, so kind 27 cannot be built through this constructor.
     */
    public PosterTask(int kind, Object target, Object value, Object extra) {
        this.kind = kind;
        this.first = null;
        this.second = null;
        this.third = null;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    public PosterTask(ConnectionHub hub, PendingQueue queue, String mediaId, android.os.Bundle options) {
        // Stores hub as target, mediaId as value and queue as extra, the order the default branch
        // of runOther reads them back in.
        this(12, hub, mediaId, queue);
        this.options = options;
    }

    private void runOther() {
        // Any kind not listed, 12 included, falls to the default branch.
        switch (this.kind) {
            case 5:
                // The callback is read from value and the pool from extra.
                loadEmoji((LoaderCallback) this.value, (java.util.concurrent.ExecutorService) this.extra);
                return;
            case 7:
                // Kinds 7 and 8 differ only in the code of the posted SettingEvent, 3 or 4.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SettingEvent(3));
                return;
            case 8:
                org.greenrobot.eventbus.EventBus.getDefault().post(new SettingEvent(4));
                return;
            case 11: {
                PlayerController controller = (PlayerController) this.target;
                // Cleared only when the current controller is still the one from extra, so a
                // caller that took over meanwhile is left in place.
                if (controller.currentController == this.extra) {
                    controller.setCurrentController(null);
                }
                return;
            }
            default: {
                ConnectionHub hub = (ConnectionHub) this.target;
                String mediaId = (String) this.value;
                ((PendingQueue) this.extra).add(new Subscription(hub, mediaId, (android.os.Bundle) this.options));
                // The subscription is queued before the media id is marked active.
                hub.setActive(mediaId, true);
            }
        }
    }

    // Starts EmojiCompat with the platform's downloadable emoji font; the callback learns when
    // the font's metadata is loaded (it gets the EmojiCompat instance) or why it failed.
    private static void loadEmoji(LoaderCallback callback, java.util.concurrent.ExecutorService pool) {
        try {
            // Returns null when the device offers no emoji font provider; that is turned into a
            // failure just below.
            androidx.emoji2.text.FontRequestEmojiCompatConfig config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(App.instance);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // After init, the result arrives through the callback registered next, not as a return
            // value.
            androidx.emoji2.text.EmojiCompat emoji = androidx.emoji2.text.EmojiCompat.init(config);
            emoji.registerInitCallback(new androidx.emoji2.text.EmojiCompat.InitCallback() {
                @Override
                public void onInitialized() {
                    // The finally block shuts the pool down even when the callback throws.
                    try {
                        callback.onLoaded(emoji);
                    } finally {
                        pool.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    try {
                        callback.onFailed(throwable);
                    } finally {
                        pool.shutdown();
                    }
                }
            });
        } catch (Throwable throwable) {
            // Any error during setup reports a failure straight away and ends the pool, since no
            // init callback will follow.
            callback.onFailed(throwable);
            pool.shutdown();
        }
    }
}
