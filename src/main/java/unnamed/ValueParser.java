/*
 * Hands the reader to PathParser.INSTANCE inside JsonReader.read and returns the point it yields.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.PathParser;

/** Reads a keyframe's point value, as Lottie's PathParser does. */
public abstract class ValueParser {

    // A point given as an array or an object of x and y, times scale.
    public static PointF parse(JsonReader reader, float scale) {
        return reader.read(r -> PathParser.INSTANCE.parse(r, scale));
    }
}
