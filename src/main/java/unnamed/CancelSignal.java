package unnamed;

/**
 * Tells work that it should stop; a listener set before or after cancel hears it once.
 */
public final class CancelSignal {
    private boolean canceled;
    private Runnable listener;

    public void cancel() {
        Runnable toRun;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            toRun = this.listener;
        }
        if (toRun != null) {
            toRun.run();
        }
    }

    public synchronized boolean isCanceled() {
        return this.canceled;
    }

    public void setOnCancelListener(Runnable listener) {
        boolean runNow;
        synchronized (this) {
            this.listener = listener;
            runNow = this.canceled && listener != null;
        }
        if (runNow) {
            listener.run();
        }
    }
}
