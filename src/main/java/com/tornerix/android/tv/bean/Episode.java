/*
 * Describes one playable episode by name and url. equals and hashCode use the getters, which turn
 * null into "", so a null url and an empty one compare equal. Flag relies on this equality to
 * merge lists without duplicates and to mark the selected episode.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.Objects;

public class Episode {

    private String name;
    private String url;
    /**
     * Unlike displayName, selected is not transient, so Gson writes and reads it with the episode.
     */
    private boolean selected;
    // The title shown for it (see EpisodeLayout); not part of the site's data.
    private transient String displayName;

    public static Episode create(String name, String url) {
        Episode episode = new Episode();
        episode.name = name;
        episode.url = url;
        return episode;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Episode)) return false;
        Episode it = (Episode) obj;
        // Selection and display name are ignored, so the same episode from two loads compares
        // equal.
        return getName().equals(it.getName()) && getUrl().equals(it.getUrl());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getName(), getUrl());
    }
}
