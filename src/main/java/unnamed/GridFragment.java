/*
 * A fragment that builds a five-column vertical grid in code, binds its ItemBridgeAdapter to the
 * long-lived vodAdapter, and starts loading as soon as the view exists. refresh reads the site and
 * type from the arguments, snapshots the filters, runs SiteApi.category on TaskRunner and posts
 * the result back. The generation counter and the released flag together drop results from
 * superseded loads or from a destroyed view. Preloader shares its recycled view pool with the
 * grid, so views made ahead of time are taken from there.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.custom.CustomVerticalGridView;
import com.tornerix.android.tvy.R;

import java.util.HashMap;

/**
 * One category of a site as a grid of videos. filters holds the chosen filter values (key to
 * value); refresh loads the first page again with them. IdleCallback kind 1 fills the grid's pool
 * ahead of time through preloader, and RunnableTask kind 12 scrolls the grid back to the top.
 */
public class GridFragment extends Fragment {

    public static final String SITE_KEY = "siteKey";
    public static final String TYPE_ID = "typeId";

    public Binding binding;
    public Preloader preloader;
    /**
     * Set by onDestroyView and cleared by onCreateView; posted results check it before touching
     * the adapter.
     */
    public boolean released;
    public final HashMap filters = new HashMap();
    /**
     * Outlives the view, so refresh clears it before each load.
     */
    public final ArrayObjectAdapter vodAdapter = new ArrayObjectAdapter(new VodPresenter());
    /**
     * Raised by each refresh that gets as far as loading; a posted result is applied only if its
     * own number still equals it.
     */
    private int generation;

    public static GridFragment newInstance(String siteKey, String typeId) {
        Bundle args = new Bundle();
        args.putString(SITE_KEY, siteKey);
        args.putString(TYPE_ID, typeId);
        GridFragment fragment = new GridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment may get a new view after onDestroyView, so the flag is reset here.
        released = false;
        CustomVerticalGridView grid = new CustomVerticalGridView(requireContext());
        grid.setNumColumns(5);
        grid.setVerticalSpacing(DisplayUtil.dp2px(16));
        grid.setHorizontalSpacing(DisplayUtil.dp2px(16));
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(vodAdapter);
        grid.setAdapter(adapter);
        binding = new Binding(grid);
        preloader = new Preloader(grid);
        preloader.adapter = adapter;
        // The grid takes its recycled views from the preloader's pool, so prefetched holders are
        // found there.
        grid.setRecycledViewPool(preloader.pool);
        refresh();
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        released = true;
        // Dropping these releases the destroyed grid; vodAdapter and filters are kept for the next
        // view.
        binding = null;
        preloader = null;
    }

    /** Loads page 1 of the category with the current filters; an older load's result is dropped. */
    public void refresh() {
        Bundle args = getArguments();
        Site site = args == null ? null : SiteRegistry.shared.getSite(args.getString(SITE_KEY));
        String typeId = args == null ? null : args.getString(TYPE_ID);
        // Cleared before the arguments are checked, so missing arguments leave an empty grid.
        vodAdapter.clear();
        if (site == null || typeId == null) return;
        // Example: two quick refreshes make generation 2; the first load's callback holds current
        // 1 and returns without adding anything.
        int current = ++generation;
        // A copy, so filter changes made after this call do not alter the running load.
        HashMap<String, String> extend = new HashMap<>(filters);
        TaskRunner.run(() -> {
            Result result;
            try {
                result = SiteApi.category(site, typeId, "1", true, extend);
            } catch (Exception e) {
                // Any failure shows as an empty page and does not reach the caller.
                result = Result.empty();
            }
            Result loaded = result;
            App.post(() -> {
                if (released || current != generation) return;
                // Inserted at 0 into the adapter this same refresh cleared.
                vodAdapter.addAll(0, loaded.getList());
            });
        });
    }

    public static final class Binding {
        public final CustomVerticalGridView grid;

        public Binding(CustomVerticalGridView grid) {
            this.grid = grid;
        }
    }

    /** Creates the grid's item views ahead of use, one per prefetchStep. */
    public static final class Preloader {
        public final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        public RecyclerView recyclerView;
        public ItemBridgeAdapter adapter;

        public Preloader(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            // The pool and prefetchStep both cap view type 0 at 20.
            pool.setMaxRecycledViews(0, 20);
        }

        /** Parks one new view of type 0 in the pool; 0 when there is nothing more to do. */
        public int prefetchStep(CustomVerticalGridView grid) {
            // Example: with 20 type-0 views pooled, or no adapter yet, it returns 0 and creates
            // nothing.
            if (adapter == null || pool.getRecycledViewCount(0) >= 20) return 0;
            pool.putRecycledView(adapter.createViewHolder(grid, 0));
            return 1;
        }
    }

    /** A video as a focusable title card. */
    public static final class VodPresenter extends androidx.leanback.widget.Presenter {
        @Override
        public androidx.leanback.widget.Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            MaterialTextView view = new MaterialTextView(parent.getContext());
            view.setFocusable(true);
            view.setBackgroundResource(R.drawable.selector_vod);
            int padding = DisplayUtil.dp2px(12);
            view.setPadding(padding, padding, padding, padding);
            view.setSingleLine(true);
            return new androidx.leanback.widget.Presenter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(androidx.leanback.widget.Presenter.ViewHolder holder, Object item) {
            ((MaterialTextView) holder.view).setText(((Vod) item).getName());
        }

        @Override
        public void onUnbindViewHolder(androidx.leanback.widget.Presenter.ViewHolder holder) {
        }
    }
}
