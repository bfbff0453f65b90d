/*
 * An ArrayList of parsed array elements, with a short-named method that streams them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.stream.Stream;

/**
 * A parsed JSON array of a YouTube response (YoutubeJsonObject.a).
 */
public final class JsonArrayList extends ArrayList<Object> {

    // The elements as a stream.
    public Stream<Object> c() {
        return stream();
    }
}
