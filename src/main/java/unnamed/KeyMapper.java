/*
 * Maps an item to its name as a Function. apply casts every item to Live, so the caller must pass
 * only lives or the cast throws ClassCastException.
 */
package unnamed;

import com.tornerix.android.tv.bean.Live;

import java.util.function.Function;

/** The key an item is mapped by: kind 13 a live's name, under which its saved choices are kept. */
public final class KeyMapper implements Function<Object, Object> {
    public final int kind;

    public KeyMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        return ((Live) item).getName();
    }
}
