package unnamed;

/**
 * Reads one container format into tracks. Seeking restarts reading at a byte position for a time;
 * release frees what the extractor holds.
 */
public interface Extractor {

    void seek(long position, long timeUs);

    void release();
}
