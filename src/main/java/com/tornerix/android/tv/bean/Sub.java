/*
 * Describes one subtitle track: its address, display name, language, mime format and selection
 * flag. The one-argument from builds a forced subtitle from a user path, deriving the name and
 * format from it. The four-argument from copies the given values and leaves the flag at 0. Two
 * subs are the same subtitle when their url strings match, whatever their names.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.Locale;

public class Sub {

    // Selection flags, as in the player: 2 is forced, 4 is autoselect.
    private static final int FORCED = 2;

    private String url;
    private String name;
    private String lang;
    private String format;
    private int flag;

    // A subtitle the user picked (a path or an address): it is forced so it shows at once.
    public static Sub from(String path) {
        String url = path == null ? "" : path.trim();
        Sub sub = new Sub();
        sub.url = url;
        // lastIndexOf gives -1 when there is no slash, so the whole url becomes the name. Example:
        // "dir/film.vtt?x=1" gives the name "film.vtt?x=1", query and all.
        sub.name = url.substring(url.lastIndexOf('/') + 1);
        sub.format = mimeOf(url);
        sub.flag = FORCED;
        return sub;
    }

    public static Sub from(String name, String url, String lang, String format) {
        Sub sub = new Sub();
        sub.name = name;
        sub.url = url;
        sub.lang = lang;
        sub.format = format;
        return sub;
    }

    public boolean isForced() {
        return flag == FORCED;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    // The subtitle mime type from the file extension; the query string is ignored.
    private static String mimeOf(String url) {
        // Lower-casing makes ".SRT" match like ".srt". Example: "Film.VTT?x=1" becomes "film.vtt"
        // and gives text/vtt.
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query != -1) path = path.substring(0, query);
        if (path.endsWith(".srt")) return "application/x-subrip";
        if (path.endsWith(".ass") || path.endsWith(".ssa")) return "text/x-ssa";
        if (path.endsWith(".vtt")) return "text/vtt";
        if (path.endsWith(".ttml") || path.endsWith(".dfxp") || path.endsWith(".xml")) return "application/ttml+xml";
        // Any other or missing extension is treated as SubRip.
        return "application/x-subrip";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Sub)) return false;
        return TextUtils.equals(url, ((Sub) obj).url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getLang() {
        return TextUtils.isEmpty(lang) ? "" : lang;
    }

    public String getFormat() {
        // An empty stored format is derived from the url on each call and is never stored.
        return TextUtils.isEmpty(format) ? mimeOf(getUrl()) : format;
    }

    public int getFlag() {
        return flag;
    }
}
