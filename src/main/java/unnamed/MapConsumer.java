/*
 * Copies the saved keep, boot and pass choices onto each live passed in, matching by name through
 * the map. A live with no saved entry is left unchanged.
 */
package unnamed;

import com.tornerix.android.tv.bean.Live;

import java.util.Map;
import java.util.function.Consumer;

/** Kind 0: gives each live of a loaded config the choices saved under its name (map: name to saved live). */
public final class MapConsumer implements Consumer<Object> {
    public final Map map;
    public final int kind;

    public MapConsumer(Map map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        // Only Live items may be passed here; kind is never read.
        Live live = (Live) item;
        Live saved = (Live) map.get(live.getName());
        if (saved == null) return;
        live.setKeep(saved.getKeep());
        live.setBoot(saved.isBoot());
        live.setPass(saved.isPass());
    }
}
