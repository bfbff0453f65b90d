/*
 * Holds an immutable pair of usage and content type; DEFAULT uses usage 1 and content type 0.
 */
package unnamed;

/**
 * The audio attributes playback uses: usage and content type as the platform numbers them.
 */
public final class AudioAttrs {
    public static final AudioAttrs DEFAULT = new AudioAttrs(1, 0);

    public final int usage;
    public final int contentType;

    public AudioAttrs(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }
}
