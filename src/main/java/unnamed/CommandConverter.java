/*
 * Wraps either a session command or a player command code, so callers can test support and
 * availability without knowing which form they hold. fromCustomCommand picks the form from the
 * command's extras. isSupported checks that one form is set, and isAvailable checks it against the
 * allowed command sets.
 */
package unnamed;

import android.os.Bundle;

/**
 * A command button, or a predefined custom command turned into a player command: the session
 * command it sends (command and sessionCommand name the same one), or the player command code
 * with its argument (-1 when none).
 */
public final class CommandConverter {
    public final CustomCommand command;
    public final CustomCommand sessionCommand;
    public final int playerCommand;
    public final Object argument;

    public CommandConverter(CustomCommand command, int playerCommand, Object argument) {
        this.command = command;
        // sessionCommand always mirrors command, so both are null together in the player-command
        // form.
        this.sessionCommand = command;
        this.playerCommand = playerCommand;
        this.argument = argument;
    }

    public boolean isSupported() {
        return sessionCommand != null || playerCommand != -1;
    }

    // Custom commands are kept as session commands; a bundle of a predefined command carries its
    // player command code under "playerCommand".
    public static CommandConverter fromCustomCommand(CustomCommand customCommand) {
        Bundle extras = customCommand.extras;
        // When the extras hold the key, the result takes the player-command form with a null
        // command, and its argument comes from the "argument" extra, which may be absent. Without
        // the key, the command is kept and the code is -1.
        if (extras != null && extras.containsKey("playerCommand")) {
            return new CommandConverter(null, extras.getInt("playerCommand"), extras.get("argument"));
        }
        return new CommandConverter(customCommand, -1, null);
    }

    // Available when its session command is allowed or its player command is available.
    public boolean isAvailable(SessionCommands sessionCommands, PlayerCommands playerCommands) {
        if (command != null) {
            return sessionCommands.commands.contains(command);
        }
        // A player code of -1 is never available, whatever the player command set contains.
        return playerCommand != -1 && playerCommands.contains(playerCommand);
    }
}
