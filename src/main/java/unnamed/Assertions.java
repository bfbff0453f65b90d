/*
 * Throw helpers that let callers raise a NoSuchElementException, an IllegalArgumentException or an
 * end-of-input error in one call. fail() and throwNoSuchElement throw the same exception.
 * fail(String), illegalArgument and throwIllegalArgumentMessage also throw the same exception as
 * each other.
 */
package unnamed;

import java.io.EOFException;
import java.io.UncheckedIOException;
import java.util.NoSuchElementException;

/** Throw helpers: each member throws the exception its name gives and never returns. */
public final class Assertions {

    /** Thrown by an iterator asked for an element past its end. */
    public static void fail() {
        throw new NoSuchElementException();
    }

    /** Thrown for an argument the caller cannot accept, e.g. a local class as a ViewModel. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * The input ended where more data was required. The EOFException is wrapped because the
     * callers' read methods declare no checked exceptions.
     */
    public static void failEndOfInput() {
        // Callers that need the EOFException itself can take it from the cause of the
        // UncheckedIOException.
        throw new UncheckedIOException(new EOFException());
    }
}
