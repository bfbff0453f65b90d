/*
 * Routes a TaskCallback's events to a screen chosen by the kind code given at construction. Kind 1
 * drives HomeActivityV2's progress, navigation and config retry, kind 2 re-initializes or notifies
 * a LiveActivity, and kind 0 turns an OkHttp response into a danmaku search result. The target is
 * kept as a plain Object and cast per kind, so kind and target type must match or the cast throws.
 * Events for a kind with no case are ignored.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tvy.R;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public final class ActivityTask extends TaskCallback {
    public final int kind;
    public final Object target;

    public ActivityTask(Object t, int k) {
        super(7);
        kind = k;
        target = t;
    }

    @Override
    public void onError(String msg) {
        switch (kind) {
            case 1: handleLoadError((HomeActivityV2) target, msg); break;
            case 2: { // LiveActivity
                Notify.show(msg);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        if (kind == 1) {
            ProgressLayout p = ((HomeActivityV2) target).progressLayout;
            p.setState(2);
        }
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 1: {
                HomeActivityV2 a = (HomeActivityV2) target;
                // A finishing or destroyed activity is skipped so no views of a dead screen are
                // touched.
                if (a.isFinishing() || a.isDestroyed()) return;
                HomeActivityV2.populateNav(a);
                // Removing before posting keeps at most one pending refresh, run 50 ms later, even
                // when successes arrive back to back.
                App.removeCallbacks(a.refreshRunnable);
                App.post(a.refreshRunnable, 50);
                break;
            }
            case 2: { // LiveActivity
                LiveActivity a = (LiveActivity) target;
                a.init();
                break;
            }
        }
    }

    private void handleLoadError(HomeActivityV2 a, String msg) {
        if (a.isFinishing() || a.isDestroyed()) return;
        Notify.show(TextUtils.isEmpty(msg)
            ? a.getString(R.string.error_config_get)
            : ImageUrlBuilder.of(msg).append(a.siteReady ? "" : "，即将重试").toString());
        // The retry happens once: siteReady is set true before posting, so a second failure takes
        // the fallback path and its message lacks the retry suffix.
        if (!a.siteReady) {
            Config pendingConfig = a.pendingConfig;
            if (pendingConfig != null) {
                a.siteReady = true;
                App.post(new FocusTask(this, pendingConfig, 28), 2000);
                return;
            }
        }
        a.progressLayout.setState(1);
        HomeActivityV2.populateNav(a);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        switch (kind) {
            case 0: {
                try {
                    List<Danmaku> barrages = DanmakuParser.parse(response.body().string());
                    barrages.forEach(danmaku -> danmaku.setSearch(true));
                    // Only the first parsed entry is delivered; an empty list delivers nothing,
                    // and a read or parse exception ends the call with nothing delivered.
                    barrages.stream().findFirst().ifPresent(new SearchResultCallback((SearchResultHandler) target, 2));
                } catch (Exception e) {}
            }
        }
    }
}
