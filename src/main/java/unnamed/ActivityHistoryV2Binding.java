/*
 * Holds the history screen's views, which the caller passes in ready-made rather than the binding
 * finding them by id, so it has no inflate of its own. Every alias is assigned the same object as
 * its primary field, so a change through either name affects one view. Because all fields are
 * final, an alias can never come to point elsewhere.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.HorizontalGridView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomTypeView;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.HistoryProgressBar;
import com.tornerix.android.tv.ui.custom.MarqueeTextView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;

/**
 * The views of activity_history_v2. The history screen reads them under its own names (typeView
 * is btnResume, heroImage heroBg, gridView posterRecycler, ...); the list tasks read a few under a
 * second name, which points at the same view.
 */
public final class ActivityHistoryV2Binding implements ViewBinding {

    public final FrameLayout rootFrame;
    public final CustomTypeView typeView;
    public final HeroImageView heroImage;
    public final MaterialTextView descView;
    public final ImageView logoView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView nameView;
    public final View maskBottom;
    public final View maskLeft;
    public final MaterialTextView remarksView;
    public final FrameLayout posterCard;
    public final AppCompatImageView posterImage;
    public final LinearLayout posterContent;
    public final HorizontalGridView gridView;
    public final HistoryProgressBar historyBar;
    public final MarqueeTextView progressEpisode;
    public final LinearLayout footerLayout;
    public final ProgressLayout progressLayout;
    public final TextView progressTotal;

    // Second names: content is the root (the loading dots sit there), progress the progress
    // layout, grid the poster row, hero the backdrop, actionBar/overlay the hero's text block.
    public final FrameLayout content;
    public final ProgressLayout progress;
    public final HorizontalGridView grid;
    public final HeroImageView hero;
    public final LinearLayout actionBar;
    public final LinearLayout overlay;

    /**
     * Parameters bind by position, and several share a type (four MaterialTextView, two plain View
     * masks, two LinearLayout), so a swapped pair still compiles and puts views under the wrong
     * names.
     */
    public ActivityHistoryV2Binding(FrameLayout rootFrame, CustomTypeView typeView, HeroImageView heroImage, MaterialTextView descView, ImageView logoView, MaterialTextView subtitleView, MaterialTextView nameView, View maskBottom, View maskLeft, MaterialTextView remarksView, FrameLayout posterCard, AppCompatImageView posterImage, LinearLayout posterContent, HorizontalGridView gridView, HistoryProgressBar historyBar, MarqueeTextView progressEpisode, LinearLayout footerLayout, ProgressLayout progressLayout, TextView progressTotal) {
        this.rootFrame = rootFrame;
        this.typeView = typeView;
        this.heroImage = heroImage;
        this.descView = descView;
        this.logoView = logoView;
        this.subtitleView = subtitleView;
        this.nameView = nameView;
        this.maskBottom = maskBottom;
        this.maskLeft = maskLeft;
        this.remarksView = remarksView;
        this.posterCard = posterCard;
        this.posterImage = posterImage;
        this.posterContent = posterContent;
        this.gridView = gridView;
        this.historyBar = historyBar;
        this.progressEpisode = progressEpisode;
        this.footerLayout = footerLayout;
        this.progressLayout = progressLayout;
        this.progressTotal = progressTotal;
        // Aliases are set last, from the same parameters as their primaries, so each pair is one
        // object by reference.
        this.content = rootFrame;
        this.progress = progressLayout;
        this.grid = gridView;
        this.hero = heroImage;
        this.actionBar = posterContent;
        this.overlay = posterContent;
    }

    @Override
    public View getRoot() {
        return rootFrame;
    }
}
