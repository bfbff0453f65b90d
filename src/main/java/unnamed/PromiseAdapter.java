/*
 * onResolve and onReject are made once with this adapter and kinds 0 and 1, so both reach the same
 * future, which completes at most once.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A script promise seen from Java: the future its then/catch callbacks complete.
 */
public final class PromiseAdapter {

    public final int kind;
    public final CompletableFuture<Object> future = new CompletableFuture<>();
    public final JsCallback onResolve = new JsCallback(this, 0);
    public final JsCallback onReject = new JsCallback(this, 1);

    public PromiseAdapter(int kind) {
        this.kind = kind;
    }
}
