/*
 * Wraps another ControllerRequestHandler, held as an Object, and forwards each request to it; kind
 * then decides what the caller gets back.
 */
package unnamed;

/**
 * A controller request handler as a session task: kind 1 answers with the handler's own result,
 * kind 0 runs the handler and answers success at once.
 */
public final class SessionResultTask implements ControllerRequestHandler {
    public final Object target;
    public final int kind;

    public SessionResultTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object handle(PlayerController controller, ControllerInfo info, int sequence) {
        // The wrapped handler runs first whatever the kind; any kind but 1 discards its result and
        // returns an already completed success with code 0.
        Object result = ((ControllerRequestHandler) target).handle(controller, info, sequence);
        return kind == 1 ? result : Settings2.immediateResult(new ErrorResult(0));
    }
}
