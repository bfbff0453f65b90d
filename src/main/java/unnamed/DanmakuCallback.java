/*
 * One class in two shapes: built with a loader, it forwards load results to that loader; built
 * with a kind, it handles a search answer. Each constructor leaves the other shape's fields null,
 * so onSamplesLoaded and onLoadError belong to the loader form, and onResult acts only through the
 * search form's fields.
 */
package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Result;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

/**
 * Tells the owner of a danmaku player (a DanmakuLoader) how its load of a URI ended.
 */
public final class DanmakuCallback {
    public final ParseCallback loader;

    public DanmakuCallback(ParseCallback loader) {
        this.loader = loader;
        // Kind 0 marks the loader form.
        this.kind = 0;
        this.result = null;
        this.onFail = null;
        this.onLoad = null;
    }

    // Kind 2: a danmaku search for the play result; the first danmaku found goes to onLoad, and
    // onFail runs when none was found.
    public final int kind;
    public final Result result;
    public final Runnable onFail;
    public final Consumer onLoad;

    public DanmakuCallback(int kind, Result result, Runnable onFail, Consumer onLoad) {
        this.loader = null;
        this.kind = kind;
        this.result = result;
        this.onFail = onFail;
        this.onLoad = onLoad;
    }

    // The search's answer: the danmaku are kept with the result, and the first is loaded.
    public void onResult(List<Danmaku> list) {
        // A null or empty answer runs onFail if one was given, and keeps nothing.
        if (list == null || list.isEmpty()) {
            if (onFail != null) onFail.run();
            return;
        }
        if (result != null) {
            // Adds only danmaku the result does not already hold, compared by equals, so repeated
            // searches do not add duplicates.
            for (Danmaku danmaku : list) if (!result.getDanmaku().contains(danmaku)) result.getDanmaku().add(danmaku);
        }
        // Only the first danmaku of the answer is loaded, even if the result already held it.
        if (onLoad != null) onLoad.accept(list.get(0));
    }

    // All parts of uri are in; count is the number of danmaku found.
    public void onSamplesLoaded(Uri uri, int count) {
        // The load counts as a success only when at least one danmaku was found.
        loader.onDanmakuResolved(uri, count > 0);
    }

    public void onLoadError(Uri uri, IOException e) {
        // Reports the error and then marks the URI resolved as a failure, so the loader always
        // receives a resolution.
        loader.onDanmakuError(uri, e);
        loader.onDanmakuResolved(uri, false);
    }
}
