/*
 * Parses one keyframe with Lottie's parser and copies the result into a KeyframeValue for the
 * composition. valueParser reads Lottie's value reader once it is wrapped in this package's
 * JsonReader, and gets the scale Lottie hands it.
 */
package unnamed;

import com.airbnb.lottie.parser.KeyframeParserAccess;

/** Reads one keyframe, through Lottie's own keyframe parser. */
public abstract class KeyframeFactory {

    // valueParser reads the keyframe's values; animated: the keyframe is an object with frames and
    // easing, else a plain value; multiDimensional: x and y ease apart.
    public static KeyframeValue parse(JsonReader reader, ErrorLogger composition, float scale,
            ByteArrayPool valueParser, boolean animated, boolean multiDimensional) {
        return new KeyframeValue(composition, reader.read(r -> KeyframeParserAccess.parse(r, composition, scale,
                (valueReader, valueScale) -> valueParser.parse(new JsonReader(valueReader), valueScale),
                animated, multiDimensional)));
    }
}
