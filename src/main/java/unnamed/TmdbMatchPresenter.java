/*
 * Leanback presenter for one match card, showing title, a TV/MOV label, year, meta text and a
 * poster, with a click listener on the root. On the first bind of each view, it adds a focus
 * overlay sized around the poster and tags it with FOCUS_TAG, so later binds of the recycled view
 * find it and skip it. onCreateViewHolder resolves every required child view or reports the first
 * one missing. onUnbindViewHolder clears the poster's Glide request and drops the item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tornerix.android.tv.App;
import com.tornerix.android.tvy.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class TmdbMatchPresenter extends Presenter {

    /**
     * Matched by reference, so only the overlay given this exact object is recognized.
     */
    public static final Object FOCUS_TAG = new Object();

    public final TmdbMatchDialog listener;
    // The same dialog, under the name the click handler reads.
    public final TmdbMatchDialog dialog;

    public TmdbMatchPresenter(TmdbMatchDialog tmdbMatchDialog) {
        this.listener = tmdbMatchDialog;
        this.dialog = tmdbMatchDialog;
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        TmdbResult result = (TmdbResult) obj;
        TmdbMatchHolder holder = (TmdbMatchHolder) viewHolder;
        holder.item = result;
        AdapterTmdbMatchBinding binding = holder.binding;
        TextView title = (TextView) binding.title;
        LinearLayout root = (LinearLayout) binding.root;

        String name = result.title;
        String metaText = result.info;
        title.setText(name);

        ((TextView) binding.typeLabel).setText("tv".equals(result.mediaType) ? "TV" : "MOV");
        ((TextView) binding.yearLabel).setText(result.year);
        TextView meta = (TextView) binding.meta;
        TextView title2 = meta;
        // TextUtils.isEmpty also covers null, and the fallback label uses the same "tv" test as
        // the type label, so the meta line is never blank.
        if (TextUtils.isEmpty(metaText)) {
            title2.setText("tv".equals(result.mediaType) ? "\u5267\u96c6" : "\u7535\u5f71");
        } else {
            title2.setText(metaText);
        }
        ImageLoader.load(name, result.poster, (ShapeableImageView) binding.image, true);
        // A fresh listener replaces the one left by any earlier item in this recycled view.
        root.setOnClickListener(new ClickDispatcher(this, holder, 28));
        FrameLayout imgwpper = (FrameLayout) binding.imageWrapper;
        boolean hasOverlay = false;
        // Scanning for the tag keeps the overlay to a single inflation per view rather than one
        // per bind.
        for (int i = 0; i < imgwpper.getChildCount(); i++) {
            if (imgwpper.getChildAt(i).getTag() == FOCUS_TAG) {
                hasOverlay = true;
                break;
            }
        }
        if (!hasOverlay) {
            View overlayfocus = LayoutInflater.from(imgwpper.getContext()).inflate(R.layout.overlay_focus, imgwpper, false);
            overlayfocus.setTag(FOCUS_TAG);
            ThemeDrawables.setViewDrawables(overlayfocus, R.drawable.selector_vod, 0);
            imgwpper.addView(overlayfocus);
            // The sizes are dp values scaled by density. At 2.0, width is 204, height 306 and
            // border 2, so the overlay is 208 by 310 px.
            float density = imgwpper.getContext().getResources().getDisplayMetrics().density;
            int width = Math.round(102.0f * density);
            int height = Math.round(153.0f * density);
            // At density 0.4, round gives 0, so max still keeps a 1 px border.
            int border = Math.max(1, Math.round(density * 1.0f));
            FrameLayout.LayoutParams imagelp = new FrameLayout.LayoutParams(width + (border * 2), height + (border * 2));
            imagelp.gravity = 17;
            // Negative margins let the overlay reach border pixels past each edge of the wrapper.
            imagelp.leftMargin = -border;
            imagelp.topMargin = -border;
            imagelp.rightMargin = -border;
            imagelp.bottomMargin = -border;
            overlayfocus.setLayoutParams(imagelp);
        }
        // Runs last, after the overlay may have been added inside root.
        ThemeDrawables.applyThemeRecursive(root);
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflated = StringUtil.inflate(viewGroup, R.layout.adapter_tmdb_match, viewGroup, false);
        // i is set to each id just before that id is checked, so when a lookup returns null the
        // message names that view; the order is image, imageWrapper, meta, title, typeLabel,
        // yearLabel.
        int i = R.id.image;
        ShapeableImageView shapeableImageEnt = (ShapeableImageView) Formatter.findView(R.id.image, inflated);
        if (shapeableImageEnt != null) {
            i = R.id.imageWrapper;
            FrameLayout frame = (FrameLayout) Formatter.findView(R.id.imageWrapper, inflated);
            if (frame != null) {
                i = R.id.meta;
                TextView metaEnt = (TextView) Formatter.findView(R.id.meta, inflated);
                if (metaEnt != null) {
                    i = R.id.title;
                    TextView titleEnt = (TextView) Formatter.findView(R.id.title, inflated);
                    if (titleEnt != null) {
                        i = R.id.typeLabel;
                        TextView typeLabelEnt = (TextView) Formatter.findView(R.id.typeLabel, inflated);
                        if (typeLabelEnt != null) {
                            i = R.id.yearLabel;
                            TextView yearLabelEnt = (TextView) Formatter.findView(R.id.yearLabel, inflated);
                            if (yearLabelEnt != null) {
                                // The inflated root itself is cast, so the layout's root must be a
                                // LinearLayout.
                                LinearLayout rootEnt = (LinearLayout) inflated;
                                return new TmdbMatchHolder(new AdapterTmdbMatchBinding(rootEnt, shapeableImageEnt, frame, metaEnt, titleEnt, typeLabelEnt, yearLabelEnt));
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        TmdbMatchHolder holder = (TmdbMatchHolder) viewHolder;
        // The poster view is wrapped in ClearableViewTarget and cleared through the
        // application-wide Glide manager.
        RequestManager requests = Glide.with(App.instance);
        ShapeableImageView shapeableImageView = (ShapeableImageView) holder.binding.image;
        requests.getClass();
        requests.clear(new ClearableViewTarget(shapeableImageView));
        // Keeps the recycled holder from pointing at the previous item.
        holder.item = null;
    }
}
