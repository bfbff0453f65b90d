/*
 * Holds the parsed VOD configuration and the script spiders of its sites. load(Config) fetches the
 * config JSON and merges each listed site with the user's saved searchable and changeable flags
 * from the database. It then picks the home site and saves the config. getSpider creates spiders
 * lazily and caches them by site key until release. load calls release before swapping in the new
 * sites, so old scripts are destroyed. The static helpers act on SiteRegistry.shared.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.quickjs.crawler.Spider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The VOD config: its sites, the home site, and each site's spider. SiteRegistry.shared holds it.
 */
public class SiteConfig extends ConfigLoader {

    /**
     * load replaces this list whole rather than editing it, so a list a caller already holds keeps
     * the old sites.
     */
    public List<Site> sites = new ArrayList<>();
    public Site home;
    public String wallUrl;
    public ArrayList<DnsConfig> dohList = new ArrayList<>();
    /**
     * Keyed by site key; only touched inside the synchronized getSpider and release.
     */
    private final Map<String, Spider> spiders = new HashMap<>();

    /**
     * The config is stored before load runs so that the loader reads this one.
     */
    public static void load(Config config, TaskCallback callback) {
        SiteRegistry.shared.config = config;
        SiteRegistry.shared.load(callback);
    }

    /**
     * The id of the config SiteRegistry.shared currently holds.
     */
    public static int getCid() {
        return SiteRegistry.shared.getConfig().getId();
    }

    @Override
    public Config defaultConfig() {
        return Config.vod();
    }

    @Override
    public String getTag() {
        return "vod";
    }

    /**
     * A config whose sites array was empty therefore counts as not loaded.
     */
    @Override
    public boolean isLoaded() {
        return !sites.isEmpty();
    }

    @Override
    public void notifyChanged() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SingleValueHolder(ContentType.VOD));
    }

    // Reads the config from its URL or file, keeps its sites with the user's saved choices, and saves it as the newest.
    @Override
    public void load(Config config) throws Exception {
        // Throws if the text is not a JSON object or has no sites array. Nothing has been replaced
        // before the loop ends, so the previous sites and spiders then stay as they were.
        JsonObject root = JsonParser.parseString(HttpUtil.fetch(config.getUrl(), config.getUrl())).getAsJsonObject();
        Map<String, Site> saved = new HashMap<>();
        // Saved rows are indexed by key so each new site finds its earlier choices in one lookup;
        // with a duplicate key the last row wins.
        for (Site site : AppDatabase.get().getSiteDao().getAll()) saved.put(site.getKey(), site);
        List<Site> items = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("sites")) {
            Site site = App.instance.gson.fromJson(element, Site.class);
            Site choice = saved.get(site.getKey());
            // Only the searchable and changeable flags carry over; every other field comes from
            // the fresh JSON.
            if (choice != null) {
                site.setSearchable(choice.isSearchable());
                site.setChangeable(choice.isChangeable());
            }
            items.add(site);
        }
        // Old spiders are destroyed only once the new list has parsed, and before sites changes,
        // so no spider built from an old site survives the swap.
        release();
        sites = items;
        // A missing wallpaper key gives an empty string rather than null.
        wallUrl = root.has("wallpaper") ? root.get("wallpaper").getAsString() : "";
        ArrayList<DnsConfig> doh = new ArrayList<>();
        if (root.has("doh")) for (JsonElement element : root.getAsJsonArray("doh")) doh.add(App.instance.gson.fromJson(element, DnsConfig.class));
        dohList = doh;
        // The saved home key is looked up among the new sites. If it is gone, the first site
        // becomes home, or an empty Site when there are none, and that key is written back to
        // config.
        home = findSite(config.getHome());
        if (home == null) home = sites.isEmpty() ? new Site() : sites.get(0);
        config.setHome(home.getKey());
        // The saved config replaces the loader's config field.
        this.config = config.save();
    }

    public List<Site> getSites() {
        return sites;
    }

    // The config's DNS-over-HTTPS servers.
    public ArrayList<DnsConfig> getDohList() {
        return dohList;
    }

    public Site getHome() {
        // Never returns null: before any load it gives a fresh empty Site.
        return home == null ? new Site() : home;
    }

    public void setHome(Config config, Site site, boolean save) {
        home = site;
        // With save false the home key changes only on the in-memory config.
        config.setHome(site.getKey());
        if (save) config.save();
    }

    public Site findSite(String key) {
        // Linear scan by key; the first matching site wins.
        for (Site site : sites) if (site.getKey().equals(key)) return site;
        return null;
    }

    // The site of this key, or an empty one.
    public Site getSite(String key) {
        Site site = findSite(key);
        return site == null ? new Site() : site;
    }

    // The site's spider, its script loaded on first use.
    public synchronized Spider getSpider(Site site) throws Exception {
        Spider spider = spiders.get(site.getKey());
        if (spider != null) return spider;
        // The spider is built with the site's timeout and initialised with its api and ext before
        // it is cached. If init throws, nothing is cached, and the next call tries again.
        spider = new Spider(site.getTimeout());
        spider.init(site.getApi(), site.getExt());
        spiders.put(site.getKey(), spider);
        return spider;
    }

    public synchronized void release() {
        // Every cached spider is destroyed before the map empties, so the next getSpider builds
        // fresh ones.
        for (Spider spider : spiders.values()) spider.destroy();
        spiders.clear();
    }

    // The parse the player resolves web pages with; null until one is chosen.
    public Parse parse;

    /** Makes parse current; with save it is also kept, by name, in config. */
    public void setParse(Config config, Parse parse, boolean save) {
        // parse must not be null, because its name is read right away.
        this.parse = parse;
        config.setParse(parse.getName());
        if (save) config.save();
    }

    // Selections a screen kept from the previous config; cleared before another config is loaded.
    public Object cachedItem;
    public Object cachedList;
    public Object cachedGroup;
    public Object cachedChannel;

    // Makes config the one the next load(TaskCallback) reads.
    public void setConfig(Config config) {
        this.config = config;
    }
}
