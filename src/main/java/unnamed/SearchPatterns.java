/*
 * Helpers for building a deduplicated list of search terms from a video name. addTerm is the one
 * place terms enter the list: it trims, skips empties, and keeps the order in which terms first
 * appear.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Turning a video's name into search terms for the source search dialog.
 */
public final class SearchPatterns {

    // Quality and release words a site adds to a name, beyond those the dialog strips itself.
    public static final Pattern noisePattern = Pattern.compile("(?i)(蓝光|原盘|高清|超清|标清|杜比视界|杜比|双语|中英字幕|无水印|抢先版|\\bHD\\b|\\bDVD\\b|\\bTC\\b|\\bTS\\b)");

    // A number at the end of a title ("Foo 3", "Foo三"); group 1 is the number.
    public static final Pattern seasonSuffixPattern = Pattern.compile("\\s*([0-9]+|[一二三四五六七八九十]+|[IVX]+)$");

    // A year in the raw name.
    public static final Pattern suffixPattern = Pattern.compile("(19|20)\\d{2}");

    // Adds the trimmed term unless it is empty or already there.
    public static void addTerm(List terms, String term) {
        // A null term is treated as empty and skipped. The duplicate check uses equals after
        // trimming, so " Foo" added after "Foo" is dropped.
        String cleaned = term == null ? "" : term.trim();
        if (TextUtils.isEmpty(cleaned) || terms.contains(cleaned)) return;
        terms.add(cleaned);
    }
}
