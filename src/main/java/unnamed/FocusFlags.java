package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;

/**
 * The search screen's result card (adapter_search): poster, name, remarks and site; a click opens
 * the video through the listener. Also holds the site search dialog's focus flags: skipFocus is
 * set while the dialog selects a site itself, pending while a focus move waits for the grid.
 */
public final class FocusFlags extends Presenter {

    public static boolean skipFocus;
    public static boolean pending;

    public final SearchListener listener;

    public FocusFlags(SearchListener listener) {
        this.listener = listener;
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
        site.setVisibility(vod.getSiteVisible());
        TextView remark = view.findViewById(R.id.remark);
        remark.setText(vod.getRemarks());
        remark.setVisibility(vod.getRemarkVisible());
        view.setOnClickListener(v -> listener.onVodSelected(vod));
        ImageLoader.load(vod.getName(), vod.getPic(), (ImageView) view.findViewById(R.id.image), true);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        holder.view.setOnClickListener(null);
        Glide.with(holder.view.getContext().getApplicationContext()).clear((View) holder.view.findViewById(R.id.image));
    }
}
