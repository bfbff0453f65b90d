/*
 * Holds direct references to every view in the player's button row, so controller code can reach
 * each button without looking it up by id. The constructor only stores the views it is given, and
 * getRoot hands back the scroll view that contains them all.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomUpDownView;

/**
 * The controller's button row (layout id action inside control): a HorizontalScrollView over the
 * buttons. speed, text, opening and ending also take up/down.
 */
public final class ControlActionBinding implements ViewBinding {
    /**
     * The buttons sit inside a horizontal scroll view, so a row wider than the screen can be
     * scrolled sideways to reach every button.
     */
    public final HorizontalScrollView root;
    public final MaterialTextView chapter;
    public final MaterialTextView danmaku;
    public final MaterialTextView decode;
    public final MaterialTextView edition;
    public final CustomUpDownView ending;
    public final MaterialTextView episodes;
    /**
     * prev and next are image views, so they show icons, not text labels.
     */
    public final AppCompatImageView next;
    public final CustomUpDownView opening;
    public final MaterialTextView parse;
    public final MaterialTextView player;
    public final AppCompatImageView prev;
    public final MaterialTextView qualityEntry;
    public final MaterialTextView repeat;
    public final MaterialTextView replay;
    public final MaterialTextView reset;
    public final MaterialTextView scale;
    /**
     * speed and text share the CustomUpDownView type with opening and ending, unlike the plain
     * text-view buttons.
     */
    public final CustomUpDownView speed;
    public final CustomUpDownView text;
    public final MaterialTextView track;

    /**
     * After root, the arguments follow the fields in alphabetical order. Each view is stored
     * exactly as given, with no null check.
     */
    public ControlActionBinding(HorizontalScrollView root, MaterialTextView chapter, MaterialTextView danmaku, MaterialTextView decode, MaterialTextView edition, CustomUpDownView ending, MaterialTextView episodes, AppCompatImageView next, CustomUpDownView opening, MaterialTextView parse, MaterialTextView player, AppCompatImageView prev, MaterialTextView qualityEntry, MaterialTextView repeat, MaterialTextView replay, MaterialTextView reset, MaterialTextView scale, CustomUpDownView speed, CustomUpDownView text, MaterialTextView track) {
        this.root = root;
        this.chapter = chapter;
        this.danmaku = danmaku;
        this.decode = decode;
        this.edition = edition;
        this.ending = ending;
        this.episodes = episodes;
        this.next = next;
        this.opening = opening;
        this.parse = parse;
        this.player = player;
        this.prev = prev;
        this.qualityEntry = qualityEntry;
        this.repeat = repeat;
        this.replay = replay;
        this.reset = reset;
        this.scale = scale;
        this.speed = speed;
        this.text = text;
        this.track = track;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
