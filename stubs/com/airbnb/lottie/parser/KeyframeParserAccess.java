package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Access to Lottie's package-private keyframe parsers (KeyframeParser, KeyframesParser and their
 * ValueParser), for the app's copy of Lottie's position parser (AnimatablePositionParser).
 */
public final class KeyframeParserAccess {

    private KeyframeParserAccess() {
    }

    public static <T> Keyframe<T> parse(JsonReader reader, LottieComposition composition, float scale,
            BiFunction<JsonReader, Float, T> valueParser, boolean animated, boolean multiDimensional)
            throws IOException {
        return KeyframeParser.parse(reader, composition, scale, valueParser::apply, animated, multiDimensional);
    }

    public static void setEndFrames(List keyframes) {
        KeyframesParser.setEndFrames(keyframes);
    }
}
