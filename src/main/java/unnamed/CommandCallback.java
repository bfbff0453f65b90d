/*
 * Answers a controller's request at once with a code from the converter: 0 when isSupported holds,
 * -6 otherwise, without running any player action.
 */
package unnamed;

/** Answers a predefined custom command: success when the session can run it, else not supported (-6). */
public final class CommandCallback implements ControllerRequestHandler {
    public final CommandConverter command;

    public CommandCallback(CommandConverter command) {
        this.command = command;
    }

    @Override
    public Object handle(PlayerController controller, ControllerInfo info, int sequence) {
        return Settings2.immediateResult(new ErrorResult(command.isSupported() ? 0 : -6));
    }
}
