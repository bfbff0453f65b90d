/*
 * Names how a list of vods is laid out, by its type string. rect is the default grid, and only
 * "list" counts as a list. Two styles are equal when their types match, null included.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

public class Style {

    private String type;

    // The default poster grid.
    public static Style rect() {
        Style style = new Style();
        style.type = "rect";
        return style;
    }

    public boolean isList() {
        return "list".equals(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Style)) return false;
        return TextUtils.equals(type, ((Style) obj).type);
    }

    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }
}
