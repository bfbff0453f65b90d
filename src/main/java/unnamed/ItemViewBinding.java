/*
 * Holds the views of an item layout that comes in two shapes. One constructor takes a FrameLayout
 * root with image, grid, progress and marquee widgets and sets layoutVariant to 0. The other takes
 * a NestedScrollView root with rows of LinearLayoutCompat and MaterialTextView and sets it to 1.
 * Both fill the same loosely typed fields, so the widget a field holds depends on layoutVariant,
 * and getRoot returns rootFrame in either case.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.ui.custom.CustomTypeView;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.HistoryProgressBar;
import com.tornerix.android.tv.ui.custom.MarqueeTextView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewBinding implements ViewBinding {
    /**
     * Fixed by the constructor used; it tells which widget type each loosely typed field holds.
     */
    public final int layoutVariant;
    /**
     * Holds a NestedScrollView in variant 1, which fits because NestedScrollView extends
     * FrameLayout.
     */
    public final FrameLayout rootFrame;

    /**
     * Fields are typed as View or ViewGroup so both layouts fit: gridView, for example, holds a
     * HorizontalGridView in variant 0 but a MaterialTextView in variant 1.
     */
    public final View dividerView;
    public final View typeView;
    public final ViewGroup contentLayout;
    public final View heroImage;
    public final MaterialTextView titleView;
    public final View selectedView;
    public final TextView labelView;
    public final View posterView;
    public final View iconView;
    public final View historyBar;
    public final View gridView;
    public final View infoLayout;
    public final MaterialTextView yearView;
    public final MaterialTextView subtitleView;
    public final ViewGroup progressLayout;
    public final ViewGroup footerLayout;
    /**
     * Holds a MarqueeTextView in variant 0 and a plain MaterialTextView in variant 1.
     */
    public final AppCompatTextView marqueeView;
    public final MaterialTextView progressText;

    /**
     * Variant 1: the parameters alternate between LinearLayoutCompat rows and MaterialTextViews,
     * and each goes into the field of the same name whatever widget that name suggests.
     */
    public ItemViewBinding(NestedScrollView rootFrame, LinearLayoutCompat contentLayout, LinearLayoutCompat typeView, MaterialTextView titleView, LinearLayoutCompat heroImage, MaterialTextView subtitleView, LinearLayoutCompat posterView, MaterialTextView yearView, LinearLayoutCompat selectedView, View dividerView, MaterialTextView progressText, LinearLayoutCompat iconView, MaterialTextView infoLayout, LinearLayoutCompat footerLayout, MaterialTextView gridView, LinearLayoutCompat historyBar, MaterialTextView marqueeView, LinearLayoutCompat progressLayout, MaterialTextView labelView) {
        this.layoutVariant = 1;
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.typeView = typeView;
        this.titleView = titleView;
        this.heroImage = heroImage;
        this.subtitleView = subtitleView;
        this.posterView = posterView;
        this.yearView = yearView;
        this.selectedView = selectedView;
        this.dividerView = dividerView;
        this.progressText = progressText;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
        this.gridView = gridView;
        this.historyBar = historyBar;
        this.marqueeView = marqueeView;
        this.progressLayout = progressLayout;
        this.labelView = labelView;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same object; the NestedScrollView cast only narrows the static
        // type.
        switch (this.layoutVariant) {
            case 1:
                return (NestedScrollView) this.rootFrame;
            default:
                return this.rootFrame;
        }
    }

    /**
     * Variant 0, taking the custom widgets CustomTypeView, HeroImageView, HistoryProgressBar,
     * MarqueeTextView and ProgressLayout.
     */
    public ItemViewBinding(FrameLayout rootFrame, CustomTypeView typeView, HeroImageView heroImage, MaterialTextView titleView, ImageView posterView, MaterialTextView subtitleView, MaterialTextView yearView, View dividerView, View selectedView, MaterialTextView progressText, FrameLayout contentLayout, AppCompatImageView iconView, LinearLayout infoLayout, HorizontalGridView gridView, HistoryProgressBar historyBar, MarqueeTextView marqueeView, LinearLayout footerLayout, ProgressLayout progressLayout, TextView labelView) {
        this.layoutVariant = 0;
        this.rootFrame = rootFrame;
        this.typeView = typeView;
        this.heroImage = heroImage;
        this.titleView = titleView;
        this.posterView = posterView;
        this.subtitleView = subtitleView;
        this.yearView = yearView;
        this.dividerView = dividerView;
        this.selectedView = selectedView;
        this.progressText = progressText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.gridView = gridView;
        this.historyBar = historyBar;
        this.marqueeView = marqueeView;
        this.footerLayout = footerLayout;
        this.progressLayout = progressLayout;
        this.labelView = labelView;
    }
}
