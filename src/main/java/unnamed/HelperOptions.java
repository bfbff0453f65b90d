package unnamed;

/** Options a context-bound helper is made with. */
public final class HelperOptions {
}
