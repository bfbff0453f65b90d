/*
 * A value type for session commands that round-trips through a Bundle: toBundle writes all three
 * fields, and fromBundle picks the constructor from the stored code. Equality and the hash use
 * only the code and the action, so two custom commands that differ only in extras compare equal.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

/**
 * A command a session accepts: either a predefined one, named by a non-zero code, or a custom one
 * (code 0) named by its action string and carrying extras.
 */
public final class CustomCommand {

    /** The code of every custom command. */
    public static final int COMMAND_CODE_CUSTOM = 0;

    // Bundle keys, in the same base-36 form as SessionCommands.
    private static final String FIELD_COMMAND_CODE = Integer.toString(0, 36);
    /**
     * The keys are the base-36 strings of 0, 1 and 2.
     */
    private static final String FIELD_CUSTOM_ACTION = Integer.toString(1, 36);
    private static final String FIELD_CUSTOM_EXTRAS = Integer.toString(2, 36);

    public final int commandCode;
    public final String customAction;
    public final Bundle extras;

    /** A predefined command; the code must not be the custom code 0. */
    public CustomCommand(int commandCode) {
        if (commandCode == COMMAND_CODE_CUSTOM) {
            throw new IllegalArgumentException("commandCode shouldn't be COMMAND_CODE_CUSTOM");
        }
        this.commandCode = commandCode;
        // Predefined commands carry an empty action and Bundle.EMPTY, so equals and toBundle never
        // see a null.
        this.customAction = "";
        this.extras = Bundle.EMPTY;
    }

    /** A custom command; the extras are copied. */
    public CustomCommand(Bundle extras, String customAction) {
        this.commandCode = COMMAND_CODE_CUSTOM;
        // A null action or null extras throws NullPointerException.
        this.customAction = Objects.requireNonNull(customAction);
        // Copied, so later changes to the caller's bundle do not alter this command's extras.
        this.extras = new Bundle(Objects.requireNonNull(extras));
    }

    public static CustomCommand fromBundle(Bundle bundle) {
        // A missing code reads as 0, so the entry is treated as custom.
        int commandCode = bundle.getInt(FIELD_COMMAND_CODE, COMMAND_CODE_CUSTOM);
        if (commandCode != COMMAND_CODE_CUSTOM) {
            return new CustomCommand(commandCode);
        }
        // A custom entry without an action throws NullPointerException.
        String customAction = Objects.requireNonNull(bundle.getString(FIELD_CUSTOM_ACTION));
        Bundle extras = bundle.getBundle(FIELD_CUSTOM_EXTRAS);
        // Absent extras become Bundle.EMPTY rather than null.
        return new CustomCommand(extras == null ? Bundle.EMPTY : extras, customAction);
    }

    /** Code and action decide equality; extras do not. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomCommand)) {
            return false;
        }
        CustomCommand other = (CustomCommand) obj;
        // For example, two custom "seek" commands with different extras are equal.
        return commandCode == other.commandCode && customAction.equals(other.customAction);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the equals and hashCode
        // contract.
        return Objects.hash(customAction, commandCode);
    }

    /** The command as a bundle, read back by fromBundle. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_COMMAND_CODE, this.commandCode);
        bundle.putString(FIELD_CUSTOM_ACTION, this.customAction);
        // For predefined commands the empty action and extras are written too, but fromBundle
        // ignores them.
        bundle.putBundle(FIELD_CUSTOM_EXTRAS, this.extras);
        return bundle;
    }
}
