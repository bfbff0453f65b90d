package unnamed;

/**
 * The state of a GIF drawable: the frame loader it draws from.
 */
public final class LoaderState extends AnimatedDrawable.State {
    public final int kind;

    public LoaderState(GifFrameLoader loader, int kind) {
        super(loader);
        this.kind = kind;
    }
}
