/*
 * Builds the strings the player sends or stores: a browser-style User-Agent that names the
 * device's Android release, and a pipe-separated description of a track's format.
 */
package unnamed;

import android.os.Build;

public final class MediaUtil {

    // The User-Agent sent when the "ua" setting is empty.
    public static String userAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
    }

    // A track's format as stored with a remembered track choice: id, type, codecs, language and
    // size or channels, so the same track is found again in the next playback.
    public static String describeFormat(androidx.media3.common.Format format) {
        StringBuilder text = new StringBuilder();
        // Null fields are written as the text null. An English stereo AAC track with id 1 gives
        // 1|audio/mp4a-latm|mp4a.40.2|en|2ch. The size appears only when width is positive, and
        // channels only when their count is positive.
        text.append(format.id).append('|').append(format.sampleMimeType).append('|').append(format.codecs).append('|').append(format.language);
        if (format.width > 0) text.append('|').append(format.width).append('x').append(format.height);
        if (format.channelCount > 0) text.append('|').append(format.channelCount).append("ch");
        if (format.label != null) text.append('|').append(format.label);
        return text.toString();
    }
}
