package unnamed;

/**
 * The extractor a plain extractor factory hands out. It keeps where reading is to restart and
 * refuses to seek once released.
 */
public class StreamExtractor implements Extractor {
    public long position;
    public long timeUs;
    public boolean released;

    public StreamExtractor() {
    }

    @Override
    public void seek(long position, long timeUs) {
        if (this.released) {
            throw new IllegalStateException("Extractor released");
        }
        this.position = position;
        this.timeUs = timeUs;
    }

    @Override
    public void release() {
        this.released = true;
    }
}
