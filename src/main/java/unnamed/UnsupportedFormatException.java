/*
 * A checked exception whose message is the given text, a space and the input format, e.g.
 * "Unhandled input format: " followed by the format for the one-argument form.
 */
package unnamed;

/** 不支持的输入格式异常。 */
public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(String str, InputFormat inputFormat) {
        super(str + " " + inputFormat);
    }

    public UnsupportedFormatException(InputFormat inputFormat) {
        this("Unhandled input format:", inputFormat);
    }
}
