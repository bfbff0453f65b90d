package unnamed;

/** The default dispatcher under its short name: a is the shared pool (DefaultDispatcher). */
public final class hf0 {
    public static final CoroutineDispatcherBase a = DefaultDispatcher.INSTANCE;

    private hf0() {
    }
}
