package unnamed;

/** A dispatcher that runs queued tasks on the thread that drives it (an event loop). */
public abstract class TaskDispatcher extends CoroutineDispatcherBase {
}
