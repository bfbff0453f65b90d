/*
 * A single static call into the AndroidX compat inflater. The parser must already stand on the
 * selector start tag, and parse errors come out as IOException or XmlPullParserException.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Inflates a color state list from a selector tag the parser stands on. */
public final class ColorStateListInflater {
    /**
     * The private constructor allows static use only.
     */
    private ColorStateListInflater() {
    }

    public static ColorStateList inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        return ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
    }
}
