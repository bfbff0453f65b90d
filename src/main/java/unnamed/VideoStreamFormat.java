/*
 * Immutable value object carrying one stream's video parameters, stored as given without checks or
 * conversion.
 */
package unnamed;

/**
 * The video format of one ASF stream; fps and bitrate are -1 when the header gives none.
 */
public final class VideoStreamFormat {
    public final int streamId;
    public final int width;
    public final int height;
    public final int fourcc;
    public final int bitCount;
    /**
     * The array is kept as passed, so later changes by the caller show through here.
     */
    public final byte[] codecPrivate;
    /**
     * A value of -1 means the header gave no frame rate. The same holds for bitrate.
     */
    public final float fps;
    public final int bitrate;

    public VideoStreamFormat(int streamId, int width, int height, int fourcc, int bitCount, byte[] codecPrivate, float fps, int bitrate) {
        this.streamId = streamId;
        this.width = width;
        this.height = height;
        this.fourcc = fourcc;
        this.bitCount = bitCount;
        this.codecPrivate = codecPrivate;
        this.fps = fps;
        this.bitrate = bitrate;
    }
}
