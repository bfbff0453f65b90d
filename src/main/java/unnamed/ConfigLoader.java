/*
 * Template for config loaders. Subclasses supply the default config, the parsing in load(Config),
 * and notifyChanged. load(TaskCallback) posts onStart to the main thread and runs load(Config) on
 * a shared pool. It then posts either notifyChanged followed by onSuccess, or onError with the
 * exception's message. reload runs the same parse on the caller's thread and lets exceptions reach
 * the caller.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads one kind of config (VOD sites, live, wallpaper) off the main thread, then tells the
 * callback on the main thread and the app through notifyChanged.
 */
public abstract class ConfigLoader {

    /**
     * Shared by all loaders. A cached pool starts threads as needed, so loads of different kinds
     * need not wait for each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public Config config;
    // Whether the config is the VOD config's own (the wallpaper or lives it names).
    public boolean sameUrl;
    // The config's proxy rules and host mappings ("host=address"); nothing applies them yet.
    public List proxy = new ArrayList();
    public List<String> hosts = new ArrayList<>();

    public abstract Config defaultConfig();

    // The tag of this loader's requests.
    public abstract String getTag();

    public abstract boolean isLoaded();

    public abstract void load(Config config) throws Exception;

    public abstract void notifyChanged();

    public Config getConfig() {
        // The default is fetched once and then kept, so later calls return the same object until
        // config is replaced.
        if (config == null) config = defaultConfig();
        return config;
    }

    public void load(TaskCallback callback) {
        // The config is captured before the task starts, so reassigning the field later does not
        // change this load.
        Config config = getConfig();
        App.post(callback::onStart);
        executor.execute(() -> {
            try {
                // An empty config fails like any other error. Its exception has no message, so
                // onError receives an empty message.
                if (config.isEmpty()) throw new Exception();
                load(config);
                App.post(() -> {
                    // notifyChanged runs before onSuccess, so the callback sees the app already
                    // updated.
                    notifyChanged();
                    callback.onSuccess();
                });
            } catch (Throwable e) {
                String message = e.getMessage() == null ? "" : e.getMessage();
                App.post(() -> callback.onError(message));
            }
        });
    }

    // Loads the current config on the calling thread.
    public void reload() throws Exception {
        load(getConfig());
    }

    // The value under key in the config's JSON, or null.
    public JsonElement getElement(JsonObject root, String key) {
        return root.get(key);
    }

    public void setProxy(List proxy) {
        this.proxy = proxy;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }
}
