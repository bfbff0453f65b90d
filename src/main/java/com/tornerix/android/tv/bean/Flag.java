/*
 * Describes one play source of a video: its name, display name, episodes and selection. Flags are
 * equal when their names are equal, so a new Flag built from a saved name finds or selects the
 * live one. History.findEpisode calls find to map a saved episode name onto the current list.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Flag {

    private String flag;
    private String show;
    private List<Episode> episodes;
    private boolean selected;

    public Flag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return TextUtils.isEmpty(flag) ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    // The name shown for the flag, which defaults to the flag itself.
    public String getShow() {
        return TextUtils.isEmpty(show) ? getFlag() : show;
    }

    public List<Episode> getEpisodes() {
        if (episodes == null) episodes = new ArrayList<>();
        return episodes;
    }

    // Index of the selected episode in this flag, or -1 when none is.
    public int getPosition() {
        List<Episode> items = getEpisodes();
        for (int i = 0; i < items.size(); i++) if (items.get(i).isSelected()) return i;
        return -1;
    }

    public boolean isSelected() {
        return selected;
    }

    // Every flag is told which one is selected.
    public void setSelected(Flag item) {
        // Matching is by name, so passing new Flag("x") selects the flag named x.
        selected = equals(item);
    }

    // The selected flag marks the given episode as its only selected one; any other flag clears
    // its episodes' selection.
    public void toggle(boolean selected, Episode episode) {
        for (Episode item : getEpisodes()) item.setSelected(selected && item.equals(episode));
    }

    // Adds the episodes not yet in this flag. With reverse the list is kept newest first, so new
    // episodes go to the front.
    public void mergeEpisodes(List<Episode> items, boolean reverse) {
        for (Episode item : items) {
            // contains uses Episode.equals, so an episode counts as present only when both its
            // name and its url match.
            if (getEpisodes().contains(item)) continue;
            // Each new episode goes to the front in turn: [3, 2, 1] merged with [4, 5] gives [5,
            // 4, 3, 2, 1].
            if (reverse) getEpisodes().add(0, item);
            else getEpisodes().add(item);
        }
    }

    // Finds the episode matching remarks (a saved episode name): the same name, then the same
    // episode number, then a name containing the other. A flag with one episode always matches.
    // With no match, strict gives null, else the selected episode or the first.
    public Episode find(String remarks, boolean strict) {
        List<Episode> items = getEpisodes();
        if (items.isEmpty()) return null;
        if (items.size() == 1) return items.get(0);
        String text = remarks == null ? "" : remarks.trim();
        if (text.isEmpty()) return strict ? null : selectedOrFirst();
        // Names are compared ignoring case.
        for (Episode item : items) if (item.getName().equalsIgnoreCase(text)) return item;
        long number = number(text);
        // "EP 5" matches "第05集", since both give 5. All digits are joined, so "S2E10" gives 210.
        if (number != -1) for (Episode item : items) if (number(item.getName()) == number) return item;
        // Empty names are skipped, because "" is contained in any text and would always match.
        for (Episode item : items) if (!item.getName().isEmpty() && (item.getName().contains(text) || text.contains(item.getName()))) return item;
        return strict ? null : selectedOrFirst();
    }

    private Episode selectedOrFirst() {
        for (Episode item : getEpisodes()) if (item.isSelected()) return item;
        // Only reached from find after its empty check, so index 0 exists.
        return getEpisodes().get(0);
    }

    // The digits of a name read as one number, e.g. "第05集" gives 5; -1 when there are none.
    private static long number(String text) {
        String digits = text.replaceAll("\\D+", "");
        // More than 18 digits could overflow a long, so such text is treated as having no number;
        // any 18 digits fit.
        if (digits.isEmpty() || digits.length() > 18) return -1;
        return Long.parseLong(digits);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Flag)) return false;
        return getFlag().equals(((Flag) obj).getFlag());
    }

    @Override
    public int hashCode() {
        return getFlag().hashCode();
    }
}
