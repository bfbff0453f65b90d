/*
 * Describes one category of a site's home result: its id, name and filters. Cache.put stores
 * getFilter() under getTypeId(), so categories without an id share the key "".
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Class {

    private String typeId;
    private String typeName;
    private List<Filter> filter;

    public String getTypeId() {
        return TextUtils.isEmpty(typeId) ? "" : typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    // The "home" entry stands for the site's recommended list, not a real category.
    public boolean isHome() {
        // It checks the raw field, so a null typeId is not home.
        return "home".equals(typeId);
    }

    public List<Filter> getFilter() {
        // Created on first use. Cache.put stores this same list object, so later changes to it
        // also show in the cache.
        if (filter == null) filter = new ArrayList<>();
        return filter;
    }
}
