/*
 * Holds one remembered track choice and reaches the stored rows through the track DAO by source
 * key. The constructor sets only type, name and format. The key is given later with setKey, since
 * find and delete both work by key, and delete removes every row stored under that key. id mirrors
 * the table's autoincrement column.
 */
package com.tornerix.android.tv.bean;

import com.tornerix.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A track the user chose for a source (its key), remembered by type, name and format.
 */
public class Track {

    private int id;
    private int type;
    private String key;
    private String name;
    private String format;
    /**
     * Unlike the transient selected flags of Live and Site, this one is a stored column of the
     * Track table.
     */
    private boolean selected;

    public Track(int type, String name, String format) {
        this.type = type;
        this.name = name;
        this.format = format;
    }

    public static List<Track> find(String key) {
        return AppDatabase.get().getTrackDao().find(key);
    }

    public static void delete(String key) {
        AppDatabase.get().getTrackDao().delete(key);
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
