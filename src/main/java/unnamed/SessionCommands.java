/*
 * Immutable set of session commands that can be rebuilt from a Bundle. Equality and hash depend
 * only on the set's contents, so two instances holding equal commands compare equal.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

/**
 * Represents a set of allowed commands.
 */
public final class SessionCommands {

  /** The empty {@link SessionCommands}. */
  public static final SessionCommands EMPTY;

  public static final String FIELD_COMMANDS;

  static {
    HashSet set = new HashSet<>();
    EMPTY = new SessionCommands(set);
    String deviceInfo = Util.DEVICE_DEBUG_INFO;
    // The key is "0", since 0 written in base 36 is "0".
    FIELD_COMMANDS = Integer.toString(0, 36);
  }

  public final ImmutableSet commands;

  public SessionCommands(
      HashSet commands) {
    // Copying into an ImmutableSet means later changes to the passed HashSet do not affect this
    // object.
    this.commands = ImmutableSet.copyOf(commands);
  }

  public static SessionCommands fromBundle(Bundle bundle) {
    ArrayList commandBundles = bundle.getParcelableArrayList(FIELD_COMMANDS);
    // A bundle without the list gives the shared EMPTY instance and a warning rather than an
    // error.
    if (commandBundles == null) {
      Formatter.logWarning(
          "SessionCommands",
          "Missing commands. Creating an empty SessionCommands");
      return EMPTY;
    }
    HashSet commands = new HashSet<>();
    for (int i = 0; i < commandBundles.size(); i++) {
      // Commands that compare equal collapse into one entry of the set.
      commands.add(CustomCommand.fromBundle((Bundle) commandBundles.get(i)));
    }
    return new SessionCommands(commands);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SessionCommands)) {
      return false;
    }
    SessionCommands other = (SessionCommands) obj;
    return this.commands.equals(other.commands);
  }

  @Override
  public final int hashCode() {
    // Consistent with equals, since both use only commands.
    return Objects.hash(commands);
  }
}
