/*
 * Shows one site's videos a category at a time, loading them in pages. initView decodes the Result
 * handed over by start, fills the category row and selects the wanted category. selectType resets
 * paging and asks for the first page, loadMore asks the BaseViewModel for the next page, and
 * onResult appends each page and works out whether more remain. These methods share the state in
 * page, pageCount, loading and typeId.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Class;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;

import java.util.HashMap;
import java.util.List;

import unnamed.ActivityVodBinding;
import unnamed.BaseActivity;
import unnamed.BaseViewModel;
import unnamed.DisplayUtil;
import unnamed.Formatter;
import unnamed.SiteRegistry;
import unnamed.TextListAdapter;
import unnamed.ViewBinding;
import unnamed.VodClickListener;
import unnamed.VodPresenter;

/**
 * Browses one site by category: the categories of the Result it was started with (a home result,
 * or a folder) across the top, and the chosen category's videos below, a page at a time as the
 * grid nears its end. typeId picks the category shown first ("" for the first). A folder opens in
 * another VodActivity.
 */
public class VodActivity extends BaseActivity implements VodClickListener {

    public ActivityVodBinding binding;
    public BaseViewModel viewModel;
    public TextListAdapter<Class> typeAdapter;
    public ArrayObjectAdapter vodAdapter;
    public String key;
    public String typeId;
    public int page;
    public int pageCount;
    public boolean loading;

    /**
     * The Result is passed as a JSON string in the intent and parsed back in initView, so it must
     * survive a gson round trip.
     */
    public static void start(Activity activity, String key, String typeId, Result result) {
        Intent intent = new Intent(activity, VodActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("typeId", typeId);
        intent.putExtra("result", App.instance.gson.toJson(result));
        activity.startActivity(intent);
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityVodBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        key = getIntent().getStringExtra("key");
        Site site = SiteRegistry.shared.getSite(key);
        binding.title.setText(site == null ? "" : site.getName());
        Result result = Result.objectFrom(getIntent().getStringExtra("result"));
        List<Class> types = result.getTypes();
        typeAdapter = new TextListAdapter<>(Class::getTypeName);
        typeAdapter.listener = (type, position) -> selectType(position);
        binding.type.setHorizontalSpacing(DisplayUtil.dp2px(8));
        binding.type.setAdapter(typeAdapter);
        typeAdapter.setItems(types);
        vodAdapter = new ArrayObjectAdapter(new VodPresenter(this));
        binding.recycler.setNumColumns(5);
        binding.recycler.setHorizontalSpacing(DisplayUtil.dp2px(16));
        binding.recycler.setVerticalSpacing(DisplayUtil.dp2px(16));
        binding.recycler.setAdapter(new ItemBridgeAdapter(vodAdapter));
        // With five columns, positions from size - 5 upward form the last row. With 23 cards,
        // focus on any of positions 18 to 22 asks for more, and loadMore's guards drop repeated
        // calls.
        binding.recycler.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // The next page is asked for when the last row gets focus.
                if (position >= vodAdapter.size() - 5) loadMore();
            }
        });
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        viewModel.result.observe(this, this::onResult);
        int first = 0;
        String wanted = getIntent().getStringExtra("typeId");
        // The last category whose id equals typeId wins. A null or empty typeId, or no match,
        // keeps the first category.
        for (int i = 0; i < types.size(); i++) if (!TextUtils.isEmpty(wanted) && wanted.equals(types.get(i).getTypeId())) first = i;
        // With no categories there is nothing to load, so only the empty text is shown.
        if (types.isEmpty()) showEmpty();
        else selectType(first);
    }

    public void selectType(int position) {
        Class type = typeAdapter.items.get(position);
        typeAdapter.setSelected(position);
        binding.type.setSelectedPosition(position);
        typeId = type.getTypeId();
        // Switching categories drops the old cards and restarts paging at page 0 of 1, so
        // loadMore's guard lets exactly one request through.
        vodAdapter.clear();
        page = 0;
        pageCount = 1;
        binding.empty.setText(R.string.vod_loading);
        binding.empty.setVisibility(View.VISIBLE);
        // loading is cleared even while a request for the old category is still pending, so the
        // new category is not blocked. The old page is dropped later by onResult's typeId check.
        loading = false;
        loadMore();
    }

    private void loadMore() {
        // Only one request runs at a time, only with a category chosen, and only while pages
        // remain. page counts the pages already loaded, so the request asks for page + 1; after
        // the first page, that is 2.
        if (loading || typeId == null || page >= pageCount) return;
        loading = true;
        viewModel.loadCategory(key, typeId, String.valueOf(page + 1), new HashMap<>());
    }

    private void onResult(Result result) {
        // A failed load's empty result names no category; a page of a category no longer shown is dropped.
        if (result == null || result.getTypeId().isEmpty()) {
            // A failure ends the pending request so that a later focus change can retry, and cards
            // already shown stay in place.
            loading = false;
            if (vodAdapter.size() == 0) showEmpty();
            return;
        }
        // A stale page leaves loading untouched, because selectType has already reset it for the
        // current category.
        if (!TextUtils.equals(result.getTypeId(), typeId)) return;
        loading = false;
        page++;
        // An empty page ends paging by setting pageCount to page. Otherwise the site's count is
        // used, but never below page. After page 2, a reported count of 0 still gives 2 and stops
        // paging, while a count of 7 lets pages 3 to 7 load.
        pageCount = result.getList().isEmpty() ? page : Math.max(page, result.getPageCount());
        vodAdapter.addAll(vodAdapter.size(), result.getList());
        if (vodAdapter.size() == 0) showEmpty();
        else binding.empty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        binding.empty.setText(R.string.vod_empty);
        binding.empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(Vod vod) {
        open(this, vod);
    }

    // A folder card is browsed here; a video opens in the detail page or the player, as set.
    public static void open(Activity activity, Vod vod) {
        if (vod.isFolder()) {
            // A folder is browsed in a new VodActivity with an empty typeId, so its first category
            // is shown.
            start(activity, vod.getSiteKey(), "", Result.folder(vod));
        } else if (Formatter.useDetailPage()) {
            DetailActivity.start(activity, vod.getSiteKey(), vod.getId(), vod.getName(), vod.getPic(), "", "");
        } else {
            VideoActivity.launch(activity, vod.getSiteKey(), vod.getId(), vod.getName(), vod.getPic(), null, false, false, false);
        }
    }
}
