/*
 * fail always throws a NullPointerException that carries the message.
 */
package unnamed;

/** View binding failures: a required view (or the root view) is missing from the layout. */
public final class BindingErrors {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
