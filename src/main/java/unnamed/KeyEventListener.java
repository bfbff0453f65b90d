/*
 * One callback, which passes on the Config the user chose.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;

/** A home screen, told when the user picks another VOD config to load. */
public interface KeyEventListener {

    void onConfigChanged(Config config);
}
