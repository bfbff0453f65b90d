/*
 * Holds one live source from the live config together with the user's saved choices for it. name,
 * url, epg and groups describe the source. sync overlays keep, boot and pass from the stored row
 * with the same name, and save writes the live back through the live DAO. The name is the key
 * throughout: the stored row, equals and hashCode all use it.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A live source of the live config. The user's choices for it (boot, pass, kept channel) are saved
 * under its name.
 */
public class Live {

    private String name;
    private String url;
    // The XMLTV guide of the live's channels.
    private String epg;
    private List<Group> groups;
    private String keep;
    private boolean boot;
    private boolean pass;
    /**
     * UI state only: sync never touches it, and it plays no part in equality.
     */
    private transient boolean selected;

    public Live() {
    }

    public Live(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static List<Live> findAll() {
        return AppDatabase.get().getLiveDao().findAll();
    }

    // Takes the saved choices of the live with this name.
    public Live sync() {
        // A missing row, such as a live never saved, leaves this object's current keep, boot and
        // pass untouched. When name is null, the lookup uses "".
        Live saved = AppDatabase.get().getLiveDao().find(getName());
        if (saved == null) return this;
        setKeep(saved.getKeep());
        setBoot(saved.isBoot());
        setPass(saved.isPass());
        return this;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getEpg() {
        return TextUtils.isEmpty(epg) ? "" : epg;
    }

    public List<Group> getGroups() {
        // Created on first call and kept, so groups added to the returned list stay on the live.
        if (groups == null) groups = new ArrayList<>();
        return groups;
    }

    public String getKeep() {
        return keep;
    }

    public void setKeep(String keep) {
        this.keep = keep;
    }

    public boolean isBoot() {
        return boot;
    }

    public void setBoot(boolean boot) {
        this.boot = boot;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Lives are told apart by name, under which their choices are saved.
    @Override
    public boolean equals(Object obj) {
        // getName maps both null and an empty name to "", so two unnamed lives compare equal.
        // hashCode hashes the same string, which keeps the two consistent.
        return obj instanceof Live && ((Live) obj).getName().equals(getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    public void save() {
        AppDatabase.get().getLiveDao().save(this);
    }
}
