/*
 * Two small factories for StringBuilder: one filled from parts, one empty.
 */
package unnamed;

/**
 * StringBuilder helpers.
 */
public final class StringBuilders {

    // A builder holding the parts in order.
    public static StringBuilder of(String... parts) {
        StringBuilder builder = new StringBuilder();
        // Appends in argument order; a null part appends "null", as StringBuilder.append does.
        for (String part : parts) builder.append(part);
        return builder;
    }

    // An empty builder for text built a piece at a time.
    public static StringBuilder borrowBuilder() {
        // A new builder on every call, so callers have nothing to return.
        return new StringBuilder();
    }
}
