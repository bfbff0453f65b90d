package unnamed;

/** One listener call (see DispatchAction); the same thing as EventAction. */
public interface ListenerAction extends EventAction {
}
