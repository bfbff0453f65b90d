package unnamed;

/** Gives the resource a holder caches. */
public interface ResourceProvider {
}
