/*
 * Dispatches config-load events by testing the host's runtime type at each call, so one callback
 * class serves the V2 home screen, a config dialog's host and other screens. onSuccess and onError
 * return early once the home activity is finishing or destroyed. They arrive later, posted back by
 * the loader, and by then the views may be gone.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tvy.R;

/**
 * What a home screen hears from a config load. Kind 1: the home screen's VOD config. On the V2
 * home, start shows the progress, success fills the function row and loads the home site's
 * content, and an error tells the user and retries the pending config once after 2 s
 * (DispatchTask kind 28) before showing the empty screen. Other hosts only hear about errors.
 * A config dialog hands its pick to setConfig, which passes it to the host.
 */
public final class ConfigCallback extends TaskCallback {

    /**
     * Any object; each method acts only on the types it tests for. For hosts other than the home
     * screen, only onError does anything: it shows the message.
     */
    public final Object host;

    public ConfigCallback(Object host, int kind) {
        super(kind);
        this.host = host;
    }

    // The config the user picked in a config dialog: the host switches to it.
    public void setConfig(Config config) {
        // A null config is ignored. KeyEventListener is tested first, so a host implementing both
        // interfaces only gets onConfigChanged.
        if (config != null && host instanceof KeyEventListener) ((KeyEventListener) host).onConfigChanged(config);
        else if (config != null && host instanceof ConfigFragment) ((ConfigFragment) host).setConfig(config);
    }

    @Override
    public void onStart() {
        if (host instanceof HomeActivityV2) ((HomeActivityV2) host).progressLayout.setState(2);
    }

    @Override
    public void onSuccess() {
        if (!(host instanceof HomeActivityV2)) return;
        HomeActivityV2 home = (HomeActivityV2) host;
        if (home.isFinishing() || home.isDestroyed()) return;
        HomeActivityV2.populateNav(home);
        // The refresh loads the home content (viewModel.homeContent); repeated successes leave
        // one refresh pending.
        App.removeCallbacks(home.refreshRunnable);
        // Removing before posting keeps at most one refresh queued, and it runs 50 ms later.
        App.post(home.refreshRunnable, 50L);
    }

    @Override
    public void onError(String msg) {
        if (!(host instanceof HomeActivityV2)) {
            Notify.show(msg);
            return;
        }
        HomeActivityV2 home = (HomeActivityV2) host;
        if (home.isFinishing() || home.isDestroyed()) return;
        // An empty message is replaced by the config error string. Otherwise the message is shown
        // with a suffix appended only while siteReady is still false.
        Notify.show(TextUtils.isEmpty(msg) ? home.getString(R.string.error_config_get) : msg + (home.siteReady ? "" : "，即将重试"));
        // siteReady marks the one retry as used.
        if (!home.siteReady && home.pendingConfig != null) {
            home.siteReady = true;
            // The retry reloads pendingConfig through DispatchTask kind 28 after 2000 ms. Because
            // siteReady is now true, a second error falls through to the empty state below.
            App.post(new DispatchTask(this, home.pendingConfig, 28), 2000L);
            return;
        }
        // Reached after the retry is used, or when there is no pending config. The progress layout
        // goes to state 1, and the nav row is still filled.
        home.progressLayout.setState(1);
        HomeActivityV2.populateNav(home);
    }
}
