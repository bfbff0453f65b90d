/*
 * Holds the keep screen's views, which the caller passes in rather than the binding looking them
 * up by id. Aliases get the same objects as their primaries: heroImage and titleView are both
 * heroBg, and placeholder is posterCard. Final fields keep each pair identical for the binding's
 * life.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;

/**
 * The views of activity_keep, named after their ids. The detail callback and the keep click read
 * a few under a second name, which points at the same view.
 */
public final class ActivityKeepBinding implements ViewBinding {

    public final FrameLayout root;
    public final MaterialTextView configName;
    public final HeroImageView heroBg;
    public final MaterialTextView heroDescText;
    public final ImageView heroLogoImg;
    public final MaterialTextView heroMetaText;
    public final MaterialTextView heroNameText;
    public final HorizontalGridView keepSite;
    public final View maskBottom;
    public final View maskLeft;
    public final FrameLayout posterCard;
    public final AppCompatImageView posterCardImg;
    public final LinearLayout posterContent;
    public final HorizontalGridView posterRecycler;
    public final ProgressLayout progressLayout;
    /**
     * recycler is typed as a plain RecyclerView, while keepSite and posterRecycler are leanback
     * HorizontalGridView.
     */
    public final RecyclerView recycler;

    // Second names: heroImage and titleView the backdrop, placeholder the poster card, subtitle
    // the meta line, overview the description.
    public final HeroImageView heroImage;
    public final HeroImageView titleView;
    public final FrameLayout placeholder;
    public final MaterialTextView subtitle;
    public final MaterialTextView overview;

    /**
     * Sixteen positional parameters: the four MaterialTextView slots accept each other's views,
     * and a HorizontalGridView also fits the RecyclerView slot, so only the order keeps views
     * under the right names.
     */
    public ActivityKeepBinding(FrameLayout root, MaterialTextView configName, HeroImageView heroBg, MaterialTextView heroDescText, ImageView heroLogoImg, MaterialTextView heroMetaText, MaterialTextView heroNameText, HorizontalGridView keepSite, View maskBottom, View maskLeft, FrameLayout posterCard, AppCompatImageView posterCardImg, LinearLayout posterContent, HorizontalGridView posterRecycler, ProgressLayout progressLayout, RecyclerView recycler) {
        this.root = root;
        this.configName = configName;
        this.heroBg = heroBg;
        this.heroDescText = heroDescText;
        this.heroLogoImg = heroLogoImg;
        this.heroMetaText = heroMetaText;
        this.heroNameText = heroNameText;
        this.keepSite = keepSite;
        this.maskBottom = maskBottom;
        this.maskLeft = maskLeft;
        this.posterCard = posterCard;
        this.posterCardImg = posterCardImg;
        this.posterContent = posterContent;
        this.posterRecycler = posterRecycler;
        this.progressLayout = progressLayout;
        this.recycler = recycler;
        // Aliases come last and reuse parameters already passed, so none can differ from its
        // primary.
        this.heroImage = heroBg;
        this.titleView = heroBg;
        this.placeholder = posterCard;
        this.subtitle = heroMetaText;
        this.overview = heroDescText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
