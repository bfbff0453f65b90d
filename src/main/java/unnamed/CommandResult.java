/*
 * Immutable result of a command. The one-argument constructor supplies Bundle.EMPTY, so extras is
 * never null on that path.
 */
package unnamed;

import android.os.Bundle;

/**
 * The answer to a command: a code (0 success, negative values are errors) and extras.
 */
public final class CommandResult {
    public final int code;
    public final Bundle extras;

    public CommandResult(int code) {
        this(code, Bundle.EMPTY);
    }

    public CommandResult(int code, Bundle extras) {
        this.code = code;
        this.extras = extras;
    }
}
