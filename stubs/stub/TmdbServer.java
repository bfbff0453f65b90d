/*
 * Stand-in for TMDB (The Movie Database): its v3 API at /3 and its image host at /t/p, on 127.0.0.1
 * at a port it picks. It answers the calls the app makes (search/multi, movie and tv details with
 * their images, images, tv seasons and their images, genre lists, configuration) from a small
 * catalogue of the stand-in content server's titles, some as movies, some as series with seasons.
 * As TMDB does, a wrong API key answers 401 and an unknown id or path 404. Images are solid-colour
 * PNGs.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves on a loopback port a fixed catalogue of five movies and four series as TMDB-shaped JSON
 * and generated PNGs. Every request goes through handle: image paths get a PNG, other paths must
 * lie under /3 and carry the key, and api turns the path into an answer built from the Title
 * records, where null becomes a 404. Only start builds the server, and stop ends both the server
 * and its threads.
 */
public class TmdbServer {

    /** The one API key the server accepts. */
    public static final String API_KEY = "stub-tmdb-key";

    private static final String JSON = "application/json;charset=utf-8";
    private static final Pattern IMAGE = Pattern.compile("/t/p/(w\\d+|original)/([a-z]+)(\\d+)\\.png");
    private static final Gson GSON = new Gson();

    // Genre ids as TMDB numbers them, with their Chinese and English names.
    private static final Map<Integer, String[]> GENRES = new LinkedHashMap<>();

    static {
        genre(18, "剧情", "Drama");
        genre(9648, "悬疑", "Mystery");
        genre(878, "科幻", "Science Fiction");
        genre(53, "惊悚", "Thriller");
        genre(37, "西部", "Western");
        genre(28, "动作", "Action");
        genre(10749, "爱情", "Romance");
        genre(16, "动画", "Animation");
        genre(10751, "家庭", "Family");
        genre(80, "犯罪", "Crime");
        genre(10765, "科幻奇幻", "Sci-Fi & Fantasy");
    }

    /** One title of the catalogue. A series has seasons of episodes, one episode a week. */
    private static class Title {
        int id;
        String type, name, date, status;
        int[] genres;
        int[] seasons = {};

        String overview() {
            return name + ": the story as TMDB tells it.";
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Title> titles = new LinkedHashMap<>();

    private TmdbServer() throws IOException {
        movie(101, "Harbor Lights", "2023-05-12", 18, 9648);
        movie(102, "Silent Orbit", "2024-02-01", 878, 53);
        movie(103, "Glass River", "2024-09-20", 18);
        movie(104, "Red Canyon", "2022-07-04", 37, 28);
        movie(105, "Harbor Lights at Dawn", "2021-03-19", 10749, 18);
        series(201, "Paper Kingdom", "2022-01-09", "Ended", new int[]{4, 4}, 16, 10751);
        series(202, "Northern Line", "2024-10-02", "Returning Series", new int[]{3}, 80, 18);
        series(203, "Long Summer", "2023-06-18", "Ended", new int[]{3}, 18, 10749);
        series(204, "City of Doors", "2024-04-05", "Returning Series", new int[]{6, 2}, 10765, 9648);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static TmdbServer start() {
        try {
            TmdbServer tmdb = new TmdbServer();
            tmdb.server.start();
            return tmdb;
        } catch (IOException e) {
            throw new IllegalStateException("TMDB stand-in failed to start", e);
        }
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The API's base URL, as the app's TMDB base URL setting takes it. */
    public String apiUrl() {
        return url("/3");
    }

    /** The image base of w500 posters, as the app's image base URL setting takes it. */
    public String imageUrl() {
        return url("/t/p/w500");
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start().apiUrl() + "  key " + API_KEY);
    }

    // --- catalogue ---

    private static void genre(int id, String zh, String en) {
        GENRES.put(id, new String[]{zh, en});
    }

    private void movie(int id, String name, String date, int... genres) {
        add(id, "movie", name, date, "Released", genres);
    }

    private void series(int id, String name, String date, String status, int[] seasons, int... genres) {
        add(id, "tv", name, date, status, genres).seasons = seasons;
    }

    private Title add(int id, String type, String name, String date, String status, int[] genres) {
        Title t = new Title();
        t.id = id;
        t.type = type;
        t.name = name;
        t.date = date;
        t.status = status;
        t.genres = genres;
        titles.put(type + "/" + id, t);
        return t;
    }

    private static String key(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
    }

    // A result of /search/multi: the fields TMDB gives a movie or a tv show there.
    private Map<String, Object> brief(Title t) {
        boolean tv = t.type.equals("tv");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("media_type", t.type);
        m.put(tv ? "name" : "title", t.name);
        m.put(tv ? "original_name" : "original_title", t.name);
        m.put(tv ? "first_air_date" : "release_date", t.date);
        m.put("genre_ids", t.genres);
        m.put("overview", t.overview());
        m.put("poster_path", "/poster" + t.id + ".png");
        m.put("backdrop_path", "/backdrop" + t.id + ".png");
        m.put("vote_average", 5 + t.id % 5 + 0.5);
        return m;
    }

    private Map<String, Object> images(Title t) {
        List<Object> logos = List.of(Map.of("file_path", "/logo" + t.id + ".png", "iso_639_1", "en"));
        List<Object> backdrops = List.of(Map.of("file_path", "/backdrop" + t.id + ".png", "iso_639_1", "en"));
        List<Object> posters = List.of(Map.of("file_path", "/poster" + t.id + ".png", "iso_639_1", "en"));
        return Map.of("id", t.id, "logos", logos, "backdrops", backdrops, "posters", posters);
    }

    private Map<String, Object> details(Title t, boolean withImages, String language) {
        Map<String, Object> m = brief(t);
        m.remove("genre_ids");
        m.remove("media_type");
        List<Object> genres = new ArrayList<>();
        for (int g : t.genres) genres.add(Map.of("id", g, "name", genreName(g, language)));
        m.put("genres", genres);
        m.put("status", t.status);
        if (t.type.equals("tv")) {
            List<Object> seasons = new ArrayList<>();
            int total = 0;
            for (int s = 1; s <= t.seasons.length; s++) {
                seasons.add(Map.of("season_number", s, "episode_count", t.seasons[s - 1], "name", "Season " + s));
                total += t.seasons[s - 1];
            }
            int last = t.seasons.length;
            m.put("seasons", seasons);
            m.put("number_of_seasons", last);
            m.put("number_of_episodes", total);
            m.put("last_episode_to_air", Map.of("season_number", last, "episode_number", t.seasons[last - 1]));
        }
        if (withImages) m.put("images", images(t));
        return m;
    }

    private Map<String, Object> season(Title t, int number) {
        List<Object> episodes = new ArrayList<>();
        java.time.LocalDate start = java.time.LocalDate.parse(t.date).plusYears(number - 1);
        for (int e = 1; e <= t.seasons[number - 1]; e++) {
            episodes.add(Map.of("episode_number", e, "season_number", number, "name", "Episode " + e,
                    "air_date", start.plusWeeks(e - 1).toString()));
        }
        return Map.of("season_number", number, "name", "Season " + number, "air_date", start.toString(),
                "overview", t.name + ", season " + number + ".", "episodes", episodes);
    }

    private static String genreName(int id, String language) {
        String[] names = GENRES.get(id);
        // Only genre names follow the language here; titles and overviews are never translated,
        // where TMDB gives translations when it has them.
        return language != null && language.startsWith("zh") ? names[0] : names[1];
    }

    // Titles whose name holds the query, or that the query holds; exact names first.
    private List<Object> search(String query) {
        // Only movies and series come back, never people as in TMDB's multi search, and matching
        // is a plain substring test with case, spaces and punctuation dropped.
        String q = key(query);
        List<Object> exact = new ArrayList<>();
        List<Object> partial = new ArrayList<>();
        if (q.isEmpty()) return exact;
        for (Title t : titles.values()) {
            String name = key(t.name);
            if (name.equals(q)) exact.add(brief(t));
            else if (name.contains(q) || q.contains(name)) partial.add(brief(t));
        }
        exact.addAll(partial);
        return exact;
    }

    // The answer to an API path under /3, or null for 404.
    private Object api(String path, Map<String, String> q) {
        String[] p = path.split("/");
        String language = q.get("language");
        if (path.equals("/search/multi")) {
            List<Object> results = search(q.getOrDefault("query", ""));
            // The page parameter is ignored and all results come on one page, whereas TMDB splits
            // them into pages of twenty.
            return Map.of("page", 1, "results", results, "total_pages", 1, "total_results", results.size());
        }
        if (path.equals("/configuration")) {
            // Unlike TMDB's configuration, this lists no profile or still sizes.
            Map<String, Object> images = Map.of("base_url", url("/t/p/"), "secure_base_url", url("/t/p/"),
                    "backdrop_sizes", List.of("w780", "w1280", "w1920", "original"), "logo_sizes", List.of("w300", "w500", "original"),
                    "poster_sizes", List.of("w342", "w500", "original"));
            return Map.of("images", images, "change_keys", List.of());
        }
        if (p.length == 4 && p[1].equals("genre") && p[3].equals("list") && (p[2].equals("movie") || p[2].equals("tv"))) {
            List<Object> genres = new ArrayList<>();
            for (int id : GENRES.keySet()) genres.add(Map.of("id", id, "name", genreName(id, language)));
            return Map.of("genres", genres);
        }
        Title t = p.length >= 3 ? titles.get(p[1] + "/" + p[2]) : null;
        if (t == null) return null;
        // Images are added only when append_to_response is exactly images; TMDB also takes a
        // comma-separated list of several appendices.
        if (p.length == 3) return details(t, "images".equals(q.get("append_to_response")), language);
        if (p.length == 4 && p[3].equals("images")) return images(t);
        if (p.length == 5 && p[3].equals("season") && p[4].matches("\\d+")) {
            int number = Integer.parseInt(p[4]);
            return number >= 1 && number <= t.seasons.length ? season(t, number) : null;
        }
        if (p.length == 6 && p[3].equals("season") && p[5].equals("images") && p[4].matches("\\d+")) {
            int number = Integer.parseInt(p[4]);
            if (number < 1 || number > t.seasons.length) return null;
            return Map.of("id", t.id, "posters", List.of(Map.of("file_path", "/season" + t.id + number + ".png", "iso_639_1", "en")));
        }
        return null;
    }

    // --- HTTP ---

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = ContentServer.query(ex.getRequestURI().getRawQuery());
            Matcher image = IMAGE.matcher(path);
            if (image.matches()) {
                // Posters (of a title or a season) 2:3, backdrops 16:9, logos wide; the colour
                // follows the title and kind.
                String kind = image.group(2);
                boolean poster = kind.equals("poster") || kind.equals("season");
                // The size segment of the path is ignored, so every poster, backdrop or logo has
                // one small fixed size whatever width is asked, unlike TMDB's image host.
                int w = poster ? 40 : 64;
                int h = poster ? 60 : kind.equals("logo") ? 16 : 36;
                int rgb = ((kind + image.group(3)).hashCode() & 0xFFFFFF) | 0x202020;
                send(ex, 200, "image/png", ContentServer.png(w, h, rgb));
            } else if (!path.startsWith("/3/")) {
                send(ex, 404, JSON, error(34, "The resource you requested could not be found."));
            } else if (!API_KEY.equals(q.get("api_key"))) {
                send(ex, 401, JSON, error(7, "Invalid API key: You must be granted a valid key."));
            } else {
                Object answer = api(path.substring(2), q);
                if (answer == null) send(ex, 404, JSON, error(34, "The resource you requested could not be found."));
                else send(ex, 200, JSON, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, JSON, error(11, "Internal error: " + e));
        } finally {
            ex.close();
        }
    }

    private static byte[] error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("status_code", code);
        m.put("status_message", message);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A HEAD request gets the headers only.
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
