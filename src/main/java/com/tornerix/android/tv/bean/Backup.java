/*
 * Gathers every config, site, keep and history row plus all preferences into one object that Gson
 * writes as JSON in toString and reads back in objectFrom. restore reverses create: it empties all
 * tables, inserts each list, then rewrites the preferences. The list getters give empty lists for
 * fields missing from the JSON, so a partial backup inserts nothing into those tables.
 */
package com.tornerix.android.tv.bean;

import android.content.SharedPreferences;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Prefs;

/**
 * The database's content and the settings as one JSON document: configs, sites, keeps, history
 * and each preference as its type's name and its value ("Integer:2").
 */
public class Backup {

    private List<Config> config;
    private List<Site> site;
    private List<Keep> keep;
    private List<History> history;
    private Map<String, String> prefs;

    public static Backup create() {
        AppDatabase db = AppDatabase.get();
        Backup backup = new Backup();
        backup.config = db.getConfigDao().getAll();
        backup.site = db.getSiteDao().getAll();
        backup.keep = db.getKeepDao().getAll();
        backup.history = db.getHistoryDao().find();
        backup.prefs = new HashMap<>();
        // Preferences that hold string sets are skipped, since the "Type:value" text has no form
        // for a set.
        for (Map.Entry<String, ?> entry : Prefs.prefs().getAll().entrySet()) {
            Object value = entry.getValue();
            // getSimpleName gives the boxed type's name, so an int 2 becomes "Integer:2", true
            // becomes "Boolean:true" and the string "a:b" becomes "String:a:b".
            if (!(value instanceof Set)) backup.prefs.put(entry.getKey(), value.getClass().getSimpleName() + ":" + value);
        }
        return backup;
    }

    public static Backup objectFrom(String json) {
        try {
            Backup backup = App.instance.gson.fromJson(json, Backup.class);
            // Gson gives null for empty input, and any parse error is caught, so callers always
            // get a Backup object and never an exception.
            return backup == null ? new Backup() : backup;
        } catch (Exception e) {
            return new Backup();
        }
    }

    public List<Config> getConfig() {
        return config == null ? new ArrayList<>() : config;
    }

    public List<Site> getSite() {
        return site == null ? new ArrayList<>() : site;
    }

    public List<Keep> getKeep() {
        return keep == null ? new ArrayList<>() : keep;
    }

    public List<History> getHistory() {
        return history == null ? new ArrayList<>() : history;
    }

    // Replaces the database's content with the backup's.
    public void restore() {
        AppDatabase db = AppDatabase.get();
        // Tables are emptied first, so afterwards the database holds only the backup's rows and
        // nothing is merged with the old content.
        db.clearAllTables();
        db.getConfigDao().insertAll(getConfig());
        db.getSiteDao().insertAll(getSite());
        db.getKeepDao().insertAll(getKeep());
        db.getHistoryDao().insertAll(getHistory());
        // A backup without settings leaves the current ones.
        if (prefs == null) return;
        // clear() and the puts below take effect together at commit, so preferences the backup
        // does not name end up removed.
        SharedPreferences.Editor editor = Prefs.prefs().edit().clear();
        for (Map.Entry<String, String> entry : prefs.entrySet()) {
            // The limit of 2 keeps colons inside the value: "String:a:b" splits into "String" and
            // "a:b". Any type name not matched below, such as String, is written with putString.
            String[] parts = entry.getValue().split(":", 2);
            String key = entry.getKey();
            if (parts[0].equals("Boolean")) editor.putBoolean(key, Boolean.parseBoolean(parts[1]));
            else if (parts[0].equals("Integer")) editor.putInt(key, Integer.parseInt(parts[1]));
            else if (parts[0].equals("Long")) editor.putLong(key, Long.parseLong(parts[1]));
            else if (parts[0].equals("Float")) editor.putFloat(key, Float.parseFloat(parts[1]));
            else editor.putString(key, parts[1]);
        }
        // commit writes synchronously, so the settings are stored by the time restore returns.
        editor.commit();
    }

    @Override
    public String toString() {
        return App.instance.gson.toJson(this);
    }
}
