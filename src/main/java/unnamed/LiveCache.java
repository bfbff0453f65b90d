/*
 * Turns a live source's playlist text into channel groups, replacing what the live held. parse
 * picks the M3U reader when either M3U marker appears anywhere in the text, and the TXT reader
 * otherwise. Both readers feed add, which files channels under their group name in a
 * LinkedHashMap. Groups therefore keep their first-seen order, and channels with the same name in
 * one group merge.
 */
package unnamed;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.Live;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a live's playlist into its groups: an M3U playlist (#EXTINF with group-title, tvg-id and
 * tvg-logo) or a TXT one ("Group,#genre#" lines, then "Name,url#url").
 */
public final class LiveCache {

    /**
     * Matches key="value" attributes: a key is letters, digits, underscores or hyphens, and a
     * value is anything up to the next quote.
     */
    private static final Pattern ATTR = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    private LiveCache() {
    }

    // The live's groups become those of the playlist text.
    public static void save(Live live, String text) {
        // Clearing first means saving again replaces the groups instead of adding to them.
        live.getGroups().clear();
        live.getGroups().addAll(parse(text));
    }

    private static List<Group> parse(String text) {
        return text.contains("#EXTM3U") || text.contains("#EXTINF") ? m3u(text) : txt(text);
    }

    private static List<Group> m3u(String text) {
        Map<String, Group> groups = new LinkedHashMap<>();
        Channel pending = null;
        String pendingGroup = "";
        // Splitting on an optional CR before LF handles both line-ending styles.
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            // A new #EXTINF replaces any pending entry still waiting for its address, so that
            // entry is dropped.
            if (line.startsWith("#EXTINF")) {
                int comma = line.lastIndexOf(',');
                // The name is everything after the last comma: in #EXTINF:-1
                // group-title="News",Channel A the name is Channel A and the group is News.
                pending = new Channel(comma < 0 ? "" : line.substring(comma + 1).trim());
                // Reset for each entry, so a channel without group-title goes to the group with an
                // empty name, not the previous entry's group.
                pendingGroup = "";
                Matcher matcher = ATTR.matcher(line);
                while (matcher.find()) {
                    String key = matcher.group(1);
                    if ("group-title".equals(key)) pendingGroup = matcher.group(2);
                    else if ("tvg-logo".equals(key)) pending.setLogo(matcher.group(2));
                    else if ("tvg-id".equals(key)) pending.setTvgId(matcher.group(2));
                }
            } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
                // The first non-blank line after an #EXTINF that does not start with # is its
                // address. The channel is filed then and pending is cleared, so later lines are
                // ignored until the next #EXTINF.
                pending.addUrl(line);
                add(groups, pendingGroup, pending);
                pending = null;
            }
        }
        return new ArrayList<>(groups.values());
    }

    private static List<Group> txt(String text) {
        Map<String, Group> groups = new LinkedHashMap<>();
        String group = "";
        for (String line : text.split("\\r?\\n")) {
            // Lines without a comma, blank ones included, are skipped.
            int comma = line.indexOf(',');
            if (comma < 0) continue;
            String name = line.substring(0, comma).trim();
            String value = line.substring(comma + 1).trim();
            // A Name,#genre# line starts a group that holds every following channel until the next
            // such line. Channels before the first one go into the group with an empty name.
            if (value.startsWith("#genre#")) {
                group = name;
                continue;
            }
            if (name.isEmpty() || value.isEmpty()) continue;
            Channel channel = new Channel(name);
            // Each #-separated piece becomes an address, so News,url1#url2 gives one channel with
            // two addresses.
            for (String url : value.split("#")) channel.addUrl(url.trim());
            add(groups, group, channel);
        }
        return new ArrayList<>(groups.values());
    }

    // Channels of one name in one group are merged, so their addresses become alternatives.
    private static void add(Map<String, Group> groups, String name, Channel channel) {
        // Groups are created on first use. A later channel whose name already exists in the group
        // adds its addresses to the earlier channel, which keeps its own logo and id, and is not
        // added itself. The lookup scans the whole group, so its cost grows with group size.
        Group group = groups.get(name);
        if (group == null) groups.put(name, group = new Group(name));
        for (Channel item : group.getChannel()) {
            if (item.getName().equals(channel.getName())) {
                for (String url : channel.getUrls()) item.addUrl(url);
                return;
            }
        }
        group.add(channel);
    }
}
