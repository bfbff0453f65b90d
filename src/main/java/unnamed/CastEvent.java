/*
 * Both references are final, set once and handed to subscribers unchanged; null is not rejected.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;

/**
 * Posted on the EventBus when a phone casts one of its history entries to this device: the config
 * the entry belongs to and the entry to play.
 */
public final class CastEvent {

    public final Config config;
    public final History history;

    public CastEvent(Config config, History history) {
        this.config = config;
        this.history = history;
    }
}
