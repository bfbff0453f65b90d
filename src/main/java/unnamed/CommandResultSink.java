/*
 * Adapts a settable result to ResultSink: complete sets the value, and cancel cancels without
 * interrupting by passing false.
 */
package unnamed;

/**
 * The result of a command sent by a controller: completed with the command's answer, or cancelled
 * when the command may not run.
 */
public final class CommandResultSink extends SettableResult<Object> implements ResultSink {

    @Override
    public void complete(Object value) {
        set(value);
    }

    @Override
    public void cancel() {
        cancel(false);
    }
}
