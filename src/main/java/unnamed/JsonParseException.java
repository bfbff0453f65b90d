/*
 * Puts the position into the message and keeps the line and column as fields for callers.
 */
package unnamed;

/** Malformed JSON, with the line and column where reading stopped. */
public final class JsonParseException extends JsonException {
    public final int line;
    public final int column;

    public JsonParseException(String message, Throwable cause, int line, int column) {
        super(message + " on line " + line + ", char " + column, cause);
        this.line = line;
        this.column = column;
    }
}
