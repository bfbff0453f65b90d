/*
 * Describes one favourite row, read and written through the keep DAO. Its key is split with
 * History's helpers: find takes the cid from the key's third part, and getSiteKey and getVodId
 * read the first two parts. degrade rewrites a video favourite into one keyed by title only.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.db.AppDatabase;

import java.util.List;

/**
 * A favourite. Type 0 keeps a video under the key siteKey@@@vodId@@@cid; a record whose site part is
 * empty keeps the title alone.
 */
public class Keep {

    private String key;
    private String siteName;
    private String vodName;
    private String vodPic;
    private String vodRemarks;
    private long createTime;
    private int type;
    private int cid;

    public static Keep find(String key) {
        // As in History.find, "a@@@b@@@3" is looked up under cid 3.
        return AppDatabase.get().getKeepDao().find(History.cidOf(key), key);
    }

    // The video favourites of every config, newest first.
    public static List<Keep> getVod() {
        return AppDatabase.get().getKeepDao().getVod();
    }

    // Adds the keep unless the list holds one with its key.
    public static void addTo(List<Keep> list, Keep keep) {
        // TextUtils.equals treats two null keys as equal, so a second keep with a null key is not
        // added.
        for (Keep item : list) if (TextUtils.equals(item.getKey(), keep.getKey())) return;
        list.add(keep);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getSiteKey() {
        return History.keyPart(key, 0);
    }

    public String getVodId() {
        return History.keyPart(key, 1);
    }

    public boolean hasSite() {
        return !getSiteKey().isEmpty();
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void save() {
        AppDatabase.get().getKeepDao().save(this);
    }

    public Keep delete() {
        // Deletes by key alone; the key already carries the cid.
        AppDatabase.get().getKeepDao().delete(getKey());
        return this;
    }

    // The last site of a title goes, and the title stays as a record without a site.
    public void degrade() {
        delete();
        // delete ran first with the old key. A title "Movie" under cid 2 becomes "@@@Movie@@@2",
        // whose empty first part makes hasSite false and makes getVodId return "Movie".
        setKey("@@@" + getVodName() + "@@@" + getCid());
        setSiteName("");
        save();
    }
}
