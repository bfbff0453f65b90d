/*
 * Handles a click on one config row of a config dialog, choosing the action by mode. Mode 0 hands
 * the config to the dialog's host fragment and closes the dialog. Any other mode deletes the
 * config, removes its row and closes the dialog once the list is empty.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Config;

public final class ConfigClickListener implements View.OnClickListener {
    public final Config config;
    public final int mode;
    public final ConfigAdapter owner;

    @Override
    public final void onClick(View view) {
        final int mode = this.mode;
        final ConfigAdapter owner = this.owner;
        final Config config = this.config;
        switch(mode) {
            default: {
                final ConfigDialog fragmentVodConfig = (ConfigDialog)owner.dialog;
                ConfigAdapter adapter = fragmentVodConfig.adapter;
                // An index of -1 means the config is no longer listed, so nothing is deleted and
                // size stays -1, which keeps the dialog open; removing the last of one item gives
                // size 0 and dismisses.
                final int index = adapter.items.indexOf(config);
                int size  = -1;
                if (index != -1) {
                    config.delete();
                    adapter.items.remove(index);
                    adapter.notifyItemRemoved(index);
                    size  = adapter.items.size();
                }
                if (size  == 0) {
                    fragmentVodConfig.dismissInternal(false, false);
                    break;
                }
                break;
            }
            case 0: {
                final ConfigDialog fragmentVodConfigAddUrl = (ConfigDialog)owner.dialog;
                // The host is cast to ConfigFragment, so mode 0 only works in a dialog hosted by
                // that fragment type.
                final ConfigFragment fragment= (ConfigFragment)fragmentVodConfigAddUrl.requireHost();
                fragment.setConfig(config);
                fragmentVodConfigAddUrl.dismissInternal(false, false);
            }
        }
    }

    public ConfigClickListener(final ConfigAdapter owner, final Config config, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.config = config;
    }
}
