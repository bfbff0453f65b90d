/*
 * Describes one stored config, read and written through AppDatabase's config DAO. The static
 * lookups return the current config of a type, a saved one by id, or one by url and type. The url
 * and type lookups create an unsaved config when none is found. save stamps the time and then
 * inserts or updates the row. delete removes rows by url and type.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A config the user loaded: type 0 a VOD config, 1 a live config, 2 a wallpaper. The newest of a
 * type is the current one.
 */
public class Config {

    private int id;
    private int type;
    private long time;
    private String url;
    private String json;
    private String name;
    private String logo;
    private String home;
    private String parse;

    public static Config vod() {
        return current(0);
    }

    public static Config live() {
        return current(1);
    }

    public static Config wall() {
        return current(2);
    }

    private static Config current(int type) {
        // The DAO's first row for the type is taken as the current one. With none, an unsaved
        // config of that type is returned; its url is null, so isEmpty reports it as empty.
        List<Config> items = AppDatabase.get().getConfigDao().findByType(type);
        if (!items.isEmpty()) return items.get(0);
        Config config = new Config();
        config.setType(type);
        return config;
    }

    public static Config find(int id) {
        // Returns the DAO's result as is, without the new-config fallback that the url lookup has.
        return AppDatabase.get().getConfigDao().find(id);
    }

    // The saved config of this url and type, or a new one.
    public static Config find(String url, int type) {
        Config config = AppDatabase.get().getConfigDao().find(url, type);
        if (config != null) return config;
        config = new Config();
        config.setUrl(url);
        config.setType(type);
        return config;
    }

    public static Config find(Depot depot, int type) {
        // The depot entry's name replaces any name already saved for that url.
        Config config = find(depot.getUrl(), type);
        config.setName(depot.getName());
        return config;
    }

    public static void delete(String url) {
        // Matches on url alone, while the instance delete() also matches the type.
        AppDatabase.get().getConfigDao().delete(url);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getParse() {
        return parse;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public String getDesc() {
        // Falls back to the url when no name is set, so an unnamed config is listed by its
        // address.
        return TextUtils.isEmpty(getName()) ? getUrl() : getName();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(getUrl());
    }

    // Saving makes the config the newest of its type.
    public Config save() {
        setTime(System.currentTimeMillis());
        // A result of -1 from insert is taken to mean the row already exists, so it is updated
        // instead. Otherwise the new row id is stored, so later updates and deletes address that
        // row.
        long id = AppDatabase.get().getConfigDao().insert(this);
        if (id == -1) AppDatabase.get().getConfigDao().update(this);
        else setId((int) id);
        return this;
    }

    public void delete() {
        AppDatabase.get().getConfigDao().delete(getUrl(), getType());
    }
}
