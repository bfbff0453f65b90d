/*
 * Wraps Lottie's moshi-style reader so callers get int token codes and unchecked errors. Every
 * operation goes through read, which runs one step on the wrapped reader and turns an IOException
 * into an UncheckedIOException. Name matching caches one Options per key list, and that cache is
 * shared by all readers.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A JSON reader under its own token codes, for the app's copies of Lottie's parsers: peek() answers
 * the token's place in Lottie's JsonReader.Token plus one (1 begin array, 2 end array, 3 begin object,
 * 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of document), and selectName
 * takes a key list made by Loader.of. It reads through Lottie's own reader; read errors come out
 * unchecked.
 */
public class JsonReader {

    /**
     * One operation on the wrapped reader; the IOException it may throw is converted by read.
     */
    public interface Step<T> {
        T run(com.airbnb.lottie.parser.moshi.JsonReader reader) throws IOException;
    }

    /**
     * Reuses the Options made for a Loader, so its names are encoded only once; the map can be
     * used from several threads.
     */
    private static final Map<Loader, Options> OPTIONS = new ConcurrentHashMap<>();

    public final com.airbnb.lottie.parser.moshi.JsonReader reader;

    public JsonReader(com.airbnb.lottie.parser.moshi.JsonReader reader) {
        this.reader = reader;
    }

    public <T> T read(Step<T> step) {
        try {
            return step.run(this.reader);
        } catch (IOException e) {
            // The IOException stays attached as the cause.
            throw new UncheckedIOException(e);
        }
    }

    public int peek() {
        // Adds one to the enum ordinal, so BEGIN_ARRAY, at ordinal 0, comes out as 1, and 0 is
        // never returned.
        return read(r -> r.peek().ordinal() + 1);
    }

    public boolean hasNext() {
        return read(r -> r.hasNext());
    }

    public void beginArray() {
        read(r -> { r.beginArray(); return null; });
    }

    public void endArray() {
        read(r -> { r.endArray(); return null; });
    }

    public void beginObject() {
        read(r -> { r.beginObject(); return null; });
    }

    public void endObject() {
        read(r -> { r.endObject(); return null; });
    }

    // The index of the next name in names, or -1 (the name is then still to be read or skipped).
    public int selectName(Loader names) {
        // The first call for a Loader builds Options from its names; later calls with that Loader
        // reuse them.
        Options options = OPTIONS.computeIfAbsent(names, n -> Options.of(n.names));
        return read(r -> r.selectName(options));
    }

    public void skipName() {
        read(r -> { r.skipName(); return null; });
    }

    public void skipValue() {
        read(r -> { r.skipValue(); return null; });
    }
}
