package unnamed;

/** A task without behaviour of its own, for types that exist only as themselves. */
public abstract class BaseTask {
}
