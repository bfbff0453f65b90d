package unnamed;

import com.google.common.util.concurrent.FutureCallback;

public final class ResultTask implements FutureCallback {
    public Object target;
    public Object service;
    public boolean primaryFlag;
    public boolean secondaryFlag;

    @Override
    public void onSuccess(Object value) {
        // The value must be a Reply, and the service must be a SessionHolder, or the casts throw.
        Reply reply = (Reply) value;
        final Session controller = ((SessionHolder) service).session;
        ControllerInfo target2 = (ControllerInfo) target;
        ResultRunnable runnable = new ResultRunnable(this, reply, primaryFlag, secondaryFlag, target2);

        // Fails fast with a NullPointerException when the holder has no session, before anything
        // runs.
        controller.getClass();
        runnable.run();
    }

    @Override
    public void onFailure(Throwable e) {}

    // As a background task's holder: the result its future delivers.
    public TaskResult result;

    public void setResult(TaskResult result) {
        this.result = result;
    }

    // As the work of a PendingResult: the result it fills and what computes the value.
    public PendingResult owner;
    public Object work;

    public ResultTask() {
    }

    public ResultTask(PendingResult owner, Object work) {
        this.owner = owner;
        this.work = work;
    }

    /**
     * Computes the value and puts it into result: a future value is followed until it is done, a
     * Runnable gives null, and whatever the work throws fails the result.
     */
    public void runFor(PendingResult result) {
        try {
            Object value;
            if (this.work instanceof java.util.concurrent.Callable) {
                value = ((java.util.concurrent.Callable) this.work).call();
            } else {
                ((Runnable) this.work).run();
                value = null;
            }
            if (value instanceof com.google.common.util.concurrent.ListenableFuture) {
                result.setFuture((com.google.common.util.concurrent.ListenableFuture) value);
            } else {
                result.set(value);
            }
        } catch (Throwable e) {
            result.setException(e);
        }
    }
}
