/*
 * A stream mapping chosen by kind; every kind other than 3 cleans the text.
 */
package unnamed;

import java.util.function.Function;

/**
 * String mappings used in streams, by kind: 3 trims; 4 drops bracketed parts and punctuation
 * around a title part (TextUtil.clean).
 */
public final class MultiFunction implements Function<Object, Object> {

    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // A null input becomes an empty string, so both kinds return a string, never null.
        String text = value == null ? "" : value.toString();
        if (kind == 3) return text.trim();
        return TextUtil.clean(text);
    }
}
