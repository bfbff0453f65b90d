/*
 * Being a plain Exception, it must be declared or caught wherever it is thrown.
 */
package unnamed;

/** A checked exception with a detail message. */
public class CheckedException extends Exception {
    public CheckedException(String message) {
        super(message);
    }
}
