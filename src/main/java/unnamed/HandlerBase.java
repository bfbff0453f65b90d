package unnamed;

/** Runs work through an Android handler. */
public abstract class HandlerBase {
}
