/*
 * Describes one group of live channels: a name, a password and the channel list. The list is
 * created on first use by both add and getChannel. position is transient, so Gson neither reads
 * nor writes it, and it resets to 0 on each load.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Group {

    private String name;
    private String pass;
    private List<Channel> channel;
    // The list row last selected in this group.
    private transient int position;

    public String getPass() {
        // "" when the group has no password.
        return TextUtils.isEmpty(pass) ? "" : pass;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void add(Channel item) {
        if (channel == null) channel = new ArrayList<>();
        // No duplicate check is made, unlike Channel.addUrl.
        channel.add(item);
    }

    public Group() {
    }

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public int getPosition() {
        return position;
    }

    public List<Channel> getChannel() {
        if (channel == null) channel = new ArrayList<>();
        return channel;
    }
}
