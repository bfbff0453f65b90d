/*
 * Handles the HTTP answer to a hot-word or suggestion request on OkHttp's callback thread. It
 * forwards the raw body text, unchanged, to a SearchWordsRunnable posted through App.post, which
 * carries the activity, the hot flag and the screen kind.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tornerix.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Receives the hot words (hot) or the suggestions for a keyword and hands the answer to the
 * search screen on the main thread. Kind 0 serves the classic search screen, kind 1 the V2 one.
 */
public final class ActivityRef implements Callback {

    public final Activity activity;
    public final boolean hot;
    public final int kind;

    public ActivityRef(Activity activity, boolean hot, int kind) {
        this.activity = activity;
        this.hot = hot;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // The words already shown stay.
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // try-with-resources closes the body on every path, including the early return and a
        // failing read.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) return;
            // Reads the whole body as one string; an IOException here leaves onResponse and
            // nothing is posted.
            String text = body.string();
            // SearchWordsRunnable fills the classic screen's list with kind 1, the V2 screen's with 2.
            App.post(new SearchWordsRunnable(this, text, hot, kind + 1));
        }
    }
}
