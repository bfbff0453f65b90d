/*
 * Single-method target to which ConfigCallback.setConfig forwards a non-null picked config.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;

/** The screen a config dialog belongs to: it takes the config the user picked and loads it. */
public interface ConfigFragment {
    void setConfig(Config config);
}
