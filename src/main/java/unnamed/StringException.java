/*
 * Exception holding only a message, which is passed straight to BaseException.
 */
package unnamed;

public final class StringException extends BaseException {

    public StringException(String str) {
        super(str);
    }
}
