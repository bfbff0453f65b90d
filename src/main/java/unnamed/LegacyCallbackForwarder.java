/*
 * Gates an action on what the calling controller may do. When a custom command is set, it is
 * checked with the custom command lookup; otherwise the integer command code is checked. The
 * delegate runs only if the check passes.
 */
package unnamed;

import android.os.RemoteException;

/** Runs the delegate only if the controller has the command. */
public final class LegacyCallbackForwarder implements ActionHandler {
    public final PlayerOwner owner;
    public final CustomCommand filter;
    public final int flags;
    public final ActionHandler delegate;

    public LegacyCallbackForwarder(
        PlayerOwner owner,
        CustomCommand command,
        int commandCode,
        ActionHandler delegate) {
        this.owner = owner;
        this.filter = command;
        this.flags = commandCode;
        this.delegate = delegate;
    }

    @Override
    public final void handle(ControllerInfo controller) {
        ControllerRegistry connected = owner.connectedControllers;
        // When filter is non-null, flags is ignored entirely.
        boolean enabled = (filter != null)
            ? connected.isCustomCommandAvailable(controller, filter)
            : connected.isCommandAvailable(controller, flags);
        if (!enabled) return;
        try {
            delegate.handle(controller);
        } catch (RemoteException e) {
            Formatter.logWarning("MediaSessionLegacyStub", "Exception in " + controller, e);
        }
    }
}
