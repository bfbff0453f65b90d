package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one kind of config (VOD sites, live, wallpaper) off the main thread, then tells the
 * callback on the main thread and the app through notifyChanged.
 */
public abstract class ConfigLoader {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public Config config;
    public boolean sameUrl;

    public abstract Config defaultConfig();

    // The tag of this loader's requests.
    public abstract String getTag();

    public abstract boolean isLoaded();

    public abstract void load(Config config) throws Exception;

    public abstract void notifyChanged();

    public Config getConfig() {
        if (config == null) config = defaultConfig();
        return config;
    }

    public void load(TaskCallback callback) {
        Config config = getConfig();
        App.post(callback::onStart);
        executor.execute(() -> {
            try {
                if (config.isEmpty()) throw new Exception();
                load(config);
                App.post(() -> {
                    notifyChanged();
                    callback.onSuccess();
                });
            } catch (Throwable e) {
                String message = e.getMessage() == null ? "" : e.getMessage();
                App.post(() -> callback.onError(message));
            }
        });
    }
}
