/*
 * Runnable carrying a LogServer and a kind code; run acts only for the kind it knows.
 */
package unnamed;

/**
 * Work on a shared service, off the main thread. Kind 29 stops the debug log service as the app
 * closes.
 */
public final class StateTask implements Runnable {

    public final LogServer state;
    public final int kind;

    public StateTask(LogServer state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 29 leaves the server untouched.
        if (kind == 29) state.stop();
    }
}
