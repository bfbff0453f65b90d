/*
 * Stand-in for the VOD content servers the app is pointed at: serves a config, a site script written
 * for it, a small catalogue, poster images and a short media file, on 127.0.0.1; and the live list the
 * config names (M3U, or the "group,#genre#" text form), its channels' media and their XMLTV guide;
 * for each episode a danmaku document (the <d p="..."> XML form) and an SRT subtitle, and a danmaku
 * search API (?site=&name=&episode=) that answers from the catalogue.
 * Every answer is computed from the in-memory catalogue built in the constructor.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ContentServer {

    private static final int PAGE = 6;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // The site script, run by the app in Rhino (ES5 + Promise). The host provides http() and log().
    private static final String SCRIPT = """
            (function () {
                var base = '';

                function get(path) {
                    return new Promise(function (resolve, reject) {
                        http(base + path, {}, function (res) {
                            if (res.code == 200) resolve(res.content);
                            else reject(new Error('HTTP ' + res.code));
                        });
                    });
                }

                function enc(value) {
                    return encodeURIComponent(value == null ? '' : String(value));
                }

                return {
                    init: function (ext) {
                        base = ext;
                    },
                    home: function (filter) {
                        return get('/home');
                    },
                    category: function (tid, pg, filter, extend) {
                        return get('/category?t=' + enc(tid) + '&pg=' + pg
                                + '&ext=' + enc(JSON.stringify(extend || {})));
                    },
                    detail: function (id) {
                        return get('/detail?id=' + enc(id));
                    },
                    search: function (wd, quick, pg) {
                        return get('/search?wd=' + enc(wd) + '&pg=' + (pg || 1));
                    },
                    play: function (flag, id) {
                        return get('/play?flag=' + enc(flag) + '&id=' + enc(id));
                    },
                    action: function (action) {
                        return get('/action?action=' + enc(action));
                    }
                };
            })()
            """;

    // The live channels: group, id, name.
    private static final String[][] CHANNELS = {{"News", "news1", "News One"}, {"News", "news2", "News Two"}, {"Movies", "movie1", "Movie One"}};

    // Titles found on both sites, then each site's own.
    private static final String[] SHARED = {"Harbor Lights", "Silent Orbit", "Paper Kingdom", "Northern Line", "Glass River"};
    private static final String[] ALPHA_MOVIES = {"Red Canyon", "Quiet Hours", "Iron Garden", "Salt and Sky", "Midnight Ferry",
            "Blue Static", "Winter Lanterns", "Copper Coast", "Hidden Valley"};
    private static final String[] ALPHA_SERIES = {"Long Summer", "City of Doors", "Fog Island", "The Night Shift"};
    private static final String[] BETA_MOVIES = {"Amber Road", "Falling Stars", "Open Water", "Last Signal", "Stone Bridge",
            "Green Harbor", "Paper Planes", "Desert Bloom", "Cold Front"};
    // Fog Island's third episode on its first line.
    private static final String DEAD_EPISODE = "a17-a-3";
    private static final String[] BETA_SERIES = {"Long Summer", "Station Eleven Days", "Kitchen Wars", "Deep Field"};

    /** One card of the catalogue: a plain video, a folder card or an action card. */
    private static class Video {
        String id, name, typeId, typeName, year, area, director, actor, content, remarks;
        String parent; // id of the folder the video sits in, or null
        String action; // set on action cards
        boolean folder;

        boolean plain() {
            return !folder && action == null;
        }

        String field(String key) {
            switch (key) {
                case "year": return year;
                case "area": return area;
                default: return null;
            }
        }
    }

    private static class Site {
        final String key, name;
        final Map<String, String> types = new LinkedHashMap<>(); // typeId -> typeName
        final List<Video> videos = new ArrayList<>();

        Site(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Site> sites = new LinkedHashMap<>();
    private final byte[] wav = wav(8000, 440);

    private ContentServer() throws IOException {
        sites.put("alpha", buildSite("alpha", "Alpha", ALPHA_MOVIES, ALPHA_SERIES));
        sites.put("beta", buildSite("beta", "Beta", BETA_MOVIES, BETA_SERIES));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static ContentServer start() {
        try {
            ContentServer cs = new ContentServer();
            cs.server.start();
            return cs;
        } catch (IOException e) {
            throw new IllegalStateException("content server failed to start", e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + getPort() + path;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ContentServer cs = start();
        System.out.println(cs.url("/config.json"));
    }

    // --- catalogue ---

    private static Site buildSite(String key, String name, String[] movies, String[] series) {
        Site site = new Site(key, name);
        site.types.put("movie", "Movies");
        site.types.put("series", "Series");
        String p = key.substring(0, 1);
        int n = 0;
        List<String> titles = new ArrayList<>(List.of(SHARED));
        titles.addAll(List.of(movies));
        for (String title : titles) add(site, p + (++n), title, "movie", null);
        Video folder = add(site, p + "-box", name + " Collection", "movie", null);
        folder.folder = true;
        folder.year = "";
        folder.remarks = "3 videos";
        for (int i = 1; i <= 3; i++) add(site, p + "-box" + i, name + " Collection Part " + i, "movie", folder.id);
        Video action = add(site, p + "-act", "Refresh " + name, "movie", null);
        action.action = "refresh";
        action.year = "";
        action.remarks = "Action";
        for (String title : series) add(site, p + (++n), title, "series", null);
        return site;
    }

    private static Video add(Site site, String id, String name, String typeId, String parent) {
        Video v = new Video();
        int i = site.videos.size();
        v.id = id;
        v.name = name;
        v.typeId = typeId;
        v.typeName = site.types.get(typeId);
        v.year = i % 2 == 0 ? "2024" : "2023";
        if (typeId.equals("series")) v.year = ""; // the site leaves a series' year to TMDB
        v.area = site.key.equals("alpha") ? "US" : "UK";
        v.director = "Director " + (char) ('A' + i % 26);
        v.actor = "Actor " + (i + 1) + ", Actor " + (i + 2);
        v.content = name + ": a short story told on " + site.name + ".";
        v.remarks = typeId.equals("series") ? "3 episodes" : "HD";
        v.parent = parent;
        site.videos.add(v);
        return v;
    }

    private Map<String, Object> vod(Video v, boolean withFlags) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("name", v.name);
        m.put("pic", url("/img/" + v.id + ".png"));
        m.put("remarks", v.remarks);
        m.put("year", v.year);
        m.put("area", v.area);
        m.put("director", v.director);
        m.put("actor", v.actor);
        m.put("content", v.content);
        m.put("typeName", v.typeName);
        if (v.folder) m.put("folder", true);
        if (v.action != null) m.put("action", v.action);
        if (withFlags && v.plain()) m.put("flags", List.of(flag(v, "Line A", "a", 4), flag(v, "Line B", "b", 3)));
        return m;
    }

    private static Map<String, Object> flag(Video v, String name, String code, int count) {
        List<Map<String, Object>> episodes = new ArrayList<>();
        for (int i = 1; i <= count; i++) episodes.add(Map.of("name", "EP" + i, "url", v.id + "-" + code + "-" + i));
        return Map.of("flag", name, "episodes", episodes);
    }

    private Map<String, Object> page(List<Video> hits, int pg) {
        int pageCount = Math.max(1, (hits.size() + PAGE - 1) / PAGE);
        int from = Math.min(hits.size(), (Math.max(pg, 1) - 1) * PAGE);
        List<Object> list = new ArrayList<>();
        for (Video v : hits.subList(from, Math.min(hits.size(), from + PAGE))) list.add(vod(v, false));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        m.put("pageCount", pageCount);
        return m;
    }

    // --- API answers ---

    // The config lists every site, or only the one named by ?site=; its DoH server is this server.
    private Map<String, Object> config(String only) {
        List<Object> list = new ArrayList<>();
        for (Site s : sites.values()) {
            if (only != null && !only.equals(s.key)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", s.key);
            m.put("name", s.name);
            m.put("api", url("/site.js"));
            m.put("ext", url("/api/" + s.key));
            m.put("searchable", 1);
            m.put("changeable", 1);
            list.add(m);
        }
        Map<String, Object> live = Map.of("name", "Stand-in TV", "url", url("/live/channels.m3u"), "epg", url("/live/epg.xml"));
        return Map.of("sites", list, "wallpaper", url("/img/wall.png"), "lives", List.of(live), "doh", List.of(Map.of("name", "Stub DoH", "url", url("/dns-query"))));
    }

    // The live list: M3U, or with txt the "group,#genre#" text form.
    private String channels(boolean txt) {
        StringBuilder sb = new StringBuilder(txt ? "" : "#EXTM3U\n");
        String group = null;
        for (String[] c : CHANNELS) {
            if (txt && !c[0].equals(group)) sb.append(c[0]).append(",#genre#\n");
            if (txt) sb.append(c[2]).append(',').append(url("/live/" + c[1] + ".wav")).append('\n');
            else sb.append("#EXTINF:-1 tvg-id=\"").append(c[1]).append("\" group-title=\"").append(c[0]).append("\",").append(c[2])
                    .append('\n').append(url("/live/" + c[1] + ".wav")).append('\n');
            group = c[0];
        }
        return sb.toString();
    }

    // A live config whose one live holds its groups; the second opens with the password 1234.
    private Map<String, Object> locked() {
        Map<String, Object> open = Map.of("name", "Open", "channel", List.of(Map.of("name", "Open One", "urls", List.of(url("/live/news1.wav")))));
        Map<String, Object> locked = Map.of("name", "Locked", "pass", "1234", "channel", List.of(Map.of("name", "Locked One", "urls", List.of(url("/live/news2.wav")))));
        return Map.of("lives", List.of(Map.of("name", "Locked TV", "groups", List.of(open, locked))));
    }

    // An XMLTV guide of hour-long programmes around now, e.g. "News One at 14:00".
    private String epg() {
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
        ZonedDateTime hour = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (String[] c : CHANNELS) sb.append("<channel id=\"").append(c[1]).append("\"><display-name>").append(c[2])
                .append("</display-name><icon src=\"").append(url("/img/" + c[1] + ".png")).append("\"/></channel>\n");
        for (String[] c : CHANNELS) {
            for (int i = -2; i <= 2; i++) {
                ZonedDateTime start = hour.plusHours(i);
                sb.append("<programme start=\"").append(time.format(start)).append("\" stop=\"").append(time.format(start.plusHours(1)))
                        .append("\" channel=\"").append(c[1]).append("\"><title>").append(c[2]).append(" at ")
                        .append(String.format("%02d:00", start.getHour())).append("</title></programme>\n");
            }
        }
        return sb.append("</tv>\n").toString();
    }

    private Object api(Site site, String call, Map<String, String> q) {
        switch (call) {
            case "home": {
                List<Object> types = new ArrayList<>();
                for (Map.Entry<String, String> t : site.types.entrySet()) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("typeId", t.getKey());
                    c.put("typeName", t.getValue());
                    if (t.getKey().equals("movie")) {
                        List<Object> values = List.of(Map.of("v", ""), Map.of("v", "2023"), Map.of("v", "2024"));
                        c.put("filter", List.of(Map.of("key", "year", "value", values)));
                    }
                    types.add(c);
                }
                List<Object> list = new ArrayList<>();
                for (Video v : site.videos) if (v.plain() && v.parent == null && list.size() < PAGE) list.add(vod(v, false));
                return Map.of("types", types, "list", list);
            }
            case "category": {
                String t = q.getOrDefault("t", "");
                Map<String, String> filters = filters(q.get("ext"));
                List<Video> hits = new ArrayList<>();
                for (Video v : site.videos) {
                    boolean in = t.equals(v.parent) || (v.parent == null && t.equals(v.typeId));
                    if (in && matches(v, filters)) hits.add(v);
                }
                return page(hits, number(q.get("pg")));
            }
            case "detail": {
                List<Object> list = new ArrayList<>();
                for (Video v : site.videos) if (v.id.equals(q.get("id"))) list.add(vod(v, true));
                return Map.of("list", list);
            }
            case "search": {
                String wd = q.getOrDefault("wd", "").trim().toLowerCase(Locale.ROOT);
                List<Video> hits = new ArrayList<>();
                for (Video v : site.videos) {
                    if (!wd.isEmpty() && v.action == null && v.name.toLowerCase(Locale.ROOT).contains(wd)) hits.add(v);
                }
                return page(hits, number(q.get("pg")));
            }
            case "play": {
                String id = q.getOrDefault("id", "");
                // One dead link, as real catalogues have: its address answers 404.
                String file = id.equals(DEAD_EPISODE) ? "/media/gone.wav" : "/media/clip.wav";
                String media = url(file + "?ep=" + URLEncoder.encode(id, StandardCharsets.UTF_8));
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("values", List.of(Map.of("v", media)));
                u.put("position", 0);
                return Map.of("url", u, "flag", q.getOrDefault("flag", ""));
            }
            case "action":
                return Map.of("msg", "Action '" + q.getOrDefault("action", "") + "' done on " + site.name);
            default:
                return null;
        }
    }

    // The video an episode address (e.g. a2-a-1) belongs to, or null.
    private Video episodeVideo(String episode) {
        int line = episode.lastIndexOf('-', episode.lastIndexOf('-') - 1);
        String id = line > 0 ? episode.substring(0, line) : "";
        for (Site site : sites.values()) for (Video v : site.videos) if (v.id.equals(id) && v.plain()) return v;
        return null;
    }

    // Three danmaku of an episode: scrolling at 0.5 s, top at 1.5 s, bottom at 2.5 s.
    private static String danmaku(Video v, String episode) {
        String ep = "EP" + episode.substring(episode.lastIndexOf('-') + 1);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n"
                + "<d p=\"0.5,1,25,16777215,0,0,0,0\">" + v.name + " " + ep + " scroll</d>\n"
                + "<d p=\"1.5,5,25,16711680,0,0,0,0\">" + v.name + " " + ep + " top</d>\n"
                + "<d p=\"2.5,4,25,65280,0,0,0,0\">" + v.name + " " + ep + " bottom</d>\n</i>\n";
    }

    // The danmaku API's answer: the first line's episode of that name, for the video of that name.
    private Map<String, Object> danmakuSearch(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        Site site = sites.get(q.getOrDefault("site", ""));
        String episode = q.getOrDefault("episode", "");
        for (Video v : site == null ? List.<Video>of() : site.videos) {
            if (v.plain() && v.name.equals(q.get("name")) && episode.matches("EP[1-4]")) {
                list.add(Map.of("url", url("/danmaku/" + v.id + "-a-" + episode.substring(2) + ".xml"), "sourceName", site.name));
            }
        }
        return Map.of("list", list);
    }

    private static Map<String, String> filters(String ext) {
        Map<String, String> m = new HashMap<>();
        if (ext == null || ext.isBlank()) return m;
        try {
            JsonElement e = JsonParser.parseString(ext);
            if (!e.isJsonObject()) return m;
            JsonObject o = e.getAsJsonObject();
            for (String key : o.keySet()) {
                JsonElement val = o.get(key);
                if (val.isJsonPrimitive() && !val.getAsString().isEmpty()) m.put(key, val.getAsString());
            }
        } catch (RuntimeException ignored) {
            // a malformed ext filters nothing
        }
        return m;
    }

    private static boolean matches(Video v, Map<String, String> filters) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            if (!f.getValue().equals(v.field(f.getKey()))) return false;
        }
        return true;
    }

    private static int number(String s) {
        try {
            return s == null ? 1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // --- HTTP ---

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, TEXT, "GET only");
            } else if (path.equals("/config.json")) {
                send(ex, 200, JSON, GSON.toJson(config(q.get("site"))));
            } else if (path.equals("/dns-query")) {
                // A DoH server in JSON form: every name is this machine.
                String answer = "A".equals(q.get("type")) ? "[{\"type\":1,\"data\":\"127.0.0.1\"}]" : "[]";
                // Each answer entry holds only type and data, while public JSON DoH resolvers also
                // give the name and TTL. Any query type other than A gets an empty Answer list.
                send(ex, 200, "application/dns-json", "{\"Status\":0,\"Answer\":" + answer + "}");
            } else if (path.equals("/bad.json")) {
                send(ex, 500, TEXT, "stub server error");
            } else if (path.equals("/site.js")) {
                send(ex, 200, "application/javascript; charset=utf-8", SCRIPT);
            } else if (path.startsWith("/api/")) {
                String[] parts = path.split("/");
                Site site = parts.length == 4 ? sites.get(parts[2]) : null;
                Object answer = site == null ? null : api(site, parts[3], q);
                if (answer == null) send(ex, 404, TEXT, "not found");
                else send(ex, 200, JSON, GSON.toJson(answer));
            } else if (path.startsWith("/img/") && path.endsWith(".png") && path.length() > 9) {
                int rgb = (path.hashCode() & 0xFFFFFF) | 0x303030;
                send(ex, 200, "image/png", png(32, 48, rgb));
            } else if (path.equals("/media/clip.wav") || path.matches("/live/(news1|news2|movie1)\\.wav")) {
                send(ex, 200, "audio/wav", wav);
            } else if (path.equals("/live/channels.m3u") || path.equals("/live/channels.txt")) {
                send(ex, 200, TEXT, channels(path.endsWith(".txt")));
            } else if (path.equals("/live/locked.json")) {
                send(ex, 200, JSON, GSON.toJson(locked()));
            } else if (path.equals("/live/epg.xml")) {
                send(ex, 200, "application/xml; charset=utf-8", epg());
            } else if (path.equals("/danmaku/search")) {
                send(ex, 200, JSON, GSON.toJson(danmakuSearch(q)));
            } else if (path.matches("/danmaku/[\\w-]+\\.xml|/sub/[\\w-]+\\.srt")) {
                String episode = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
                Video v = episodeVideo(episode);
                if (v == null) send(ex, 404, TEXT, "not found");
                else if (path.startsWith("/danmaku/")) send(ex, 200, "application/xml; charset=utf-8", danmaku(v, episode));
                else send(ex, 200, "application/x-subrip; charset=utf-8", "1\n00:00:00,500 --> 00:00:03,500\n" + v.name + " " + episode + "\n\n");
            } else {
                send(ex, 404, TEXT, "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 500, TEXT, "error: " + e);
        } finally {
            ex.close();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // --- media ---

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3); // each row starts with filter byte 0
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0); // 8-bit RGB
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(12 + data.length);
        b.putInt(data.length).put(t).put(data).putInt((int) crc.getValue());
        out.writeBytes(b.array());
    }

    /** Four seconds of a mono 16-bit PCM sine tone. */
    static byte[] wav(int rate, int hz) {
        int n = rate * 4;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }
}
