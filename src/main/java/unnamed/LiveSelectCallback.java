/*
 * Meant to run on every live: afterwards only the loader's current live is selected.
 */
package unnamed;

import com.tornerix.android.tv.bean.Live;

import java.util.function.Consumer;

/** Marks only the loader's current live as selected. Made with kind 12 (the only kind). */
public final class LiveSelectCallback implements Consumer<Live> {
    public final LiveConfigLoader loader;
    public final int kind;

    public LiveSelectCallback(LiveConfigLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void accept(Live live) {
        // The comparison is by identity, so an equal but distinct Live object is marked
        // unselected; kind is not read here.
        live.setSelected(live == loader.live);
    }
}
