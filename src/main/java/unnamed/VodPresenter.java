/*
 * Leanback calls onCreateViewHolder to inflate a card, onBindViewHolder to fill and wire it for
 * one Vod, and onUnbindViewHolder to undo the wiring before the view is reused. The listener is
 * fixed when the presenter is made; the three-argument form wraps a VodListener so clicks and long
 * presses reach onVodClick and onVodLongClick.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.bean.Style;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;

/**
 * A video card (adapter_search): poster, name, remarks and site. A click or long press goes to
 * the listener. The style says how the list shows its cards; rect, the poster grid, is the
 * default.
 */
public class VodPresenter extends Presenter {

    public final VodClickListener listener;
    public final Style style;
    // False when the cards are folders (home sets it per result); a folder opens rather than plays.
    public boolean playable = true;

    public VodPresenter(VodClickListener listener) {
        this(listener, Style.rect());
    }

    public VodPresenter(VodClickListener listener, Style style) {
        this.listener = listener;
        this.style = style;
    }

    // The home screen's card row: the card carries its video as the view's tag (Down searches the
    // focused card's title) and shows no site label, the row being one site's.
    public boolean home;

    public VodPresenter(VodListener listener, Style style, boolean home) {
        // Overriding onItemClick and onLongClick skips VodClickListener's fall-through defaults,
        // so the wrapped listener gets every click directly.
        this(new VodClickListener() {
            @Override
            public void onItemClick(Vod vod) {
                listener.onVodClick(vod);
            }

            @Override
            public boolean onLongClick(Vod vod) {
                return listener.onVodLongClick(vod);
            }
        }, style);
        this.home = home;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        Vod vod = (Vod) item;
        View view = holder.view;
        ((TextView) view.findViewById(R.id.name)).setText(vod.getName());
        TextView site = view.findViewById(R.id.site);
        site.setText(vod.getSiteName());
        // The vod itself decides whether the site and remark labels show.
        site.setVisibility(vod.getSiteVisible());
        TextView remark = view.findViewById(R.id.remark);
        remark.setText(vod.getRemarks());
        remark.setVisibility(vod.getRemarkVisible());
        // Each bind sets fresh listeners, so a recycled view reports the vod it now shows.
        view.setOnClickListener(v -> listener.onItemClick(vod));
        view.setOnLongClickListener(v -> listener.onLongClick(vod));
        // This runs after the site visibility set above, so in home mode GONE overrides the vod's
        // choice.
        if (home) {
            view.setTag(vod);
            site.setVisibility(View.GONE);
        }
        ImageLoader.load(vod.getName(), vod.getPic(), (ImageView) view.findViewById(R.id.image), true);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        holder.view.setOnClickListener(null);
        holder.view.setOnLongClickListener(null);
        // Clearing the image view cancels its pending Glide load, so an image for the old vod does
        // not land on the reused card.
        Glide.with(holder.view.getContext().getApplicationContext()).clear((View) holder.view.findViewById(R.id.image));
    }
}
