package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Group;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * Reads the live screen's channels from the live config: a JSON config whose "lives" name the
 * playlists (the first is used), a JSON array of groups, an M3U playlist (#EXTINF with
 * group-title, tvg-id and tvg-logo) or a TXT one ("Group,#genre#" lines, then "Name,url#url").
 */
public final class LivePlaylist {

    private static final Pattern ATTR = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    private LivePlaylist() {
    }

    // The groups of the playlist at url; blocking, so off the main thread.
    public static List<Group> load(String url) throws Exception {
        String text = read(url);
        String trim = text.trim();
        if (trim.startsWith("{")) {
            JsonObject root = JsonParser.parseString(trim).getAsJsonObject();
            JsonArray lives = root.has("lives") ? root.getAsJsonArray("lives") : new JsonArray();
            for (JsonElement element : lives) {
                JsonObject live = element.getAsJsonObject();
                if (live.has("groups")) return groups(live.getAsJsonArray("groups"));
                if (live.has("url")) return load(resolve(url, live.get("url").getAsString()));
            }
            return new ArrayList<>();
        }
        if (trim.startsWith("[")) return groups(JsonParser.parseString(trim).getAsJsonArray());
        return parse(text);
    }

    public static List<Group> parse(String text) {
        return text.contains("#EXTM3U") || text.contains("#EXTINF") ? m3u(text) : txt(text);
    }

    private static List<Group> groups(JsonArray array) {
        List<Group> items = new ArrayList<>();
        for (JsonElement element : array) items.add(App.instance.gson.fromJson(element, Group.class));
        return items;
    }

    private static List<Group> m3u(String text) {
        Map<String, Group> groups = new LinkedHashMap<>();
        Channel pending = null;
        String pendingGroup = "";
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                int comma = line.lastIndexOf(',');
                pending = new Channel(comma < 0 ? "" : line.substring(comma + 1).trim());
                pendingGroup = "";
                Matcher matcher = ATTR.matcher(line);
                while (matcher.find()) {
                    String key = matcher.group(1);
                    if ("group-title".equals(key)) pendingGroup = matcher.group(2);
                    else if ("tvg-logo".equals(key)) pending.setLogo(matcher.group(2));
                    else if ("tvg-id".equals(key)) pending.setTvgId(matcher.group(2));
                }
            } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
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
            int comma = line.indexOf(',');
            if (comma < 0) continue;
            String name = line.substring(0, comma).trim();
            String value = line.substring(comma + 1).trim();
            if (value.startsWith("#genre#")) {
                group = name;
                continue;
            }
            if (name.isEmpty() || value.isEmpty()) continue;
            Channel channel = new Channel(name);
            for (String url : value.split("#")) channel.addUrl(url.trim());
            add(groups, group, channel);
        }
        return new ArrayList<>(groups.values());
    }

    // Channels of one name in one group are merged, so their addresses become alternatives.
    private static void add(Map<String, Group> groups, String name, Channel channel) {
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

    private static String resolve(String base, String url) {
        if (TextUtils.isEmpty(url) || url.contains("://") || url.startsWith("file:")) return url;
        try {
            return java.net.URI.create(base).resolve(url).toString();
        } catch (Exception e) {
            return url;
        }
    }

    private static String read(String url) throws Exception {
        if (url.startsWith("file:")) return new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()), StandardCharsets.UTF_8);
        try (Response response = DnsResolver.get(url).execute()) {
            if (!response.isSuccessful()) throw new Exception("Live " + response.code());
            return response.body().string();
        }
    }
}
