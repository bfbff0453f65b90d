/*
 * Packs four-character codes into ints with the first character in the low byte, so they compare
 * directly with FOURCCs read from an ASF file.
 */
package unnamed;

/**
 * The video FOURCCs the ASF reader accepts, as read from the file (first character in the low byte).
 */
public final class AsfCodecs {
    public static final int VIDEO_FOURCC_1 = fourcc("WMV1");
    public static final int VIDEO_FOURCC_2 = fourcc("WMV2");
    public static final int VIDEO_FOURCC_3 = fourcc("WMV3");
    public static final int VIDEO_FOURCC_4 = fourcc("WVC1");
    public static final int VIDEO_FOURCC_5 = fourcc("WMVA");
    public static final int VIDEO_FOURCC_6 = fourcc("MP43");
    public static final int VIDEO_FOURCC_7 = fourcc("MP4S");

    private AsfCodecs() {
    }

    public static int fourcc(String code) {
        // Each char is shifted into its own byte, first character lowest: for "WMV1", 'W' sits in
        // bits 0 to 7 and '1' in bits 24 to 31.
        return code.charAt(0) | (code.charAt(1) << 8) | (code.charAt(2) << 16) | (code.charAt(3) << 24);
    }
}
