/*
 * Builds strings from parts and makes the error thrown for an index past a list's end.
 */
package unnamed;

import java.util.List;

/**
 * String building helpers.
 */
public final class ImageUrlBuilder {
    private final StringBuilder text;

    private ImageUrlBuilder(String start) {
        // A null start begins with empty text.
        this.text = new StringBuilder(start == null ? "" : start);
    }

    public static ImageUrlBuilder of(String start) {
        return new ImageUrlBuilder(start);
    }

    public ImageUrlBuilder append(String part) {
        // Returns this so that appends can be chained; the one builder collects every part.
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }

    // The parts one after another.
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null part is appended as the text "null", as StringBuilder does.
        for (String part : parts) builder.append(part);
        return builder.toString();
    }

    // The error for reading index of list, which is past its end.
    public static IndexOutOfBoundsException outOfBounds(int index, List list) {
        // The message reads, for example, "Index: 5, Size: 3".
        return new IndexOutOfBoundsException("Index: " + index + ", Size: " + list.size());
    }
}
