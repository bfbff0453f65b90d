/*
 * Turns a JSON word-list answer into plain strings. Malformed or empty input yields a Word with no
 * data, which getData reads as an empty list.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

// Hot words or search suggestions. Both services answer {"data": [...]}: the hot list names an
// entry by "title", the suggestion list by "name".
public class Word {

    private List<Item> data;

    public static Word objectFrom(String str) {
        try {
            Word word = App.instance.gson.fromJson(str, Word.class);
            return word == null ? new Word() : word;
        } catch (Exception e) {
            return new Word();
        }
    }

    public List<String> getData() {
        List<String> words = new ArrayList<>();
        if (data == null) return words;
        for (Item item : data) {
            if (item == null) continue;
            // Example: {"title":" tv "} gives "tv", {"name":"news"} gives "news", and an entry
            // with neither adds nothing.
            String text = TextUtils.isEmpty(item.title) ? item.name : item.title;
            if (!TextUtils.isEmpty(text)) words.add(text.trim());
        }
        return words;
    }

    private static class Item {

        private String title;
        private String name;
    }
}
