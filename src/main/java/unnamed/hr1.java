package unnamed;

/**
 * A media format of a stream: i is its MIME type.
 */
public final class hr1 {
    public final String i;

    public hr1(String mimeType) {
        this.i = mimeType;
    }
}
