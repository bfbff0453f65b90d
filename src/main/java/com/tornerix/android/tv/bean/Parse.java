/*
 * Reads one parse entry of the config from a JSON element. Any failure or null result yields an
 * empty Parse, and the getters turn a missing name or url into "", so callers never get null.
 */
package com.tornerix.android.tv.bean;

import com.google.gson.JsonElement;
import com.tornerix.android.tv.App;

public class Parse {

    private String name;
    private int type;
    private String url;

    public static Parse objectFrom(JsonElement element) {
        try {
            Parse parse = App.instance.gson.fromJson(element, Parse.class);
            return parse == null ? new Parse() : parse;
        } catch (Exception e) {
            return new Parse();
        }
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
