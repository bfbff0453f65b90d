package unnamed;

/**
 * A picture at an address with its size; level ranks the resolution: 1 high (720 px and up),
 * 2 medium, 3 low, 4 unknown.
 */
public final class o61 {
    public final String url;
    public final int height;
    public final int width;
    public final int level;

    public o61(String url, int height, int width, int level) {
        this.url = url;
        this.height = height;
        this.width = width;
        this.level = level;
    }
}
