package unnamed;

/** Whether a config load changed the rules, hosts or ads that requests go by. */
public final class LoaderState {

    public static final LoaderState INSTANCE = new LoaderState();

    public volatile boolean modified;
}
