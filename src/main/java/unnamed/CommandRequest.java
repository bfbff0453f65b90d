/*
 * Immutable pair of a command code and its argument bundle, as a controller sends it to the
 * session.
 */
package unnamed;

import android.os.Bundle;

/**
 * A command a controller sends to the session: its code and arguments.
 */
public final class CommandRequest {
    public final int commandCode;
    public final Bundle args;

    public CommandRequest(int commandCode, Bundle args) {
        this.commandCode = commandCode;
        this.args = args;
    }
}
