/*
 * Bundles one site's search results with the site, which is taken from the first video.
 */
package com.tornerix.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

// One site's search results.
public class Collect {

    private Site site;
    private List<Vod> list;

    public static Collect create(List<Vod> list) {
        Collect collect = new Collect();
        // An empty list gives a null site. The list is copied, so later changes to the caller's
        // list do not reach it.
        collect.site = list.isEmpty() ? null : list.get(0).getSite();
        collect.list = new ArrayList<>(list);
        return collect;
    }

    public Site getSite() {
        return site;
    }

    public List<Vod> getList() {
        return list;
    }
}
