/*
 * Holds a stream's MIME type in a single field.
 */
package unnamed;

/**
 * A media format of a stream: i is its MIME type.
 */
public final class StreamMediaFormat {
    public final String i;

    public StreamMediaFormat(String mimeType) {
        this.i = mimeType;
    }
}
