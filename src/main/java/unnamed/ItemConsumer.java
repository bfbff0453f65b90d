/*
 * Acts on an item according to a kind fixed at construction.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Consumers without a target, by kind: 5 takes a TMDB-loaded Vod and keeps nothing (the load is
 * run only to fill TmdbCache ahead of the next screen); 6 runs an item that is a pending task.
 */
public final class ItemConsumer implements Consumer {

    public final int kind;

    public ItemConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        // Only kind 6 does anything, and only when the item is a Runnable, which runs on the
        // calling thread; all other kinds and items are ignored.
        if (kind == 6 && item instanceof Runnable) ((Runnable) item).run();
    }
}
