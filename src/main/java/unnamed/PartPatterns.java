/*
 * Holds two precompiled regular expressions whose first group is the name; the class cannot be
 * instantiated.
 */
package unnamed;

import java.util.regex.Pattern;

/** Patterns that take a searchable name out of a vod title. */
public final class PartPatterns {

    /** The name before a season mark: "名字第二季" gives "名字". */
    public static final Pattern SEASON = Pattern.compile("^(.*?)第[0-9一二三四五六七八九十百]+季");
    /** The name before a trailing number: "名字2" or "名字 第3部" gives "名字". */
    public static final Pattern NAME = Pattern.compile("^(.*?)\\s*(?:第?[0-9一二三四五六七八九十]+[部集期]?)$");

    private PartPatterns() {
    }
}
