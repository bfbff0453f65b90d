package unnamed;

/**
 * Small jobs run after something else finished. Kind 2 is the hot-word list's "list changed"
 * callback, which has nothing left to do.
 */
public final class DrainTask implements Runnable {

    public final int kind;

    public DrainTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 2 (the hot words were replaced) has nothing left to do.
            default:
                break;
        }
    }
}
