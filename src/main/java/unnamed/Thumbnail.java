/*
 * An immutable picture record. The constructor takes height before width, so calls pass (url,
 * height, width, level).
 */
package unnamed;

/**
 * A picture at an address with its size; level ranks the resolution: 1 high (720 px and up),
 * 2 medium, 3 low, 4 unknown.
 */
public final class Thumbnail {
    public final String url;
    public final int height;
    public final int width;
    public final int level;

    public Thumbnail(String url, int height, int width, int level) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.level = level;
    }
}
