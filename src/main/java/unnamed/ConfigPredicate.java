/*
 * Matches a live whose name equals the config's home value.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Live;

import java.util.function.Predicate;

/** Kind 0: whether a live is the one the config last chose (its home is the live's name). */
public final class ConfigPredicate implements Predicate<Object> {
    public final Config config;
    public final int kind;

    public ConfigPredicate(Config config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        // Items must be Live, or the cast throws. A null home never matches, while a live with a
        // null name throws.
        return ((Live) item).getName().equals(config.getHome());
    }
}
