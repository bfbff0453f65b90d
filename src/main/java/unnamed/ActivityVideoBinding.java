/*
 * Bundles the video screen's views into final fields; the caller has already found them and passes
 * them in one by one. There is no inflate, so the constructor's argument order is the only link to
 * the layout. The fields cover the detail texts, the horizontal rows of flags, quality, parts and
 * quick picks, the episode grid and its panel, the player and its frame, and the controller,
 * overlay and loading bindings.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;

/**
 * The views of activity_video. control is the controller (MultiHolder kind 13: the bar, its
 * ControlActionBinding and the PlayerSeekView), widget the overlay over the player, progress the
 * loading view. episodeList and episodeLayout are the episode grid and its panel under the names
 * some callers use.
 */
public final class ActivityVideoBinding implements ViewBinding {
    public final ProgressLayout root;
    public final MaterialTextView actor;
    public final MaterialTextView area;
    public final HorizontalGridView array;
    public final MaterialTextView change;
    public final MaterialTextView content;
    /**
     * control is typed Object, so each user must cast it to the controller binding it expects.
     */
    public final Object control;
    public final MaterialTextView director;
    public final RecyclerView episode;
    public final RecyclerView episodeList;
    public final FrameLayout episodePanel;
    public final FrameLayout episodeLayout;
    public final HorizontalGridView flag;
    public final MaterialTextView keep;
    public final MaterialTextView name;
    public final HorizontalGridView part;
    public final PlayerView player;
    public final ProgressBinding progress;
    public final ProgressLayout progressLayout;
    public final HorizontalGridView quality;
    public final HorizontalGridView quick;
    public final MaterialTextView remark;
    public final NestedScrollView scroll;
    public final MaterialTextView site;
    public final MaterialTextView type;
    public final FrameLayout video;
    public final WidgetBinding widget;
    public final MaterialTextView year;

    /**
     * Arguments are stored as given with no null checks, so a null passed here surfaces only when
     * a caller touches that field.
     */
    public ActivityVideoBinding(ProgressLayout root, MaterialTextView actor, MaterialTextView area, HorizontalGridView array, MaterialTextView change, MaterialTextView content, Object control, MaterialTextView director, RecyclerView episode, FrameLayout episodePanel, HorizontalGridView flag, MaterialTextView keep, MaterialTextView name, HorizontalGridView part, PlayerView player, ProgressBinding progress, ProgressLayout progressLayout, HorizontalGridView quality, HorizontalGridView quick, MaterialTextView remark, NestedScrollView scroll, MaterialTextView site, MaterialTextView type, FrameLayout video, WidgetBinding widget, MaterialTextView year) {
        this.root = root;
        this.actor = actor;
        this.area = area;
        this.array = array;
        this.change = change;
        this.content = content;
        this.control = control;
        this.director = director;
        this.episode = episode;
        // episodeList gets the very same RecyclerView as episode; there is no separate argument
        // for it, so the two names can never point at different views.
        this.episodeList = episode;
        this.episodePanel = episodePanel;
        // Likewise, episodeLayout is episodePanel. Because of these two aliases, the constructor
        // takes 26 views for 28 fields.
        this.episodeLayout = episodePanel;
        this.flag = flag;
        this.keep = keep;
        this.name = name;
        this.part = part;
        this.player = player;
        this.progress = progress;
        this.progressLayout = progressLayout;
        this.quality = quality;
        this.quick = quick;
        this.remark = remark;
        this.scroll = scroll;
        this.site = site;
        this.type = type;
        this.video = video;
        this.widget = widget;
        this.year = year;
    }

    @Override
    public View getRoot() {
        // Returns the ProgressLayout root, typed as a plain View to satisfy ViewBinding.
        return root;
    }
}
