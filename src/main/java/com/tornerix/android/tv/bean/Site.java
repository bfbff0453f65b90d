/*
 * Describes one site of the VOD config and the user's per-site switches. The optional Integer
 * fields tell "not given" apart from 0: a site missing searchable or changeable counts as on, and
 * one missing hide counts as shown. The setters store 1 or 0. save writes the site through the
 * site DAO, whose table holds only key, searchable and changeable.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.db.AppDatabase;

/**
 * A site of the VOD config. Whether it is searched and offered for a change of source is the
 * user's choice, saved under its key.
 */
public class Site {

    private String key;
    private String name;
    private String api;
    private String ext;
    private Integer searchable;
    private Integer changeable;
    private Integer timeout;
    private Integer hide;
    private Style style;
    private transient boolean selected;

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    // The URL of the site's script.
    public String getApi() {
        return TextUtils.isEmpty(api) ? "" : api;
    }

    // What the site's script is initialised with.
    public String getExt() {
        return TextUtils.isEmpty(ext) ? "" : ext;
    }

    public boolean isSearchable() {
        // Any stored value other than 1, such as 0, turns searching off.
        return searchable == null || searchable == 1;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable ? 1 : 0;
    }

    public boolean isChangeable() {
        return changeable == null || changeable == 1;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable ? 1 : 0;
    }

    // The spider's time limit in milliseconds; the config gives it in seconds.
    public long getTimeout() {
        // Example: no timeout gives 15 * 1000L = 15000, and a timeout of 30 gives 30000. The long
        // literal makes the product a long.
        return (timeout == null ? 15 : timeout) * 1000L;
    }

    public boolean isHide() {
        return hide != null && hide == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Style getStyle() {
        return style;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(key);
    }

    public void save() {
        AppDatabase.get().getSiteDao().save(this);
    }
}
