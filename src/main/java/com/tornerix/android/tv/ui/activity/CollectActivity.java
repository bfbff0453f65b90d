/*
 * Searches every searchable site and groups the results by site. initView puts an "all" entry at
 * index 0 of collects, observes viewModel.search and calls search(). Each result that reaches
 * onResult adds one entry for its site and also extends entry 0. onDone shows the empty text only
 * while entry 0 has nothing. Selecting an entry goes through selectCollect, which may delay the
 * change through the shared selectTask. showCollect then refills the grid from the chosen entry.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Collect;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCollectBinding;
import unnamed.BaseActivity;
import unnamed.CollectAdapter;
import unnamed.DisplayUtil;
import unnamed.SearchViewModel;
import unnamed.SiteRegistry;
import unnamed.TextListAdapter;
import unnamed.ViewBinding;

/**
 * Searches every searchable site for a keyword. The left list has "all" and each site that
 * answered with results, in the order they answered; the grid shows the results of the chosen
 * one (CollectAdapter, which shows two rows at first and more as the focus goes down). A result
 * opens its folder, detail page or player (ClickDispatcher kind 24), and this screen then ends with
 * RESULT_OK.
 */
public class CollectActivity extends BaseActivity {

    public ActivityCollectBinding binding;
    public SearchViewModel viewModel;
    public TextListAdapter<Collect> siteAdapter;
    public CollectAdapter collectAdapter;
    /**
     * Index 0 is the "all" entry; each later index is one site, in the order the sites answered.
     * selected indexes this list.
     */
    public final List<Collect> collects = new ArrayList<>();
    public String keyword;
    public int selected;
    // Set once a result is opened; results still arriving are then ignored.
    public boolean leaving;
    /**
     * A single Runnable instance lets removeCallbacks cancel a pending selection. It reads
     * selected when it runs, not when it was posted.
     */
    private final Runnable selectTask = () -> showCollect(selected);

    public static void start(Activity activity, String keyword) {
        // Started for a result with request code 1001, so the caller can see how this screen
        // ended.
        activity.startActivityForResult(new Intent(activity, CollectActivity.class).putExtra("keyword", keyword), 1001);
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityCollectBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyword = getIntent().getStringExtra("keyword");
        // A missing keyword becomes empty, so search() skips the request and goes straight to
        // onDone.
        if (keyword == null) keyword = "";
        binding.title.setText(keyword);
        // Only the "all" entry has a null site.
        siteAdapter = new TextListAdapter<>(collect -> collect.getSite() == null ? getString(R.string.collect_all) : collect.getSite().getName());
        siteAdapter.listener = (collect, position) -> selectCollect(position, 0);
        binding.collect.setAdapter(siteAdapter);
        int width = DisplayUtil.dp2px(150);
        // Cards are 1.4 times as tall as they are wide. If dp2px(150) is 300 px, a card is 300 by
        // 420.
        collectAdapter = new CollectAdapter(this, width, (int) (width * 1.4f));
        binding.recycler.setNumColumns(5);
        binding.recycler.setHorizontalSpacing(DisplayUtil.dp2px(16));
        binding.recycler.setVerticalSpacing(DisplayUtil.dp2px(16));
        binding.recycler.setAdapter(collectAdapter);
        // Entry 0 starts empty and collects every site's results.
        collects.add(Collect.create(new ArrayList<>()));
        siteAdapter.setItems(collects);
        siteAdapter.setSelected(0);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.search.observe(this, this::onResult);
        search();
    }

    public void search() {
        List<Site> sites = new ArrayList<>();
        for (Site site : SiteRegistry.shared.getSites()) if (site.isSearchable()) sites.add(site);
        // The "searching" text stays up until the first result hides it.
        binding.empty.setText(R.string.collect_searching);
        binding.empty.setVisibility(View.VISIBLE);
        // With no site or no keyword nothing is requested. onDone then shows the empty text,
        // because entry 0 is still empty.
        if (sites.isEmpty() || keyword.isEmpty()) {
            onDone();
            return;
        }
        viewModel.searchContent(sites, keyword, false, this::onDone);
    }

    // A site's results: a new entry in the list, and the "all" entry grows.
    private void onResult(Result result) {
        // A site with an empty list gets no entry, so the left list only names sites that found
        // something.
        if (leaving || result == null || result.getList().isEmpty()) return;
        Collect collect = Collect.create(result.getList());
        collects.add(collect);
        siteAdapter.items.add(collect);
        siteAdapter.notifyItemInserted(siteAdapter.items.size() - 1);
        collects.get(0).getList().addAll(result.getList());
        // 10 cards in 5 columns are two rows. New results reach the grid directly only while "all"
        // is shown.
        if (selected == 0) collectAdapter.appendPage(10, result.getList());
        binding.empty.setVisibility(View.GONE);
    }

    private void onDone() {
        if (collects.get(0).getList().isEmpty()) {
            binding.empty.setText(R.string.collect_empty);
            binding.empty.setVisibility(View.VISIBLE);
        }
    }

    // Shows the results of the entry at position after delay ms; a later call replaces it.
    public void selectCollect(int position, long delay) {
        // Positions outside collects are ignored.
        if (position < 0 || position >= collects.size()) return;
        selected = position;
        siteAdapter.setSelected(position);
        // Cancels any pending selection, so only the last call within the delay is shown.
        App.removeCallbacks(selectTask);
        if (delay <= 0) selectTask.run();
        else App.post(selectTask, delay);
    }

    private void showCollect(int position) {
        collectAdapter.items.clear();
        // pending is cleared too, so results of the entry shown before cannot appear in this one.
        collectAdapter.pending.clear();
        collectAdapter.notifyDataSetChanged();
        collectAdapter.appendPage(10, collects.get(position).getList());
        binding.recycler.setSelectedPosition(0);
    }

    // Stops the searches still running.
    public void release() {
        App.removeCallbacks(selectTask);
        // The null check covers a release() before initView has created the view model.
        if (viewModel != null) viewModel.stopSearch();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
