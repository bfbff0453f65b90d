package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Helpers for the screens' view models: the factory and creation extras an activity or fragment
 * gives its models by default.
 */
public final class ViewHost {

    private ViewHost() {
    }

    public static ViewModelProvider.Factory getFactory(ViewModelStoreOwner owner) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        }
        return new ViewModelProvider.NewInstanceFactory();
    }

    public static CreationExtras getExtras(ViewModelStoreOwner owner) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    public static ViewModelProvider.Factory defaultFactory(ViewModelStoreOwner owner) {
        return getFactory(owner);
    }

    public static CreationExtras defaultExtras(ViewModelStoreOwner owner) {
        return getExtras(owner);
    }

    public static ViewModelProvider.Factory getDefaultFactory(ViewModelStoreOwner owner) {
        return getFactory(owner);
    }

    public static CreationExtras getDefaultExtras(ViewModelStoreOwner owner) {
        return getExtras(owner);
    }

    public static CreationExtras extras(ViewModelStoreOwner owner) {
        return getExtras(owner);
    }

    // The factory that builds a model through its no-argument constructor; the screens' models
    // (BaseViewModel and its kinds) need nothing else.
    public static ViewModelFactory factory(ViewModelStoreOwner owner) {
        return ViewModelFactory.DEFAULT;
    }

    // The danmaku search API the user entered; empty when none is set.
    public static String getDanmakuApi() {
        return Prefs.getString("danmaku_api_url");
    }

    // Whether the player loads danmaku for what it plays.
    public static boolean isDanmakuLoad() {
        return Prefs.getBoolean("danmaku_load", true);
    }

    // The danmaku display settings as stored.
    public static DanmakuConfig defaultConfig() {
        return DanmakuConfig.fromPrefs();
    }

    // Settings that show no danmaku.
    public static DanmakuConfig emptyDanmaku() {
        return DanmakuConfig.EMPTY;
    }

    // The local proxy server's address, "" while it is not up.
    public static String getServerUrl() {
        int port = com.github.catvod.Proxy.getPort();
        return port > 0 ? "http://127.0.0.1:" + port + "/" : "";
    }

    // Relative danmaku addresses are resolved against the VOD config's URL.
    public static String getBaseUrl() {
        return com.tornerix.android.tv.bean.Config.vod().getUrl();
    }
}
