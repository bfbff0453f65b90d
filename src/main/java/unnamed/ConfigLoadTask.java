/*
 * Runnable that starts SiteConfig.load for its config, reporting through a ConfigCallback of kind
 * 1 on the same host.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;

/**
 * Loads a VOD config once it may be read. Kind 3: the home screen's switch to a local (file:)
 * config, run after the storage permission is granted.
 */
public final class ConfigLoadTask implements Runnable {

    public final Object host;
    public final Config config;
    public final int kind;

    public ConfigLoadTask(Object host, Config config, int kind) {
        this.host = host;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A new callback is built on each run, so repeated runs share no callback state.
        SiteConfig.load(config, new ConfigCallback(host, 1));
    }
}
