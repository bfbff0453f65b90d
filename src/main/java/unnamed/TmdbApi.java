package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Utility class: Encapsulates all TMDB-related APIs, including search, details, logo, episodes, etc.
 */
public abstract class TmdbApi {

    // OkHttp shared instance for TMDB details/genres/episodes/search.
    public static final OkHttpClient longTimeoutClient = DnsResolver.createClient(6000L);
    // OkHttp shared instance for logo requests.
    public static final OkHttpClient shortTimeoutClient = DnsResolver.createClient(2000L);

    public static final GenreMap movieGenres = new GenreMap();
    static {
        movieGenres.put("28", "动作");
        movieGenres.put("12", "冒险");
        movieGenres.put("16", "动画");
        movieGenres.put("35", "喜剧");
        movieGenres.put("80", "犯罪");
        movieGenres.put("99", "纪录");
        movieGenres.put("18", "剧情");
        movieGenres.put("10751", "家庭");
        movieGenres.put("14", "奇幻");
        movieGenres.put("36", "历史");
        movieGenres.put("27", "恐怖");
        movieGenres.put("10402", "音乐");
        movieGenres.put("9648", "悬疑");
        movieGenres.put("10749", "爱情");
        movieGenres.put("878", "科幻");
        movieGenres.put("10770", "电视电影");
        movieGenres.put("53", "惊悚");
        movieGenres.put("10752", "战争");
        movieGenres.put("37", "西部");
    }

    public static final GenreMap tvGenres = new GenreMap();
    static {
        tvGenres.put("10759", "动作冒险");
        tvGenres.put("16", "动画");
        tvGenres.put("35", "喜剧");
        tvGenres.put("80", "犯罪");
        tvGenres.put("99", "纪录");
        tvGenres.put("18", "剧情");
        tvGenres.put("10751", "家庭");
        tvGenres.put("10762", "儿童");
        tvGenres.put("9648", "悬疑");
        tvGenres.put("10763", "新闻");
        tvGenres.put("10764", "真人秀");
        tvGenres.put("10765", "科幻奇幻");
        tvGenres.put("10766", "肥皂剧");
        tvGenres.put("10767", "脱口秀");
        tvGenres.put("10768", "战争政治");
        tvGenres.put("37", "西部");
    }

    // Set once genre names have been requested from TMDB; starts true, so the built-in lists are used as is.
    public static volatile boolean genresLoaded = true;

    // Regular expressions: used for parsing season numbers, cleaning titles, filtering tags
    public static final Pattern chineseSeasonPattern = Pattern.compile("第\\s*([一二三四五六七八九十百0-9]+)\\s*季");
    public static final Pattern englishSeasonPattern = Pattern.compile("\\b(?:s|season)\\s*(\\d{1,2})\\b", Pattern.CASE_INSENSITIVE);
    public static final Pattern finalSeasonPattern = Pattern.compile("(完结季|最终季|终季|完结篇)");
    public static final Pattern decorationPattern = Pattern.compile("[\\p{Ps}\\p{Pe}\\u00B7\\u30FB\\u3000-\\u303F\\uFF00-\\uFFEF]");
    public static final Pattern yearPattern = Pattern.compile("[0-9]{4}");
    public static final Pattern separatorPattern = Pattern.compile("[\\s:\\-.]+");

    public static volatile boolean requestPending = false;

    // Set once the TMDB and image hosts have been warmed up (BackgroundTask 1), so it runs once per process.
    public static volatile boolean ready = false;

    /**
     * Convert Chinese number string to integer, e.g. "二十一" -> 21
     */
    public static int parseNumber(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        // If it's already an Arabic numeral, parse directly
        if (text.matches("\\d+")) {
            // Long digit strings beyond int range make Integer.parseInt throw, and this method
            // does not catch it.
            return Integer.parseInt(text);
        }

        // total holds completed tens and hundreds while current holds the last unit digit, e.g.
        // "二十一": 二 sets current=2, 十 makes total=(0+2)*10=20, 一 sets current=1, and the final add
        // gives 21.
        int total = 0;
        int current = 0;

        for (char c : text.toCharArray()) {
            switch (c) {
                case '一': current = 1; break;
                case '二': current = 2; break;
                case '三': current = 3; break;
                case '四': current = 4; break;
                case '五': current = 5; break;
                case '六': current = 6; break;
                case '七': current = 7; break;
                case '八': current = 8; break;
                case '九': current = 9; break;
                case '十':
                    // A bare "十" or "百" with no digit before it counts as one, so "十二" gives
                    // (0+1)*10+2 = 12.
                    if (current == 0) current = 1;
                    // Handle numbers like "十" or "一十": add current to total, then multiply by 10
                    total = (total + current) * 10;
                    current = 0;
                    break;
                case '百':
                    if (current == 0) current = 1;
                    // Handle numbers like "百" or "二百": add current to total, then multiply by 100
                    total = (total + current) * 100;
                    current = 0;
                    break;
                default:
                    // Any other character discards the pending digit
                    current = 0;
                    break;
            }
        }
        // Add remaining numbers (ones or tens ...)
        total += current;
        return total;
    }

    /**
     * Clean title: Remove parentheses, brackets, symbols, year, separators.
     */
    public static String normalizeTitle(String raw) {
        if (TextUtils.isEmpty(raw)) return "";
        // Bracket punctuation, middle dots and full-width or CJK symbols become spaces first, so
        // the year and separator passes see clean word boundaries.
        String result = decorationPattern.matcher(raw).replaceAll(" ");
        // Any run of four digits is removed, not only years, e.g. "Blade Runner 2049" becomes
        // "Blade Runner".
        result = yearPattern.matcher(result).replaceAll(" ");
        result = separatorPattern.matcher(result).replaceAll(" ");
        return result.trim();
    }

    /**
     * Remove season markers, then parentheses (Chinese/half-width) and content inside.
     */
    public static String removeBracketedText(String raw) {
        if (TextUtils.isEmpty(raw)) return "";
        // Season markers go first so a marker inside brackets is removed by the season pass before
        // the bracket pass.
        String output = removeSeasonMarkers(raw);
        // Lazy match removes each bracket pair separately, and mixed pairs such as "（...)" also
        // match; an unclosed bracket is left as is.
        output = output.replaceAll("[（(].*?[)）]", " ");
        output = output.replaceAll("\\s+", " ").trim();
        return output;
    }

    /**
     * Search query specific cleaning: Remove season markers, parentheses and finale description words; remove four-digit year, keeping the previous result if that leaves nothing.
     */
    public static String cleanSearchQuery(String raw) {
        if (TextUtils.isEmpty(raw)) return "";
        String cleaned = removeBracketedText(raw);
        cleaned = finalSeasonPattern.matcher(cleaned).replaceAll(" ").replaceAll("\\s+", " ").trim();
        // After the finale words are removed, an empty remainder returns "" and searchItem then
        // falls back to the raw title.
        if (TextUtils.isEmpty(cleaned)) return "";
        // Dropping the year is skipped when it would leave nothing, so a title that is only "1917"
        // is still searched as "1917".
        String withoutYear = cleaned.replaceAll("[0-9]{4}", " ").replaceAll("\\s+", " ").trim();
        return withoutYear.isEmpty() ? cleaned : withoutYear;
    }

    /**
     * Remove season description words, only leave main title, for searching base title.
     */
    public static String removeSeasonMarkers(String raw) {
        if (TextUtils.isEmpty(raw)) return "";
        String tmp = raw.replaceAll("第\\s*[一二三四五六七八九十百0-9]+\\s*季", " ");
        // \b on both sides keeps "s" inside words untouched; only a standalone "S2" or "Season 12"
        // with one or two digits is removed.
        tmp = tmp.replaceAll("(?i)\\b(?:s|season)\\s*\\d{1,2}\\b", " ");
        return tmp.replaceAll("\\s+", " ").trim();
    }

    // ========== JSON field helper methods ==========

    public static String getStringField(JsonObject obj, String field) {
        // Returns "" when the field is absent or JSON null; getAsString throws for arrays and
        // objects, so callers rely on their own catch.
        return obj.has(field) && !obj.get(field).isJsonNull() ? obj.get(field).getAsString() : "";
    }

    public static int getIntField(JsonObject obj, String field) {
        // Non-numeric values such as "abc" or a nested object fall back to 0 instead of throwing.
        if (!obj.has(field) || obj.get(field).isJsonNull()) return 0;
        try { return obj.get(field).getAsInt(); } catch (Exception e) { return 0; }
    }

    public static String getPrefixedField(JsonObject obj, String field, String prefix) {
        return obj.has(field) && !obj.get(field).isJsonNull() ? StringUtil.createBuilder(prefix).append(obj.get(field).getAsString()).toString() : "";
    }

    static String resolveMediaTypeName(String mediaType) {
        return "tv".equals(mediaType) ? "tv" : "movie";
    }

    static boolean isValidInputs(String id, String mediaType) {
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(mediaType);
    }

    static boolean isTvSeries(String mediaType) {
        return "tv".equals(mediaType);
    }

    static String extractYear(String dateStr) {
        // Assumes a date of the form "YYYY-MM-DD" and keeps its first four characters; shorter
        // input gives "". A null dateStr throws.
        return dateStr.length() >= 4 ? dateStr.substring(0, 4) : "";
    }

    // ========== Genre caching and mapping ==========

    /**
     * Load genre data from TMDB /genre/{type}/list API into the target map (Chinese version).
     */
    public static void loadGenres(String type, Map targetMap) {
        // HttpUrl.parse returns null for a malformed base URL, and the resulting
        // NullPointerException is swallowed by the catch below.
        HttpUrl url = HttpUrl.parse(Settings.getTmdbBaseUrl() + "/genre/" + type + "/list")
            .newBuilder()
            .addQueryParameter("api_key", Settings.getTmdbApiKey())
            .addQueryParameter("language", "zh-CN")
            .build();
        try (Response resp = longTimeoutClient.newCall(new Request.Builder().url(url).build()).execute()) {
            // Non-200 responses or an empty body leave the target map unchanged.
            if (resp.code() != 200 || resp.body() == null) return;
            JsonObject root = JsonParser.parseString(resp.body().string()).getAsJsonObject();
            if (!root.has("genres") || !root.get("genres").isJsonArray()) return;
            JsonArray arr = root.getAsJsonArray("genres");
            for (JsonElement el : arr) {
                JsonObject g = el.getAsJsonObject();
                if (g.has("id") && !g.get("id").isJsonNull()) {
                    // put overwrites the built-in entry for the same id, so server names replace
                    // the local ones; a missing name stores "", which getGenreNames then skips.
                    targetMap.put(g.get("id").getAsString(), getStringField(g, "name"));
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Map genre_ids in search results to names.
     * Static flag ensures genres are only loaded once.
     */
    public static String getGenreNames(JsonObject item, String mediaType) {
        // Double-checked lock on a volatile flag: the first caller loads both genre maps while
        // others wait, and later callers skip the lock entirely.
        if (!genresLoaded) {
            synchronized (TmdbApi.class) {
                if (!genresLoaded) {
                    // The flag is set before loading, so a failed or partial load is never
                    // retried; the built-in names stay in place for any id the server did not
                    // return.
                    genresLoaded = true;
                    try {
                        loadGenres("movie", movieGenres);
                        loadGenres("tv", tvGenres);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Anything other than "tv", including null, reads from the movie map.
        GenreMap genreMap = isTvSeries(mediaType) ? tvGenres : movieGenres;
        if (!item.has("genre_ids") || !item.get("genre_ids").isJsonArray()) return "";

        StringBuilder sb = new StringBuilder();
        JsonArray ids = item.getAsJsonArray("genre_ids");
        for (JsonElement idEl : ids) {
            // Ids missing from the map, or mapped to "", are left out without a separator, e.g.
            // [28, 999, 12] gives "动作 / 冒险".
            String name = genreMap.get(idEl.getAsString());
            if (!TextUtils.isEmpty(name)) {
                if (sb.length() > 0) sb.append(" / ");
                sb.append(name);
            }
        }
        return sb.toString();
    }

    // ========== Status fetching (-> Episode count/season count/update status) ==========

    /**
     * Fetch movie/TV show detail data.
     *
     * @return String[6] = {
     * [0] overview (简介),
     * [1] statusText (季集/更新状态展示),
     * [2] logoUrl (Logo图片URL),
     * [3] episodesTotal (总集数),
     * [4] seasonsTotal (总季数),
     * [5] backdropUrl (背景大图URL) }
     */
    public static String[] fetchDetails(String id, String mediaType) {
        // 快速参数校验，避免无效调用
        if (!isValidInputs(id, mediaType)) return new String[]{"", "", "", "", "", ""};
        // Any mediaType other than "tv" is treated as a movie, so episode and season fields stay
        // empty for it.
        boolean isTvSeries = isTvSeries(mediaType);

        try {
            String type = resolveMediaTypeName(mediaType);
            // append_to_response=images puts logos and backdrops into the same reply, so no second
            // request is needed.
            HttpUrl url = HttpUrl.parse(Settings.getTmdbBaseUrl() + "/" + type + "/" + id)
                    .newBuilder()
                    .addQueryParameter("api_key", Settings.getTmdbApiKey())
                    .addQueryParameter("language", "zh-CN")
                    .addQueryParameter("append_to_response", "images")
                    .build();

            Request request = new Request.Builder().url(url).tag("tmdb").build();

            try (Response response = longTimeoutClient.newCall(request).execute()) {
                if (response.code() != 200 || response.body() == null) {
                    return new String[]{"", "", "", "", "", ""};
                }

                String body = response.body().string();
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();

                // 1. Basic data
                String overview = getStringField(json, "overview");
                int numEpisodes = isTvSeries ? getIntField(json, "number_of_episodes") : 0;

                // Total episodes
                String epsStr = numEpisodes > 0 ? String.valueOf(numEpisodes) : "";

                // Total seasons
                String seasonsStr = getSeasonCount(json, mediaType);

                // 2. Status text
                String statusText = "";
                if (isTvSeries) {
                    String status = getStringField(json, "status");
                    // Only "Ended" shows the full count, e.g. "全24集"; every other status, such as
                    // "Returning Series", shows progress.
                    if ("Ended".equals(status)) {
                        if (numEpisodes > 0) statusText = "全" + numEpisodes + "集";
                    } else {
                        // Check last_episode_to_air
                        JsonElement lastEpEl = json.get("last_episode_to_air");
                        JsonObject lastEp = lastEpEl != null && lastEpEl.isJsonObject() ? lastEpEl.getAsJsonObject() : null;
                        if (lastEp != null && !lastEp.isJsonNull()) {
                            int lastEpNum = getIntField(lastEp, "episode_number");
                            if (lastEpNum > 0) {
                                // The episode number counts within its own season, so for a
                                // multi-season show this is the last aired episode of the current
                                // season, not the overall total.
                                statusText = "更新至" + lastEpNum + "集";
                            }
                        }
                        // Fallback to number_of_episodes
                        if (TextUtils.isEmpty(statusText) && numEpisodes > 0) {
                            statusText = "更新至" + numEpisodes + "集";
                        }
                    }
                }

                // 3. Resource extraction (Logo and Backdrop share a single JSON object)
                String logoUrl = "";
                String backdropUrl = "";

                if (json.has("images") && json.get("images").isJsonObject()) {
                    JsonObject imagesObj = json.getAsJsonObject("images");
                    logoUrl = getLogoUrl(imagesObj);
                    backdropUrl = getBackdropUrl(imagesObj);
                }

                // 4. Combine results
                return new String[]{
                        overview,
                        statusText,
                        logoUrl,
                        epsStr,
                        seasonsStr,
                        backdropUrl
                };

            }
        } catch (Exception e) {
            // Any failure returns six empty strings so callers can index the array without a
            // length check.
            return new String[]{"", "", "", "", "", ""};
        }
    }

    /**
     * Fetch total season count for TV show.
     */
    public static String getSeasonCount(JsonObject json, String mediaType) {
        if (!isTvSeries(mediaType) || !json.has("seasons") || !json.get("seasons").isJsonArray()) return "";
        JsonArray seasons = json.getAsJsonArray("seasons");
        // The highest season_number is used instead of the array size, so season 0 specials are
        // not counted and gaps do not lower the total.
        int maxSeason = 0;
        for (JsonElement sEl : seasons) {
            if (!sEl.isJsonObject()) continue;
            JsonObject s = sEl.getAsJsonObject();
            int num = getIntField(s, "season_number");
            if (num > maxSeason) maxSeason = num;
        }
        return maxSeason > 0 ? String.valueOf(maxSeason) : "";
    }

    /**
     * Fetch Logo URL (Chinese logo preferred, otherwise the first one).
     *
     * @param id        Video id.
     * @param mediaType "movie" or "tv".
     * @return Logo URL, return empty string if not found.
     */
    public static String fetchLogo(String id, String mediaType) {
        // Unlike fetchDetails, mediaType is put into the path as given and not mapped to "movie"
        // or "tv".
        if (!Settings.isEnabled() || TextUtils.isEmpty(id) || TextUtils.isEmpty(mediaType)) return "";
        try {
            HttpUrl url = HttpUrl.parse(Settings.getTmdbBaseUrl() + "/" + mediaType + "/" + id + "/images")
                    .newBuilder()
                    .addQueryParameter("api_key", Settings.getTmdbApiKey())
                    .build();

            Request request = new Request.Builder().url(url).tag("tmdb").build();

            // The short-timeout client is used here so a slow logo lookup fails after about two
            // seconds.
            try (Response response = shortTimeoutClient.newCall(request).execute()) {
                if (response.code() != 200 || response.body() == null) return "";

                String body = response.body().string();
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                return getLogoUrl(json);
            }
        } catch (Exception e) {
            android.util.Log.e("TmdbApi", "Error getLogo: id=" + id + ", media=" + mediaType, e);
            return "";
        }
    }

    /**
     * Fetch certain TV Season episode list grouped by air date.
     * Uses TMDB season detail interface: /tv/{tv_id}/season/{season_number}.
     *
     * @param seasonNum season number
     * @param tmdbId TMDB id
     * @return One line per air date (sorted by date) with its episode numbers; return empty if failed
     */
    public static String fetchEpisodeList(int seasonNum, String tmdbId) {
        if (seasonNum <= 0 || TextUtils.isEmpty(tmdbId)) return "";
        try {
            HttpUrl url = HttpUrl.parse(Settings.getTmdbBaseUrl() + "/tv/" + tmdbId + "/season/" + seasonNum)
                    .newBuilder()
                    .addQueryParameter("api_key", Settings.getTmdbApiKey())
                    .addQueryParameter("language", "zh-CN")
                    .build();

            Request request = new Request.Builder().url(url).tag("tmdb").build();

            try (Response response = longTimeoutClient.newCall(request).execute()) {
                if (response.code() != 200 || response.body() == null) return "";

                String body = response.body().string();
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                // getAsJsonArray returns null when the field is absent, which is checked below; a
                // non-array value throws and gives "".
                JsonArray episodes = json.getAsJsonArray("episodes");
                if (episodes == null) return "";

                // Extract from JSON: group episode numbers by date
                java.util.TreeMap<String, java.util.List<Integer>> dateToEpisodes = new java.util.TreeMap<>();
                for (JsonElement epEl : episodes) {
                    if (!epEl.isJsonObject()) continue;
                    JsonObject epObj = epEl.getAsJsonObject();
                    String airDate = getStringField(epObj, "air_date");
                    int epNum = getIntField(epObj, "episode_number");
                    // Episodes without an air date or with a number of 0 or less are left out of
                    // the list.
                    if (!TextUtils.isEmpty(airDate) && epNum > 0) {
                        dateToEpisodes.computeIfAbsent(airDate, k -> new java.util.ArrayList<>()).add(epNum);
                    }
                }
                // Format: one line per date, e.g. "2026-06-22 S01E09 E10"
                StringBuilder format = new StringBuilder();
                for (java.util.Map.Entry<String, java.util.List<Integer>> entry : dateToEpisodes.entrySet()) {
                    String date = entry.getKey();
                    java.util.List<Integer> epNums = entry.getValue();
                    java.util.Collections.sort(epNums);
                    if (format.length() > 0) format.append('\n');
                    format.append(date);
                    for (int i = 0; i < epNums.size(); i++) {
                        if (i == 0) {
                            // Only the first episode on a date carries the season prefix, e.g.
                            // season 1 with episodes 10 and 9 on one day gives "2026-06-22 S01E09
                            // E10".
                            format.append(String.format(Locale.ROOT, " S%02dE%02d", seasonNum, epNums.get(i)));
                        } else {
                            format.append(String.format(Locale.ROOT, " E%02d", epNums.get(i)));
                        }
                    }
                }
                return format.toString();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Search TMDB for match (multi search mode, ensure TV shows and movies both can match).
     * First get first page results, then filter unreasonable items by title matching.
     *
     * @param movieName Movie/TV title used as query.
     * @return JsonObject Best match result, return null if not found.
     */
    public static JsonObject searchMulti(String movieName, String releaseDate, String seriesName) {
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(Settings.getTmdbBaseUrl() + "/search/multi").newBuilder()
                    .addQueryParameter("api_key", Settings.getTmdbApiKey())
                    .addQueryParameter("query", movieName)
                    .addQueryParameter("page", "1");
            urlBuilder.addQueryParameter("language", "zh-CN");
            HttpUrl url = urlBuilder.build();

            Request request = new Request.Builder().url(url).tag("tmdb").build();
            long requestStartMs = System.currentTimeMillis();
            try (Response response = longTimeoutClient.newCall(request).execute()) {
                long afterResponseMs = System.currentTimeMillis();
                if (response.code() == 200 && response.body() != null) {
                    String body = response.body().string();
                    long afterBodyMs = System.currentTimeMillis();
                    JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                    long afterParseMs = System.currentTimeMillis();
                    JsonArray results = root.getAsJsonArray("results");
                    // The cleaned query is used only for the search; matching uses seriesName, the
                    // raw title.
                    JsonObject bestMatch = findBestMatch(results, seriesName, releaseDate);
                    long afterMatchMs = System.currentTimeMillis();
                    int resultCount = (results == null) ? 0 : results.size();
                    return bestMatch;
                } else {
                    // A non-200 reply is thrown so it is logged and reported the same way as a
                    // network error.
                    throw new RuntimeException("TMDB search response code=" + response.code());
                }
            }
        } catch (Exception e) {
            android.util.Log.e("TmdbApi", "Error searchAndMatch: " + movieName, e);
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Online match: search TMDB with a cleaned query, then match results against the raw title and year.
     */
    public static JsonObject searchItem(String titleRaw, String year) {
        if (!Settings.isEnabled() || TextUtils.isEmpty(titleRaw)) return null;
        try {
            String cleanTitle = cleanSearchQuery(titleRaw);
            // When cleaning removes everything, the raw title is searched instead.
            String searchName = TextUtils.isEmpty(cleanTitle) ? titleRaw : cleanTitle;
            JsonObject found = searchMulti(searchName, year, titleRaw);
            if (found != null) {
                String matchedTitle = getTitle(found);
            }
            return found;
        } catch (Exception ex) {
            android.util.Log.e("TmdbApi", "Error searchItem: " + titleRaw, ex);
            ErrorReporter.report(ex);
            return null;
        }
    }

    public static String getTitle(JsonObject item) {
        return isTvSeries(getStringField(item, "media_type")) ? getStringField(item, "name") : getStringField(item, "title");
    }

    public static String getLogoUrl(JsonObject json) {
        if (json == null || !json.has("logos") || !json.get("logos").isJsonArray()) return "";
        JsonArray logos = json.getAsJsonArray("logos");
        for (JsonElement el : logos) {
            JsonObject logo = el.getAsJsonObject();
            // First pass prefers a logo whose language code starts with "zh"; the second pass
            // takes the first logo with any path.
            if (getStringField(logo, "iso_639_1").startsWith("zh")) {
                String p = getStringField(logo, "file_path");
                if (!TextUtils.isEmpty(p)) return Settings.getImageBaseUrl() + p;
            }
        }
        for (JsonElement el : logos) {
            String p = getStringField(el.getAsJsonObject(), "file_path");
            if (!TextUtils.isEmpty(p)) return Settings.getImageBaseUrl() + p;
        }
        return "";
    }

    public static String getBackdropUrl(JsonObject json) {
        if (json == null || !json.has("backdrops") || !json.get("backdrops").isJsonArray()) return "";
        JsonArray backdrops = json.getAsJsonArray("backdrops");
        for (JsonElement el : backdrops) {
            JsonObject bd = el.getAsJsonObject();
            String path = getStringField(bd, "file_path");
            if (!TextUtils.isEmpty(path)) {
                // Backdrops use a larger size by swapping "/w500" in the image base for "/w1920";
                // a base without "/w500" is used unchanged.
                String base = Settings.getImageBaseUrl().replace("/w500", "/w1920");
                return base + path;
            }
        }
        return "";
    }

    /**
     * Extract season number from a season description.
     * Supports "第三季" and "S2"/"Season 2" formats.
     */
    public static int parseSeasonNumber(String season) {
        if (TextUtils.isEmpty(season)) return 0;
        Matcher m = chineseSeasonPattern.matcher(season);
        // The Chinese form is tried first, so "第二季 S3" gives 2.
        if (m.find()) return parseNumber(m.group(1));
        m = englishSeasonPattern.matcher(season);
        if (m.find()) return parseNumber(m.group(1));
        return 0;
    }

    /**
     * Normalize key (used for TMDB result matching).
     */
    public static String normalizeKey(String raw) {
        if (TextUtils.isEmpty(raw)) return "";
        // Unlike normalizeTitle, years and separators are kept here and all whitespace is removed,
        // so "Title: 2" and "title:2" give the same key.
        return decorationPattern.matcher(raw).replaceAll(" ").replaceAll("\\s+", "").trim().toLowerCase();
    }

    /**
     * Search and match best item in TMDB results (including original_name fallback).
     * Prefer title match, then original_title match, then plain text similar/process match.
     *
     * @param results     TMDB search results array.
     * @param folderTitle Search title.
     * @param releaseDate Release date (like 2023-01-01).
     * @return Best match JsonObject; return null if not found.
     */
    public static JsonObject findBestMatch(JsonArray results, String folderTitle, String releaseDate) {
        // Steps run from strictest to loosest, and each loop returns the first hit in result
        // order, so a looser match never beats a stricter one.
        if (results == null || results.size() == 0) return null;

        // Step 1: Exact title key match
        String folderKey = normalizeKey(folderTitle);

        for (JsonElement el : results) {
            JsonObject item = el.getAsJsonObject();
            String name = getTitle(item);
            String key = normalizeKey(name);
            // An empty folderKey also matches an item with an empty title.
            if (folderKey.equals(key)) return item;
        }

        // Step 2: Original name/title key match
        for (JsonElement el : results) {
            JsonObject item = el.getAsJsonObject();
            String originalName = isTvSeries(getStringField(item, "media_type"))
                    ? getStringField(item, "original_name")
                    : getStringField(item, "original_title");
            String originalKey = normalizeKey(originalName);
            if (folderKey.equals(originalKey)) return item;
        }

        // Step 3: Plain text matching + Year check
        String folderPlain = normalizeTitle(folderTitle).toLowerCase();
        // An empty plain title stops the loose steps here, since an empty string is contained in
        // every title.
        if (TextUtils.isEmpty(folderPlain)) return null;

        // Priority 1: Title exact match (plain text)
        for (JsonElement el : results) {
            JsonObject item = el.getAsJsonObject();
            String name = getTitle(item);
            String plainName = normalizeTitle(name).toLowerCase();
            if (folderPlain.equals(plainName)) return item;
        }

        // Priority 2: Original name exact match (plain text)
        for (JsonElement el : results) {
            JsonObject item = el.getAsJsonObject();
            String originalName = isTvSeries(getStringField(item, "media_type"))
                    ? getStringField(item, "original_name")
                    : getStringField(item, "original_title");
            String plainOriginal = normalizeTitle(originalName).toLowerCase();
            if (folderPlain.equals(plainOriginal)) return item;
        }

        // Priority 3: Title contains match (plain text) + Year check
        // Compare fileName contains TMDB title, or search title length >= 3 and contained in TMDB title
        for (JsonElement el : results) {
            JsonObject item = el.getAsJsonObject();
            String name = getTitle(item);
            String plainName = normalizeTitle(name).toLowerCase();

            // Without a usable release year no check is made; otherwise the item's date must start with it
            String itemYear = getStringField(item, isTvSeries(getStringField(item, "media_type")) ? "first_air_date" : "release_date");
            // releaseDate is compared as a prefix, so "2023" or "2023-01-01" both work against
            // "2023-01-01"; an item without a date fails when a date is given.
            boolean yearMatch = TextUtils.isEmpty(releaseDate) || releaseDate.length() < 4 || itemYear.startsWith(releaseDate);

            if (!TextUtils.isEmpty(plainName) && yearMatch && (folderPlain.contains(plainName) ||
                    (folderPlain.length() >= 3 && plainName.contains(folderPlain)))) {
                return item;
            }
        }

        // Priority 4: Title contains match without year check
        for (JsonElement el : results) {
            JsonObject item = el.getAsJsonObject();
            String name = getTitle(item);
            String plainName = normalizeTitle(name).toLowerCase();
            if (!TextUtils.isEmpty(plainName) && (folderPlain.contains(plainName) ||
                    (folderPlain.length() >= 3 && plainName.contains(folderPlain)))) {
                return item;
            }
        }
        return null;
    }

    public static String[] toResultArray(JsonObject item) {
        try {
            String mediaType = getStringField(item, "media_type");
            String posterUrl = getPrefixedField(item, "poster_path", Settings.getImageBaseUrl());
            String backdropUrl = getPrefixedField(item, "backdrop_path", Settings.getImageBaseUrl().replace("/w500", "/w1920"));
            String overview = getStringField(item, "overview");
            String year = extractYear(getStringField(item, isTvSeries(mediaType) ? "first_air_date" : "release_date"));
            String genres = getGenreNames(item, mediaType);
            // Items with neither poster nor backdrop are dropped.
            if (TextUtils.isEmpty(posterUrl) && TextUtils.isEmpty(backdropUrl)) return null;
            // [0] Posterurl, [1] Backdrop, [2] Summary, [3] Year, [4] Genres, [5] mediaType
            return new String[]{posterUrl, backdropUrl, overview, year, genres, mediaType, "", "", ""};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every movie and TV result of a TMDB search for the query, in TMDB's order, for the match
     * dialog to choose from; empty when nothing is found or the request fails. info holds the
     * genre names.
     */
    public static java.util.ArrayList<TmdbResult> searchResults(String query) {
        java.util.ArrayList<TmdbResult> list = new java.util.ArrayList<>();
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(Settings.getTmdbApiKey())) return list;
        try {
            HttpUrl url = HttpUrl.parse(Settings.getTmdbBaseUrl() + "/search/multi").newBuilder()
                    .addQueryParameter("api_key", Settings.getTmdbApiKey())
                    .addQueryParameter("query", query)
                    .addQueryParameter("page", "1")
                    .addQueryParameter("language", "zh-CN")
                    .build();
            Request request = new Request.Builder().url(url).tag("tmdb").build();
            try (Response response = longTimeoutClient.newCall(request).execute()) {
                if (response.code() != 200 || response.body() == null) return list;
                JsonArray results = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("results");
                if (results == null) return list;
                for (JsonElement element : results) {
                    JsonObject item = element.getAsJsonObject();
                    String mediaType = getStringField(item, "media_type");
                    // People and other kinds are no match for a video.
                    if (!"tv".equals(mediaType) && !"movie".equals(mediaType)) continue;
                    TmdbResult result = new TmdbResult();
                    result.id = getStringField(item, "id");
                    result.title = getTitle(item);
                    result.mediaType = mediaType;
                    result.year = extractYear(getStringField(item, isTvSeries(mediaType) ? "first_air_date" : "release_date"));
                    result.info = getGenreNames(item, mediaType);
                    result.poster = getPrefixedField(item, "poster_path", Settings.getImageBaseUrl());
                    result.backdrop = getPrefixedField(item, "backdrop_path", Settings.getImageBaseUrl().replace("/w500", "/w1920"));
                    list.add(result);
                }
            }
        } catch (Exception e) {
            Log.e("TmdbApi", "Error searchResults: " + query, e);
        }
        return list;
    }
}
