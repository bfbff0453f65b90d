/*
 * Grid adapter that shows Vod entries as poster cells with name, site and remark lines. Incoming
 * entries collect in pending, and items, the list the RecyclerView sees, grows only as a prefix of
 * pending: appendPage adds a page and reveals up to a requested total, while appendRange reveals
 * more of what is already buffered. Recycling clears the poster load and the focus look so a
 * reused holder starts blank.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.CollectActivity;
import com.tornerix.android.tvy.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public final class CollectAdapter extends RecyclerView.Adapter {
    public final CollectActivity activity;
    /**
     * Always equal to the first items.size() entries of pending, since both lists only grow and
     * items copies from pending starting at its own size.
     */
    public final ArrayList items;
    public final ArrayList pending;
    public final int spanWidth;
    public final int itemHeight;

    public CollectAdapter(CollectActivity collectActivity, int width, int height) {
        this.activity = collectActivity;
        this.items = new ArrayList();
        this.pending = new ArrayList();
        this.spanWidth = width;
        this.itemHeight = height;
    }

    /**
     * Buffers the page, then shows entries up to total, never fewer than already shown and never
     * more than buffered. Example: 0 shown, 30 buffered after addAll, total 20 gives size min(30,
     * max(0, 20)) = 20, so positions 0 to 19 are inserted.
     */
    public final void appendPage(int total, List list) {
        int size;
        int offset;
        this.pending.addAll(list);
        size = Math.min(this.pending.size(), Math.max(this.items.size(), total));
        offset = this.items.size();
        // Nothing new to reveal, e.g. total is not above the shown count; the buffered rest waits
        // for a later call.
        if (size <= offset) {
            return;
        }
        this.items.addAll(this.pending.subList(offset, size));
        notifyItemRangeInserted(offset, size - offset);
    }

    /**
     * Reveals buffered entries up to start + count without adding data. Example: 20 shown, 30
     * buffered, start 20, count 10 gives min(30, max(20, 30)) = 30, inserting 10 rows at offset
     * 20.
     */
    public final void appendRange(int start, int count) {
        int size;
        int offset;
        if (this.pending.isEmpty()) {
            return;
        }
        size = Math.min(this.pending.size(), Math.max(this.items.size(), start + count));
        offset = this.items.size();
        if (size <= offset) {
            return;
        }
        this.items.addAll(this.pending.subList(offset, size));
        notifyItemRangeInserted(offset, size - offset);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchViewHolder holder = (SearchViewHolder) viewHolder;
        Vod vod = (Vod) this.items.get(position);
        ((TextView) holder.binding.second).setText(vod.getName());
        // Re-applies the focus look from the root's current focus, so a reused holder does not
        // keep the look of its earlier cell.
        holder.setFocused(((RelativeLayout) holder.binding.root).hasFocus());
        ((TextView) holder.binding.fourth).setText(vod.getSiteName());
        ((TextView) holder.binding.third).setText(vod.getRemarks());
        ((TextView) holder.binding.fourth).setVisibility(vod.getSiteVisible());
        ((TextView) holder.binding.third).setVisibility(vod.getRemarkVisible());
        View root = (RelativeLayout) holder.binding.root;
        // Listeners are rebuilt on each bind so they carry this position's Vod, not the one the
        // holder showed before.
        root.setOnClickListener(new ClickDispatcher(this, vod, 24));
        root.setOnKeyListener(new ItemKeyListener(this, holder));
        ThemeDrawables.setViewDrawables(root, 0, R.drawable.selector_vod);
        ImageLoader.load(vod.getName(), vod.getPic(), (ShapeableImageView) holder.binding.first, true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtil.inflate(parent, R.layout.adapter_search, parent, false);
        // i follows the lookups, so the failure message below names the first required view that
        // is missing.
        int i = R.id.image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) Formatter.findView(R.id.image, view);
        if (shapeableImageView != null) {
            i = R.id.name;
            TextView textView = (TextView) Formatter.findView(R.id.name, view);
            if (textView != null) {
                i = R.id.remark;
                TextView textView2 = (TextView) Formatter.findView(R.id.remark, view);
                if (textView2 != null) {
                    i = R.id.site;
                    TextView textView3 = (TextView) Formatter.findView(R.id.site, view);
                    if (textView3 != null) {
                        BundleBuilder bundleBuilder = new BundleBuilder((RelativeLayout) view, shapeableImageView, textView, textView2, textView3, 3);
                        // Sizes come from the constructor: the root is spanWidth wide and 34dp
                        // taller than the poster, which is exactly itemHeight; e.g. itemHeight 300
                        // px at density 2 gives a 368 px root.
                        SearchViewHolder holder = new SearchViewHolder(bundleBuilder);
                        ((RelativeLayout) holder.binding.root).getLayoutParams().width = this.spanWidth;
                        ((RelativeLayout) holder.binding.root).getLayoutParams().height = ScreenUtil.dp(34) + this.itemHeight;
                        ((ShapeableImageView) holder.binding.first).getLayoutParams().height = this.itemHeight;
                        return holder;
                    }
                }
            }
        }
        BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        SearchViewHolder holder = (SearchViewHolder) viewHolder;
        // Clearing the Glide request for the poster view cancels any pending load and releases its
        // image, so a late load cannot land in a reused cell.
        RequestManager requests = Glide.with(App.instance);
        requests.clear(new ClearableViewTarget((ShapeableImageView) holder.binding.first));
        holder.setFocused(false);
    }
}
