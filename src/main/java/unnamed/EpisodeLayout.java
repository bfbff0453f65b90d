/*
 * Formats episode titles. applyLayout writes each episode's display name once from the current
 * setting. title prefers that stored name and otherwise computes it the same way, so a change of
 * the setting shows only after applyLayout runs again.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * How episode titles are shown. With the compact-title setting on (Formatter.compactState, kept
 * apart for series and movies), a title that only numbers the episode ("第01集", "EP 01", "01")
 * shows as its number; any other title stays as the site names it.
 */
public final class EpisodeLayout {

    /**
     * An optional 第, EP or E prefix, spaces, leading zeros, the number, then an optional unit.
     * Case is ignored, so "ep 7" also matches.
     */
    private static final Pattern NUMBERED = Pattern.compile("^(?:第|EP|E)?\\s*0*(\\d+)\\s*(?:集|期|话|話|回)?$", Pattern.CASE_INSENSITIVE);

    private EpisodeLayout() {
    }

    /** Sets each episode's shown title for the current setting of a series (or a movie). */
    public static void applyLayout(List<Episode> episodes, boolean series) {
        if (episodes == null) return;
        boolean compact = Formatter.compactState(series);
        for (Episode episode : episodes) episode.setDisplayName(compact ? compact(episode.getName()) : episode.getName());
    }

    /** The title an episode shows, computed now if applyLayout has not run on it. */
    public static String title(Episode episode, boolean series) {
        String shown = episode.getDisplayName();
        if (shown != null) return shown;
        return Formatter.compactState(series) ? compact(episode.getName()) : episode.getName();
    }

    public static String compact(String name) {
        // The name is trimmed only for matching, and a name that does not match is returned
        // untrimmed. "第001集" keeps 1 after the zeros, which becomes "01"; "Finale" is returned as
        // it is.
        Matcher matcher = NUMBERED.matcher(name.trim());
        if (!matcher.matches()) return name;
        String number = matcher.group(1);
        // Numbers keep two digits, as in "01".
        return number.length() < 2 ? "0" + number : number;
    }
}
