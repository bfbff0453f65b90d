/*
 * Describes one watch-history row, read and written through the history DAO. The site key, vod id
 * and cid are the "@@@"-separated parts of the key, read by keyPart and cidOf, which Keep reuses.
 * find, save and delete address a row by cid and key. findEpisode brings the saved flag, episode
 * name and url into line with the flags a fresh load returns.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.db.AppDatabase;

import java.util.List;

import unnamed.SiteRegistry;

/**
 * A watched video, kept per config. The key is siteKey@@@vodId@@@cid.
 */
public class History {

    private String key;
    private String vodPic;
    private String vodName;
    private String vodFlag;
    private String vodRemarks;
    private String vodSiteRemarks;
    private String episodeUrl;
    private boolean revSort;
    private boolean revPlay;
    private long createTime;
    private long opening;
    private long ending;
    private long position;
    private long duration;
    /**
     * Defaults to 1, normal speed.
     */
    private float speed = 1;
    private int scale = -1;
    private int cid;

    public static History find(String key) {
        // The cid is read from the key's third part, so "a@@@b@@@3" is looked up under cid 3.
        return AppDatabase.get().getHistoryDao().find(cidOf(key), key);
    }

    // Every history, newest first.
    public static List<History> get() {
        return AppDatabase.get().getHistoryDao().find();
    }

    static int cidOf(String key) {
        try {
            // "site@@@id@@@7" gives 7. A missing third part gives "", and "" or any non-numeric
            // part fails to parse and gives 0.
            return Integer.parseInt(keyPart(key, 2));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // A part of a siteKey@@@vodId@@@cid key, or "" when the key lacks it.
    static String keyPart(String key, int index) {
        // The limit of -1 keeps trailing empty parts, so indexes stay fixed: "a@@@b@@@" gives
        // ["a", "b", ""].
        String[] parts = key == null ? new String[0] : key.split("@@@", -1);
        return parts.length > index ? parts[index] : "";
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
        return keyPart(key, 0);
    }

    public String getSiteName() {
        return SiteRegistry.shared.getSite(getSiteKey()).getName();
    }

    // Shown when the site is in the current config.
    public int getSiteVisible() {
        return getSiteName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public String getVodId() {
        return keyPart(key, 1);
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodFlag() {
        return vodFlag;
    }

    public void setVodFlag(String vodFlag) {
        this.vodFlag = vodFlag;
    }

    // The name of the episode watched last.
    public String getVodRemarks() {
        return vodRemarks;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    // The site's own remarks on the video, such as its latest episode.
    public String getVodSiteRemarks() {
        return vodSiteRemarks;
    }

    public void setVodSiteRemarks(String vodSiteRemarks) {
        this.vodSiteRemarks = vodSiteRemarks;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public boolean isRevSort() {
        return revSort;
    }

    public void setRevSort(boolean revSort) {
        this.revSort = revSort;
    }

    public boolean isRevPlay() {
        return revPlay;
    }

    public void setRevPlay(boolean revPlay) {
        this.revPlay = revPlay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getOpening() {
        return opening;
    }

    public void setOpening(long opening) {
        this.opening = opening;
    }

    public long getEnding() {
        return ending;
    }

    public void setEnding(long ending) {
        this.ending = ending;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    // -1 is the player's default scale.
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public Flag getFlag() {
        return new Flag(getVodFlag());
    }

    public Episode getEpisode() {
        return Episode.create(getVodRemarks(), getEpisodeUrl());
    }

    // Picks the flag watched last, or else the first, and the episode watched last on it.
    public void findEpisode(List<Flag> flags) {
        if (flags.isEmpty()) return;
        Flag flag = flags.get(0);
        // If several flags share the saved name, the last one wins. vodFlag is rewritten, so a
        // saved flag that no longer exists becomes the first flag's name.
        for (Flag item : flags) if (item.getFlag().equals(getVodFlag())) flag = item;
        setVodFlag(flag.getFlag());
        // strict returns null instead of the selected episode, so an unmatched name falls back to
        // the flag's first episode.
        Episode episode = flag.find(getVodRemarks(), true);
        if (episode == null && !flag.getEpisodes().isEmpty()) episode = flag.getEpisodes().get(0);
        // This happens only when the flag has no episodes; the saved remarks and url are then
        // kept.
        if (episode == null) return;
        setVodRemarks(episode.getName());
        setEpisodeUrl(episode.getUrl());
    }

    public boolean canSave() {
        // A row needs both a key and a title.
        return !TextUtils.isEmpty(getKey()) && !TextUtils.isEmpty(getVodName());
    }

    public History save(int cid) {
        // find reads the cid from the key, so it locates this row only when the cid given here
        // equals the key's third part.
        setCid(cid);
        return save();
    }

    public History save() {
        AppDatabase.get().getHistoryDao().save(this);
        return this;
    }

    public History delete() {
        AppDatabase.get().getHistoryDao().delete(getCid(), getKey());
        return this;
    }

    // Moves the record to another key, such as the same video on another site.
    public void replace(String key) {
        // delete runs first because it uses the current cid and key; the row is then saved under
        // the new key with the same cid.
        delete();
        setKey(key);
        save();
    }
}
