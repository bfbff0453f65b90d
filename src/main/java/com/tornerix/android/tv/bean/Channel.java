/*
 * Describes one live TV channel: its name, logo, guide id, guide per date and its addresses. group
 * and selected are transient, so Gson neither reads nor writes them, and they are set only at run
 * time. The string getters return "" in place of null or empty, and getUrls creates its list on
 * first use so addUrl and getUrl never see null.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Channel {

    private String name;
    private String logo;
    private String tvgId;
    private List<Epg> dataList;
    /**
     * Set only through group(), never from JSON.
     */
    private transient Group group;
    private transient boolean selected;
    // The channel's addresses; a channel with several plays the first that works.
    private List<String> urls;

    public String getLogo() {
        return TextUtils.isEmpty(logo) ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTvgId() {
        return TextUtils.isEmpty(tvgId) ? "" : tvgId;
    }

    // The programme guide of each date.
    public void setDataList(List<Epg> dataList) {
        this.dataList = dataList;
    }

    // The guide for the given date, or an empty one.
    public Epg getData(String date) {
        // Returns the first entry whose date string equals the given one exactly, so both sides
        // must use the same date format.
        if (dataList != null) for (Epg epg : dataList) if (epg.getDate().equals(date)) return epg;
        // A fresh Epg that is not stored: its date is "" and its list is empty.
        return new Epg();
    }

    public boolean isSelected() {
        return selected;
    }

    public Group getGroup() {
        return group;
    }

    // Binds the channel to the group it is played from.
    public Channel group(Group group) {
        this.group = group;
        return this;
    }

    public Channel() {
    }

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public List<String> getUrls() {
        if (urls == null) urls = new ArrayList<>();
        return urls;
    }

    public void addUrl(String url) {
        // Empty and already present addresses are ignored, so first-seen order is kept: adding
        // "a", "b", "a" leaves [a, b].
        if (!TextUtils.isEmpty(url) && !getUrls().contains(url)) getUrls().add(url);
    }

    // The first address, or "" when there is none.
    public String getUrl() {
        return getUrls().isEmpty() ? "" : getUrls().get(0);
    }

    public void setTvgId(String tvgId) {
        this.tvgId = tvgId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
