/*
 * Loads the live-TV configuration. load fetches the config URL's text. JSON text either redirects
 * through a depot list to its first entry or applies headers, proxy, rules, hosts, ads and the
 * lives list. Any other text becomes a single live source named after the URL. applyLive then
 * marks one live as selected, records it as the config's home and may post a boot event. reload is
 * synchronized and does nothing once lives and the selected live's groups are present.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Depot;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Rule;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public final class LiveConfigLoader extends ConfigLoader {

    public static final int TYPE = 0;

    public Live live;
    public List lives;
    public List rules;
    public ArrayList ads;

    @Override
    public final Config defaultConfig() {
        return Config.live();
    }

    @Override
    public final synchronized void reload() {
        try {
            // Returning early skips the superclass reload and the cache and rule saves when data
            // is already present.
            if (isLoaded()) return;
            super.reload();
            // Cache and rule saving run only after super.reload returns; any throwable from these
            // steps is printed and swallowed, so callers of reload never see a failure.
            UrlUtil.saveCache(getLive());
            UrlUtil.saveRules(getLive());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getTag() {
        return "rh1";
    }

    @Override
    public final boolean isLoaded() {
        // getLive never returns null, so an unset live counts as having no groups and therefore as
        // not loaded.
        return !getLives().isEmpty() && !getLive().getGroups().isEmpty();
    }

    @Override
    public final void load(Config config) throws Exception {
        String url = UrlUtil.resolve(config.getUrl());
        String text = HttpUtil.fetch(url, "rh1");
        if (Settings2.isValid(text)) {
            JsonObject root = Settings2.parse(text).getAsJsonObject();
            // A top-level msg field is treated as a server error, and its text becomes the
            // exception message.
            if (root.has("msg")) throw new Exception(root.get("msg").getAsString());
            if (root.has("urls")) {
                // A urls value that is not a JSON array is rejected before any depot is parsed.
                if (!root.has("urls") || !root.get("urls").isJsonArray()) {
                    throw new Exception("Invalid depot config: missing 'urls' array");
                }
                List<Depot> depots = Depot.arrayFrom(root.getAsJsonArray("urls").toString());
                ArrayList<Config> loaded = new ArrayList<>();
                // Each depot becomes a Config through Config.find with 1. The first one replaces
                // this loader's config and is loaded recursively, so a depot that points at
                // another depot list is followed again.
                for (Depot depot : depots) loaded.add(Config.find(depot, 1));
                if (loaded.isEmpty()) throw new Exception("Depot urls is empty");
                this.config = loaded.get(0);
                load(this.config);
                // The depot-list config is deleted only after the nested load returns; if the
                // nested load throws, it is kept.
                Config.delete(config.getUrl());
                return;
            }
            List newHeaders = HeaderParser.parse(getElement(root, "headers"));
            HttpClientHolder httpHolder = Prefs.httpHolder;
            // The shared header store is created on first use. Parsed headers are appended to it,
            // so repeated loads add to earlier headers instead of replacing them.
            if (httpHolder.headerStore == null) httpHolder.headerStore = new HeaderStore();
            httpHolder.headerStore.headers.addAll(newHeaders);
            setProxy(ProxyParser.parse(getElement(root, "proxy")));
            rules = Rule.arrayFrom(getElement(root, "rules"));
            LoaderState.INSTANCE.modified = true;
            setHosts(Settings2.getJsonArray(root, "hosts"));
            ads = Settings2.getJsonArray(root, "ads");
            LoaderState.INSTANCE.modified = true;
            parseSpiderAndLives(config, root);
        } else {
            String urlStr = config.getUrl();
            Uri rawUri = UrlUtil.parseUri(urlStr);
            String fileName = rawUri.getLastPathSegment();
            // Name fallback: the trimmed last path segment, else the host, else the raw URL
            // string. For example, a URL whose path ends in list.m3u gives the name list.m3u.
            String finalPath = fileName == null ? "" : fileName.trim();
            String host = UrlUtil.getHost(rawUri);
            String name = !finalPath.isEmpty() ? finalPath : (!host.isEmpty()) ? host : urlStr;
            Live parsedLive = new Live(name, config.getUrl()).sync();
            Object[] arr = new Object[]{parsedLive};
            ArrayList list = new ArrayList(1);
            List newLives = StringFormatter.format(arr[0], list, arr[0], list);
            this.lives = new ArrayList(newLives);
            // The raw text is cached for the parsed live before it is applied with force false, so
            // the config is not saved here.
            LiveCache.save(parsedLive, text);
            applyLive(config, parsedLive, false);
        }
    }

    @Override
    public final void notifyChanged() {
        EventBus.getDefault().post(new SingleValueHolder(ContentType.COMMON));
        EventBus.getDefault().post(new SingleValueHolder(ContentType.LIVE));
    }

    public final void updateConfig(Config config) {
        this.config = config;
        // An empty config is stored but leaves sameUrl unchanged. Otherwise sameUrl records
        // whether its URL equals the shared site registry's config URL, which lets refreshIfNeeded
        // skip a load.
        if (config.isEmpty()) return;
        sameUrl = config.getUrl().equals(SiteRegistry.shared.getConfig().getUrl());
    }

    public final Live getLive() {
        // When no live is set, each call returns a new empty Live that is never stored.
        return live == null ? new Live() : live;
    }

    public final List getLives() {
        if (lives == null) lives = new ArrayList();
        return lives;
    }

    public final void resetConfig() {
        updateConfig(Config.live());
    }

    public final void parseSpiderAndLives(Config config, JsonObject root) {
        String spiderUrl = Settings2.getString(root, "spider");
        ControllerRegistry registry = Registry.controllers;
        if (!TextUtils.isEmpty(spiderUrl)) {
            // A non-empty spider URL is stored in the controller registry's store under a key
            // derived from the URL.
            String key = NetworkUtil.getKey(spiderUrl);
            ((KeyValueStore) registry.store).put(key, spiderUrl);
        }
        // Each lives entry is mapped with the spider URL, duplicates are dropped by equals, and
        // each result is then handed to MapConsumer together with the saved lives keyed by
        // KeyMapper.
        lives = (List) Settings2.getArray(root, "lives").stream()
                .map(new DirFactory(spiderUrl, 3))
                .distinct()
                .collect(Collectors.toCollection(new CollectionFactory(10)));
        Map existing = Live.findAll().stream()
                .collect(Collectors.toMap(new KeyMapper(13), Function.identity()));
        getLives().forEach(new MapConsumer(existing, 0));
        // Selection: an empty list gives an empty Live; otherwise the first live accepted by
        // ConfigPredicate for this config is used, falling back to the first live in the list.
        Live selected = getLives().isEmpty() ? new Live() :
                (Live) getLives().stream().filter(new ConfigPredicate(config, 0))
                        .findFirst().orElse((Live) getLives().get(0));
        applyLive(config, selected, false);
    }

    public final void refreshIfNeeded() {
        if (sameUrl) return;
        load(new ActivityCallback(7));
    }

    public final void applyLive(Config config, Live selected, boolean force) {
        this.live = selected;
        live.setSelected(true);
        config.setHome(live.getName());
        // Only a forced apply saves the config.
        if (force) config.save();
        getLives().forEach(new LiveSelectCallback(this, 12));
        // A boot event is posted on non-forced applies when the live is marked boot or the
        // boot_live preference is true; the preference is then set to false, so the
        // preference-driven event fires once.
        if (!force && (live.isBoot() || Prefs.getBoolean("boot_live", false))) {
            EventBus.getDefault().post(new SingleValueHolder(ContentType.BOOT));
            Prefs.put(Boolean.FALSE, "boot_live");
        }
    }
}
