package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A coroutine dispatcher under its short name: it runs blocks of work on its threads. */
public abstract class gb0 {
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
