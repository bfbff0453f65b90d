package unnamed;

/** Options a component is made with; a copy starts with fresh ones. */
public final class Options {
}
