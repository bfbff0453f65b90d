package com.tornerix.android.tv.bean;

import android.text.TextUtils;

public class Danmaku {

    private String url;
    private String sourceName;
    // True when the danmaku was found by a search rather than given by the site or the user.
    private boolean search;
    // True for the entry currently shown in the danmaku list; not part of the site data.
    private transient boolean selected;

    public static Danmaku from(String path) {
        Danmaku danmaku = new Danmaku();
        danmaku.url = path;
        return danmaku;
    }

    public static Danmaku empty() {
        return new Danmaku();
    }

    // A bare local path becomes a file:// address; anything else is used as given.
    public String getRealUrl() {
        String path = TextUtils.isEmpty(url) ? "" : url.trim();
        return path.startsWith("/") ? "file://" + path : path;
    }

    public String getSourceName() {
        return TextUtils.isEmpty(sourceName) ? "" : sourceName;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEmpty() {
        // A url made only of whitespace counts as empty.
        return TextUtils.isEmpty(url) || url.trim().isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Danmaku)) return false;
        // sourceName, search and selected are ignored, so the same address found by a search and
        // given by the site counts as one entry.
        return getRealUrl().equals(((Danmaku) obj).getRealUrl());
    }

    @Override
    public int hashCode() {
        return getRealUrl().hashCode();
    }
}
