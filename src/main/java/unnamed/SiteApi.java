/*
 * Turns each screen request into a call on the site's spider, which comes from
 * SiteRegistry.shared. The JSON the spider returns is parsed into a Result, and every video in it
 * is stamped with the site, so later detail or play requests can route back. The push entries
 * build the same JSON by hand instead of asking a spider. pushDetail wraps one address as a single
 * video with one line holding one episode, and pushPlay returns the address as the play URL.
 * Spider failures are thrown on to the caller.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;

import java.util.Collections;
import java.util.HashMap;

/**
 * The requests the screens make of a site's spider; each answer becomes a Result whose videos know their site.
 */
public final class SiteApi {

    /** The push agent's key: a pushed address is its own detail (one line of one episode) and plays as it is. */
    public static final String PUSH = "push_agent";

    /**
     * The video's id and its episode's url are both the pushed address, and the line and the
     * episode take the localized push name. For url u the JSON is {list:[{id:u, flags:[{flag:name,
     * episodes:[{name:name, url:u}]}]}]}. Map.of rejects nulls, so a null url throws.
     */
    public static Result pushDetail(String url) {
        String name = com.tornerix.android.tv.App.context.getString(com.tornerix.android.tvy.R.string.home_push);
        java.util.List<Object> episodes = java.util.List.of(java.util.Map.of("name", name, "url", url));
        java.util.Map<String, Object> vod = java.util.Map.of("id", url, "flags", java.util.List.of(java.util.Map.of("flag", name, "episodes", episodes)));
        return Result.objectFrom(com.tornerix.android.tv.App.instance.gson.toJson(java.util.Map.of("list", java.util.List.of(vod))));
    }

    public static Result pushPlay(String url) {
        // Shaped as url.values[0].v, so the Result's url holds the address unchanged.
        return Result.objectFrom(com.tornerix.android.tv.App.instance.gson.toJson(java.util.Map.of("url", java.util.Map.of("values", java.util.List.of(java.util.Map.of("v", url))))));
    }

    public static Result home(Site site) throws Exception {
        return result(site, spider(site).homeContent(true));
    }

    public static Result category(Site site, String tid, String page, boolean filter, HashMap<String, String> extend) throws Exception {
        return result(site, spider(site).categoryContent(tid, page, filter, extend));
    }

    public static Result detail(Site site, String id) throws Exception {
        // The spider takes a list of ids, so the one id is wrapped as a one-element list.
        return result(site, spider(site).detailContent(Collections.singletonList(id)));
    }

    public static Result search(Site site, String keyword, boolean quick, String page) throws Exception {
        return result(site, spider(site).searchContent(keyword, quick, page));
    }

    public static Result play(Site site, String flag, String id) throws Exception {
        return result(site, spider(site).playerContent(flag, id));
    }

    public static Result action(Site site, String action) throws Exception {
        return result(site, spider(site).action(action));
    }

    /**
     * Every call asks SiteRegistry.shared for the site's spider again; nothing is kept here.
     */
    private static com.tornerix.quickjs.crawler.Spider spider(Site site) throws Exception {
        return SiteRegistry.shared.getSpider(site);
    }

    /**
     * Setting the site on each video lets a later detail, play or search call send that video back
     * to the same spider.
     */
    private static Result result(Site site, String json) {
        Result result = Result.objectFrom(json);
        for (Vod vod : result.getList()) vod.setSite(site);
        return result;
    }
}
