/*
 * Reads the config's rules array into a list of Rule. Null, non-array or malformed input yields an
 * empty, modifiable list instead of an exception. Each rule keeps its name, host list and pattern
 * list as read.
 */
package com.tornerix.android.tv.bean;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

// A rule of the config's "rules": the hosts it applies to and the patterns used there.
public class Rule {

    private String name;
    private List<String> hosts;
    private List<String> regex;

    public static List<Rule> arrayFrom(JsonElement element) {
        try {
            List<Rule> items = App.instance.gson.fromJson(element, new TypeToken<List<Rule>>() {}.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
