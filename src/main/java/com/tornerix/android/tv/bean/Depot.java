/*
 * Reads a JSON array of url and name pairs. Config.find(Depot, int) turns each entry into a
 * config, and the getters give "" in place of missing values.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

// An entry of a depot config, which lists other configs.
public class Depot {

    private String url;
    private String name;

    public static List<Depot> arrayFrom(String str) {
        try {
            // Bad JSON or non-array input is caught and gives an empty list, as does the null Gson
            // returns for empty input.
            List<Depot> items = App.instance.gson.fromJson(str, new TypeToken<List<Depot>>() {}.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
