/*
 * Keeps the fixed host, name and pattern sets used to judge poster addresses.
 */
package unnamed;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * Tells a site's stand-in poster from a real one, so the detail page can show the TMDB poster
 * instead. A picture is a stand-in when its host is one of hosts and its file name, once cleaned
 * by cleanPattern (extension and size suffix dropped), is one of names; trailing path parts in
 * ignoredParts (size folders) are skipped to find the file name. sizePattern finds a "WxH" size in
 * an address, which marks a landscape still rather than a poster when W is well above H.
 */
public final class PosterRules {

    // Douban's image hosts, whose "no poster" pictures sites pass on.
    public static final Set<String> hosts = Set.of(
            "img1.doubanio.com", "img2.doubanio.com", "img3.doubanio.com", "img9.doubanio.com");

    /**
     * Trailing parts such as "large" or "0" are passed over when looking for the file name.
     */
    public static final Set<String> ignoredParts = Set.of("0", "s", "m", "l", "small", "medium", "large");

    /**
     * Drops an optional size suffix with a picture extension at the end, so "nopic_small.jpg"
     * becomes "nopic", which is in names.
     */
    public static final Pattern cleanPattern = Pattern.compile("(?:_(?:small|medium|large))?\\.(?:png|jpe?g|webp|gif)$");

    public static final Set<String> names = Set.of("movie_default", "tv_default", "default", "nopic", "no_pic", "noimage", "no_image");

    /**
     * Needs two to four digits on each side, joined by x, × or *, with optional spaces, so
     * "1920x1080" gives 1920 and 1080 while "5x5" is not matched.
     */
    public static final Pattern sizePattern = Pattern.compile("(\\d{2,4})\\s*[x×*]\\s*(\\d{2,4})");

    /**
     * Private, so the class only supplies its constants.
     */
    private PosterRules() {
    }
}
