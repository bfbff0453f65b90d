/*
 * GIF drawables use this to wrap a frame loader, while the INSTANCE singleton, with no loader and
 * kind -1, carries only the modified flag.
 */
package unnamed;

/**
 * The state of a GIF drawable: the frame loader it draws from. INSTANCE, the config loaders'
 * state, records whether a config load changed the rules, hosts or ads that requests go by.
 */
public final class LoaderState extends AnimatedDrawable.State {

    public static final LoaderState INSTANCE = new LoaderState(null, -1);

    public final int kind;
    /**
     * Volatile, so a change flagged on one thread is seen by readers on others.
     */
    public volatile boolean modified;

    public LoaderState(GifFrameLoader loader, int kind) {
        super(loader);
        this.kind = kind;
    }
}
