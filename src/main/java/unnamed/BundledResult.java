/*
 * Holds four fields with one Bundle key each; the result_ prefix keeps the keys apart from
 * BundledRecord's, so both can share one Bundle.
 */
package unnamed;

/**
 * A result that travels in a Bundle, one key per field.
 */
public final class BundledResult {
    public static final String KEY_CODE = "result_code";
    public static final String KEY_TIME = "result_time";
    public static final String KEY_TEXT = "result_text";
    public static final String KEY_ENABLED = "result_enabled";

    /**
     * Fields are final, so a result is fixed once built.
     */
    public final int code;
    public final long time;
    public final String text;
    public final boolean enabled;

    public BundledResult(int code, long time, String text, boolean enabled) {
        this.code = code;
        this.time = time;
        this.text = text;
        this.enabled = enabled;
    }
}
