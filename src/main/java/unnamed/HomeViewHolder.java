/*
 * Holds the views of one home screen layout, all handed in by the constructor, and exposes
 * rootView as the binding root. Several fields alias one view: itemList and episodeList share a
 * RecyclerView, gridView and flag share a HorizontalGridView, and heroImage and iconView share an
 * ImageView, so a change made through either name affects the other. Every field is final, so the
 * set of views is fixed once the holder is built.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tv.ui.custom.TypingDotsView;
import com.google.android.material.textview.MaterialTextView;

public final class HomeViewHolder implements RootBinding
{
	public final MaterialTextView subtitleText;
	public final MaterialTextView primaryText;
	public final MaterialTextView secondaryText;
	public final RecyclerView itemList;
	// itemList under the name LayoutReadyListener reads it by.
	public final RecyclerView episodeList;
	public final MaterialTextView tertiaryText;
	public final View bottomDivider;
	/**
	 * Same ImageView as heroImage, not a separate icon.
	 */
	public final ImageView iconView;
	/**
	 * The last constructor argument, distinct from gridView.
	 */
	public final HorizontalGridView secondaryGridView;
	public final FrameLayout overlayLayout;
	public final View topDivider;
	public final AppCompatImageView closeIcon;
	public final LottieAnimationView loadingAnimation;
	public final LinearLayoutCompat actionLayout;
	public final LinearLayoutCompat buttonLayout;
	public final HorizontalGridView gridView;
	public final MaterialTextView typeLabel;
	public final TypingDotsView typingDots;
	/**
	 * The outer FrameLayout that getRoot returns.
	 */
	public final FrameLayout rootView;
	public final LinearLayoutCompat infoLayout;
	public final ProgressLayout progressLayout;
	public final MaterialTextView titleText;
	public final ImageView heroImage;
	// The backdrop; heroImage is the title logo shown in place of the name.
	public final HeroImageView heroBg;
	// gridView under the name the detail screen's tasks read it by (its layout id).
	public final HorizontalGridView flag;

	/**
	 * Argument order differs from field order: e.g. the fifth argument fills both itemList and
	 * episodeList, the ninth, heroImageView, becomes heroBg, and the tenth, appCompatImageView,
	 * fills both heroImage and iconView.
	 */
	public HomeViewHolder(FrameLayout frameLayout, MaterialTextView appCompatTextView, MaterialTextView appCompatTextView2,
			LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, LottieAnimationView lottieAnimationView, LinearLayoutCompat linearLayoutCompat2,
			HorizontalGridView horizontalGridView, HeroImageView heroImageView, ImageView appCompatImageView, MaterialTextView appCompatTextView3,
			TypingDotsView typingDotsView, LinearLayoutCompat linearLayoutCompat3, View view, View view2, MaterialTextView appCompatTextView4,
			MaterialTextView appCompatTextView5, MaterialTextView appCompatTextView6, FrameLayout frameLayout2, AppCompatImageView appCompatImageView2,
			ProgressLayout progressLayout, HorizontalGridView horizontalGridView2)
	{
		this.rootView = frameLayout;
		this.titleText = appCompatTextView;
		this.subtitleText = appCompatTextView2;
		this.infoLayout = linearLayoutCompat;
		this.itemList = recyclerView;
		this.episodeList = recyclerView;
		this.loadingAnimation = lottieAnimationView;
		this.actionLayout = linearLayoutCompat2;
		this.gridView = horizontalGridView;
		this.flag = horizontalGridView;
		this.heroImage = appCompatImageView;
		this.heroBg = heroImageView;
		this.iconView = appCompatImageView;
		this.typeLabel = appCompatTextView3;
		this.typingDots = typingDotsView;
		this.buttonLayout = linearLayoutCompat3;
		this.topDivider = view;
		this.bottomDivider = view2;
		this.primaryText = appCompatTextView4;
		this.secondaryText = appCompatTextView5;
		this.tertiaryText = appCompatTextView6;
		this.overlayLayout = frameLayout2;
		this.closeIcon = appCompatImageView2;
		this.progressLayout = progressLayout;
		this.secondaryGridView = horizontalGridView2;
	}

	@Override
	public final View getRoot()
	{
		// Returns the first constructor argument.
		return this.rootView;
	}
}
