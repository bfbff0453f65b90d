/*
 * Static string helpers for keys, logging and hashing. indexMessage and failIndex are used in that
 * order: the first builds the message up to the size, and the second appends the size and throws.
 */
package unnamed;

import android.util.Log;

/**
 * Small string helpers: joined keys, log messages built in pieces, and a hash step.
 */
public final class Strings {

    private Strings() {
    }

    // A key joined from its parts, e.g. key(url, "@favorites").
    public static String key(String first, String second) {
        return first + second;
    }

    public static void log(String message) {
        Log.w("Media", message);
    }

    // One step of a field-by-field hash: adds the value's hash, then multiplies.
    public static int mixHash(int hash, int multiplier, String value) {
        // Example: hash 1, multiplier 31 and value "a" (hashCode 97) give (97 + 1) * 31 = 3038.
        // int overflow wraps silently, and a null value throws NullPointerException.
        return (value.hashCode() + hash) * multiplier;
    }

    // "Index:" + index + ", Size:", left open for the size.
    public static StringBuilder indexMessage(int index, String prefix, String middle) {
        return new StringBuilder(prefix).append(index).append(middle);
    }

    // Fails with the message that indexMessage started, the size appended.
    public static void failIndex(StringBuilder message, int size) {
        // This never returns normally, and the append changes the builder that was passed in.
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }

    // prefix + first + middle + second + suffix.
    public static String concat(String prefix, int first, int second, String middle, String suffix) {
        // The output order differs from the parameter order: first comes before middle, and second
        // comes after it.
        return prefix + first + middle + second + suffix;
    }

    // A builder started with prefix + value + suffix, for further appends.
    public static StringBuilder builder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
