/*
 * Holds four fields with one Bundle key each; the record_ prefix keeps the keys apart from
 * BundledResult's, so both can share one Bundle.
 */
package unnamed;

/**
 * A record that travels in a Bundle, one key per field.
 */
public final class BundledRecord {
    public static final String KEY_CODE = "record_code";
    public static final String KEY_TIME = "record_time";
    public static final String KEY_TEXT = "record_text";
    public static final String KEY_ENABLED = "record_enabled";

    /**
     * Fields are final, so a record is fixed once built.
     */
    public final int code;
    public final long time;
    public final String text;
    public final boolean enabled;

    public BundledRecord(int code, long time, String text, boolean enabled) {
        this.code = code;
        this.time = time;
        this.text = text;
        this.enabled = enabled;
    }
}
