/*
 * Groups several unrelated roles under one class; the constructor used decides which fields mean
 * anything. As a download callback it writes the response into the poster cache on OkHttp's thread
 * and, in a finally block, posts PosterCache.finishCall to the main thread, so the request is
 * finished whether it succeeded, failed or threw. The other roles only carry values: up to four
 * shared slots, or the views of an inflated row or page.
 */
package unnamed;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.App;
import com.tornerix.android.tvy.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One name with several roles; each instance serves one of them:
 * <ul>
 * <li>the OkHttp callback of a PosterCache download (made by the six-argument constructor): it
 * writes the body into the cache on OkHttp's thread, then finishes the request on the main
 * thread, where the poster's callbacks run whether or not the download worked;</li>
 * <li>a four-slot holder (first to fourth), made by {@link #PosterCallback(int, boolean)};</li>
 * <li>kind 8, the views of a quick-search row: root, name, remark, site.</li>
 * </ul>
 */
public final class PosterCallback implements Callback, ViewBinding, java.util.function.Consumer {

    /**
     * A shared instance of kind 0 with every slot empty.
     */
    public static final PosterCallback INSTANCE = new PosterCallback(0, false);

    public final int kind;
    public final boolean flag;

    // Download.
    public final long startMs;
    public final String url;
    public final String key;
    public final Runnable callback;
    public final String path;
    public final boolean onScreen;

    // Four slots.
    public volatile Object first;
    public volatile Object second;
    public volatile Object third;
    public volatile Object fourth;

    // Quick-search row.
    public final View root;
    public final MaterialTextView name;
    public final MaterialTextView remark;
    public final MaterialTextView site;

    public PosterCallback(long startMs, String url, String key, Runnable callback, String path, boolean onScreen) {
        // Kind -1 marks the download role; the slots and views stay null.
        this(-1, false, startMs, url, key, callback, path, onScreen, null, null, null, null);
    }

    public PosterCallback(int kind, boolean flag) {
        // Every download and view field is left empty, so only kind, flag and the slots mean
        // anything.
        this(kind, flag, 0L, null, null, null, null, false, null, null, null, null);
    }

    public PosterCallback(LinearLayoutCompat root, MaterialTextView name, MaterialTextView remark, MaterialTextView site, int kind) {
        this(kind, false, 0L, null, null, null, null, false, root, name, remark, site);
        // VodHomeAdapter reads the row's texts as first (name), second (remark) and third (site).
        this.first = name;
        this.second = remark;
        this.third = site;
    }

    private PosterCallback(int kind, boolean flag, long startMs, String url, String key, Runnable callback, String path, boolean onScreen,
                           View root, MaterialTextView name, MaterialTextView remark, MaterialTextView site) {
        this.kind = kind;
        this.flag = flag;
        this.startMs = startMs;
        this.url = url;
        this.key = key;
        this.callback = callback;
        this.path = path;
        this.onScreen = onScreen;
        this.root = root;
        this.name = name;
        this.remark = remark;
        this.site = site;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // A failed download still finishes its request on the main thread, so the callback runs
        // here too.
        App.post(() -> PosterCache.finishCall(key, call, callback));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            // contentLength is -1 when the size is unknown, so only a positive length is recorded
            // in totalBytes.
            long length = response.body() != null ? response.body().contentLength() : -1L;
            if (length > 0) PosterCache.totalBytes.put(key, length);
            // If saving throws, the finally block below still closes the response and finishes the
            // call before the exception leaves.
            PosterCache.saveResponse(url, path, key, response);
            // For example, a download started at 1000 ms that ends at 4500 ms costs 3500 ms and is
            // logged; one that costs exactly 3000 ms is not.
            long cost = SystemClock.elapsedRealtime() - startMs;
            // Only slow downloads are logged, with the client that served them.
            if (cost > 3000) SpiderDebug.log("Slow poster", "%s took %d ms (%s)", url, cost, onScreen ? "fast" : "bulk");
        } finally {
            // Closing here releases the connection whether or not saveResponse read the whole
            // body.
            response.close();
            // Posted to the main thread so that finishCall and the poster's callbacks never run on
            // OkHttp's thread.
            App.post(() -> PosterCache.finishCall(key, call, callback));
        }
    }

    // Kind 9, the views of a VodGridFragment page (fragment_vod): the grid is the page's root.
    public Object recycler;

    public static PosterCallback inflate(LayoutInflater inflater, ViewGroup container) {
        // Not attached to container here; false leaves adding the view to the caller.
        View root = inflater.inflate(R.layout.fragment_vod, container, false);
        // Kind 9 keeps the page root; the text views stay null.
        PosterCallback binding = new PosterCallback(9, false, 0L, null, null, null, null, false, root, null, null, null);
        // The page's root view is also its grid, so both fields point to the same view.
        binding.recycler = root;
        return binding;
    }

    @Override
    public View getRoot() {
        // Null for every instance not built with a root view, such as downloads and slot holders.
        return root;
    }

    // Kind 1: the keep screen (first) waits for TMDB details of its favourites; kind 23: a
    // session (first) waits until controller second is ready (third is the session's controller)
    // to send it the state update fourth.
    public PosterCallback(Object target, int kind) {
        // The target goes into first; the other slots stay null.
        this(kind, false);
        this.first = target;
    }

    public PosterCallback(int kind, Object first, Object second, Object third, Object fourth) {
        this(kind, false);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Kind 1: a favourite's details arrived (its picture may now be the TMDB poster), so its
    // picture is kept in the favourites folder.
    @Override
    public void accept(Object value) {
        // Assumes the value is a Vod; any other type fails this cast, while a null passes through.
        com.tornerix.android.tv.bean.Vod vod = (com.tornerix.android.tv.bean.Vod) value;
        if (vod != null && !android.text.TextUtils.isEmpty(vod.getPic())) {
            // Only a non-empty picture is marked; a null vod or empty picture does nothing.
            PosterCache.mark(vod.getPic(), "favorites", null);
        }
    }

    // Kind 23: the controller is ready (a result of code 0); the update is sent unless the session
    // was released meanwhile, and it is released either way.
    public void onResult(Object value) {
        // The four slots must have been filled by the five-argument constructor in this order.
        MediaSessionImpl session = (MediaSessionImpl) this.first;
        ControllerInfo info = (ControllerInfo) this.second;
        PlayerController controller = (PlayerController) this.third;
        PendingUpdate update = (PendingUpdate) this.fourth;
        // The controller leaves the session's pending set before anything else, whatever the
        // result.
        session.pendingControllers.remove(info);
        // The update goes out only when the result is a CommandResult with code 0 and the
        // controller is still live; any other value, including null, skips it.
        if (value instanceof CommandResult && ((CommandResult) value).code == 0 && !controller.isReleased()) {
            update.deliver();
        }
        // Released even when it was never delivered, so no path keeps it.
        BundleFactory.release(update);
    }
}
