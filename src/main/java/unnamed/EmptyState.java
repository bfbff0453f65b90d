/*
 * One shared instance, reachable only through INSTANCE because the constructor is private.
 */
package unnamed;

/**
 * The shared store of a registry that holds nothing.
 */
public final class EmptyState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
    }
}
