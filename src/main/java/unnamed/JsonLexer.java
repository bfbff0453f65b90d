/*
 * Reads the whole input into one array at construction and then gives the parser one character at
 * a time, counting lines as it goes. The literal and unquoted-token helpers assume the parser has
 * already read the token's first character. Errors carry the line and a column taken either from
 * the token start or from the current position.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * The character side of the JSON reader (DanmakuPanel.readJsonToken): the whole input sits in
 * buffer, position is the next character to read and limit the end. builder collects the text of
 * the current string, number or unquoted token; isFloat tells whether the number read was
 * fractional. Line and column are tracked for error messages.
 */
public final class JsonLexer {
    /**
     * The characters after the first one of each literal; the parser has already read the t, n or
     * f.
     */
    public static final char[] TRUE_CHARS = {'r', 'u', 'e'};
    public static final char[] NULL_CHARS = {'u', 'l', 'l'};
    public static final char[] FALSE_CHARS = {'a', 'l', 's', 'e'};

    public final StringBuilder builder = new StringBuilder();
    public final char[] buffer;
    public int position;
    public int limit;
    public boolean isFloat;
    // For error positions: the column where the current token starts, characters dropped before
    // the buffer (none, as all input is kept), the buffer's own offset and where the current line
    // starts.
    public int tokenStart;
    public int charsConsumed;
    public int bufferStart;
    public int lineStart;
    public int line = 1;
    public int tokenEnd;

    public JsonLexer(Reader reader) throws JsonParseException {
        StringBuilder all = new StringBuilder();
        char[] chunk = new char[4096];
        try {
            int read;
            // Drains the reader in 4096-char chunks until it reports the end, so the input must
            // fit in memory.
            while ((read = reader.read(chunk)) != -1) {
                all.append(chunk, 0, read);
            }
        } catch (IOException e) {
            throw new JsonParseException("IOException", e, 1, 0);
        }
        // Copies the text into an array of exactly its length, so limit equals the input length.
        this.buffer = new char[all.length()];
        all.getChars(0, all.length(), this.buffer, 0);
        this.limit = this.buffer.length;
    }

    public static boolean isWhitespace(int c) {
        return c == ' ' || c == '\n' || c == '\r' || c == '\t';
    }

    // The next character, or -1 at the end of input.
    public int read() {
        if (position >= limit) {
            // Moving position past limit marks that the end was read; further reads still give -1,
            // and ensureAvailable clamps the negative remainder to 0.
            position = limit + 1;
            return -1;
        }
        char c = buffer[position++];
        // A newline starts the next line at the character after it, and error columns count from
        // there.
        if (c == '\n') {
            line++;
            lineStart = position;
        }
        return c;
    }

    // How many characters, up to wanted, can be read from position on.
    public int ensureAvailable(int wanted) {
        // With 3 characters left, asking for 5 gives 3; at or past the end it gives 0.
        return Math.max(0, Math.min(wanted, limit - position));
    }

    // The next character; the caller made sure it is available.
    public char nextChar() {
        // Unlike read, there is no end check and no line counting, so a newline read here does not
        // advance line.
        return buffer[position++];
    }

    public void endToken() {
        tokenEnd = position;
    }

    // Reads the rest of true, null or false; the literal must end at a non-letter.
    public void expectLiteral(char first, char[] rest) throws JsonParseException {
        // A literal cut off at the end makes read return -1, which matches no expected character,
        // so it fails here too.
        for (char expected : rest) {
            int c = read();
            if (c != expected) {
                throw error(null, "Unexpected character in literal after '" + first + "'", true);
            }
        }
        // Looks at the next character without consuming it: "nullx" and "true1" are rejected,
        // while in "true," the comma is left for the parser.
        if (position < limit && Character.isLetterOrDigit(buffer[position])) {
            throw error(null, "Unexpected character after literal starting with '" + first + "'", true);
        }
    }

    // Reads an unquoted token up to (and through) the next separator or whitespace.
    public void readUnquoted() {
        // Clears the shared builder so it holds only this token's text.
        builder.setLength(0);
        while (true) {
            int c = read();
            // The stopping character is consumed too, so the caller will not read that separator
            // again.
            if (c == -1 || isWhitespace(c) || c == ',' || c == ':' || c == '{' || c == '}' || c == '[' || c == ']') {
                return;
            }
            builder.append((char) c);
        }
    }

    public JsonParseException error(Throwable cause, String message, boolean atToken) {
        // Token errors use tokenStart; others count from the line start, so with charsConsumed and
        // bufferStart at 0, position 25 on a line starting at 20 gives column 5.
        int column = atToken ? tokenStart : charsConsumed + position - bufferStart - lineStart;
        return new JsonParseException(message, cause, line, Math.max(0, column));
    }

    public JsonParseException unexpectedCharacter(char c, String expected, int offset) {
        // A null expected leaves just the character in the message; the error always points at the
        // token start.
        String message = "Unexpected character: " + c + (expected == null ? "" : ", expected " + expected);
        return error(null, message, true);
    }
}
