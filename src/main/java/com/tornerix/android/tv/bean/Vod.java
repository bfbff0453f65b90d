/*
 * Holds one video item as a site's JSON describes it, plus the Site it came from, which is set
 * afterwards. String getters give "" for missing fields. The visibility getters turn the site and
 * remarks into View.VISIBLE or GONE for binding. Identity is the pair of site key and id, shared
 * by equals and hashCode, so the same id from two sites counts as two items.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Vod {

    private String id;
    private String name;
    private String typeName;
    private String pic;
    private String remarks;
    private String year;
    private String area;
    private String director;
    private String actor;
    private String content;
    private String action;
    private boolean folder;
    private List<Flag> flags;
    // Set by the app after loading, never read from the site's JSON.
    private transient Site site;

    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public String getPic() {
        return TextUtils.isEmpty(pic) ? "" : pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemarks() {
        return TextUtils.isEmpty(remarks) ? "" : remarks;
    }

    public String getYear() {
        return TextUtils.isEmpty(year) ? "" : year;
    }

    public String getArea() {
        return TextUtils.isEmpty(area) ? "" : area;
    }

    public String getDirector() {
        return TextUtils.isEmpty(director) ? "" : director;
    }

    public String getActor() {
        return TextUtils.isEmpty(actor) ? "" : actor;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getAction() {
        return TextUtils.isEmpty(action) ? "" : action;
    }

    public boolean isAction() {
        return !TextUtils.isEmpty(action);
    }

    public boolean isFolder() {
        return folder;
    }

    public List<Flag> getFlags() {
        // Created on first use and kept, so flags added to the returned list stay on the vod.
        if (flags == null) flags = new ArrayList<>();
        return flags;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public String getSiteKey() {
        // Without a site the key is "", so vods with no site match each other by id alone.
        return site == null ? "" : site.getKey();
    }

    public String getSiteName() {
        return site == null ? "" : site.getName();
    }

    public int getSiteVisible() {
        return site == null ? View.GONE : View.VISIBLE;
    }

    public int getRemarkVisible() {
        // Checks the raw field, so remarks made only of spaces still show.
        return TextUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE;
    }

    // Fills the picture from the caller only when the site gave none.
    public void checkPic(String pic) {
        // Example: an empty pic and "a.jpg" from the caller gives "a.jpg". An existing pic is
        // kept, and an empty argument changes nothing.
        if (TextUtils.isEmpty(this.pic) && !TextUtils.isEmpty(pic)) this.pic = pic;
    }

    // Fills the name from the caller only when the site gave none.
    public void checkName(String name) {
        if (TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(name)) this.name = name;
    }

    // Two vods are the same item when they come from the same site with the same id; a vod
    // without an id equals only itself.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Vod)) return false;
        Vod it = (Vod) obj;
        return !getId().isEmpty() && getSiteKey().equals(it.getSiteKey()) && getId().equals(it.getId());
    }

    @Override
    public int hashCode() {
        // Vods that are equal by site key and id build the same string, e.g. "s1@@@42". Id-less
        // vods of one site share a hash but stay unequal.
        return (getSiteKey() + "@@@" + getId()).hashCode();
    }
}
