/*
 * Carries a site's JSON answer: types, vods, page count, play address, danmaku, message and play
 * hints. objectFrom reads it, or the factories type, list and folder build it. Every list and
 * object getter creates its value on first use and keeps it, so callers never see null and changes
 * to a returned list stay in the result. String getters give "" for missing text. desc, artwork
 * and position have has-methods so callers can tell absent from empty.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Result {

    private List<Class> types;
    private List<Vod> list;
    private String typeId;
    private int pageCount;
    private boolean filteredRequest;
    private String searchSiteKey;
    private Url url;
    private String flag;
    private List<Danmaku> danmaku;
    private String msg;
    private String desc;
    private String artwork;
    private Long position;
    private boolean useParse;
    private Style style;

    public static Result objectFrom(String json) {
        try {
            Result result = App.instance.gson.fromJson(json, Result.class);
            // Gson gives null for empty input, so both that and malformed JSON end as a result
            // with no types and no list.
            return result == null ? empty() : result;
        } catch (Exception e) {
            return empty();
        }
    }

    public static Result empty() {
        return new Result();
    }

    // A result whose only type is the given JSON class, e.g. from a link in a description.
    public static Result type(String json) {
        Result result = new Result();
        try {
            Class type = App.instance.gson.fromJson(json, Class.class);
            // A JSON null or a parse failure leaves types null, which getTypes then turns into an
            // empty list.
            if (type != null) result.types = new ArrayList<>(Collections.singletonList(type));
        } catch (Exception ignored) {
        }
        return result;
    }

    // A result that lists the given vods, with msg as its message (e.g. an error).
    public static Result list(List<Vod> items, String msg) {
        Result result = new Result();
        // Copied, so later changes to the caller's list don't reach the result; null becomes an
        // empty list.
        result.list = items == null ? new ArrayList<>() : new ArrayList<>(items);
        result.msg = msg;
        return result;
    }

    // A result whose only type is the folder, so opening it lists the folder's content.
    public static Result folder(Vod item) {
        Result result = new Result();
        Class type = new Class();
        // The vod's id and name become the type's. Example: a folder vod with id "12" and name
        // "Docs" gives one type with id 12 and name Docs.
        type.setTypeId(item.getId());
        type.setTypeName(item.getName());
        result.types = new ArrayList<>(Collections.singletonList(type));
        return result;
    }

    public List<Class> getTypes() {
        if (types == null) types = new ArrayList<>();
        return types;
    }

    public List<Vod> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public Vod getVod() {
        // The fallback Vod is new on each call and never stored, so changes to it are lost. A
        // non-empty list gives its first item.
        return getList().isEmpty() ? new Vod() : getList().get(0);
    }

    public String getTypeId() {
        return TextUtils.isEmpty(typeId) ? "" : typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isFilteredRequest() {
        return filteredRequest;
    }

    public void setFilteredRequest(boolean filteredRequest) {
        this.filteredRequest = filteredRequest;
    }

    public void setSearchSiteKey(String searchSiteKey) {
        this.searchSiteKey = searchSiteKey;
    }

    public String getSearchSiteKey() {
        return searchSiteKey;
    }

    public Url getUrl() {
        // Kept once created, so a position chosen on the returned Url stays with this result.
        if (url == null) url = new Url();
        return url;
    }

    public String getFlag() {
        return TextUtils.isEmpty(flag) ? "" : flag;
    }

    public List<Danmaku> getDanmaku() {
        if (danmaku == null) danmaku = new ArrayList<>();
        return danmaku;
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    public boolean hasDesc() {
        return !TextUtils.isEmpty(desc);
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public boolean hasArtwork() {
        return !TextUtils.isEmpty(artwork);
    }

    public String getArtwork() {
        return TextUtils.isEmpty(artwork) ? "" : artwork;
    }

    public boolean hasPosition() {
        // Tells an explicit position apart from the marker getPosition returns when none was
        // given.
        return position != null;
    }

    // Long.MIN_VALUE + 1 is the "no position" marker used by the player code.
    public long getPosition() {
        return position == null ? -9223372036854775807L : position;
    }

    public void setPosition(long position) {
        // Boxing into the Long makes hasPosition true from here on.
        this.position = position;
    }

    public boolean isUseParse() {
        return useParse;
    }

    // The result's own style, else the given default, else the poster grid.
    public Style getStyle(Style style) {
        // Example: with no own style and a given list style, the result is list; with neither, it
        // is rect.
        if (this.style != null) return this.style;
        return style != null ? style : Style.rect();
    }
}
