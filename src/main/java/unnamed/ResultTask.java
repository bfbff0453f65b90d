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
}
