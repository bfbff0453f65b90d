/*
 * Passes each value it receives on to a LiveValue through post.
 */
package unnamed;

import java.util.function.Consumer;

/** Kind 1: hands a finished task's result to the value a screen observes. */
public final class PostValueCallback implements Consumer<Object> {
    public final LiveValue data;
    public final int kind;

    public PostValueCallback(LiveValue data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Every value goes through post, whatever kind holds.
        data.post(value);
    }
}
