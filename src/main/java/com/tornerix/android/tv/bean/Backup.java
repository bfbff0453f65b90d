package com.tornerix.android.tv.bean;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The database's content as one JSON document: configs, sites, keeps and history.
 */
public class Backup {

    private List<Config> config;
    private List<Site> site;
    private List<Keep> keep;
    private List<History> history;

    public static Backup create() {
        AppDatabase db = AppDatabase.get();
        Backup backup = new Backup();
        backup.config = db.getConfigDao().getAll();
        backup.site = db.getSiteDao().getAll();
        backup.keep = db.getKeepDao().getAll();
        backup.history = db.getHistoryDao().find();
        return backup;
    }

    public static Backup objectFrom(String json) {
        try {
            Backup backup = App.instance.gson.fromJson(json, Backup.class);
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
        db.clearAllTables();
        db.getConfigDao().insertAll(getConfig());
        db.getSiteDao().insertAll(getSite());
        db.getKeepDao().insertAll(getKeep());
        db.getHistoryDao().insertAll(getHistory());
    }

    @Override
    public String toString() {
        return App.instance.gson.toJson(this);
    }
}
