/*
 * Holds the programme guide of one date. Channel.getData picks an entry by comparing getDate
 * exactly. Neither getter returns null: the date falls back to "" and the list is created on first
 * use.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// The programme guide of one channel for one date.
public class Epg {

    private String date;
    private List<EpgData> list;

    public Epg() {
    }

    public Epg(String date) {
        this.date = date;
    }

    public String getDate() {
        return TextUtils.isEmpty(date) ? "" : date;
    }

    public List<EpgData> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }
}
