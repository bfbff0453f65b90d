/*
 * Shows watched titles as cards and opens or deletes them. initView sizes five columns and calls
 * loadHistory, which submits History.get() with updateEmpty as the callback. After every submit,
 * the empty text is updated and delete mode is left once nothing remains. onHistoryClick reads
 * deleteMode to choose between removing a record and opening it. Opening picks one of three paths
 * by whether the record's config exists and is current. A SettingEvent of type 3 reloads the whole
 * list.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHistoryBinding;
import unnamed.BaseActivity;
import unnamed.DisplayUtil;
import unnamed.Formatter;
import unnamed.HistoryListAdapter;
import unnamed.HistoryOpenTask;
import unnamed.HistoryRunnable;
import unnamed.SettingEvent;
import unnamed.SiteConfig;
import unnamed.ViewBinding;

/**
 * The classic history screen: every watched title as a card, newest first. A card opens the
 * title (loading its config first when it came from another one, or searching its name when that
 * config is gone). Menu switches delete mode, where a click removes the record; Back leaves delete
 * mode before the screen.
 */
public class HistoryActivity extends BaseActivity {

    public ActivityHistoryBinding binding;
    public HistoryListAdapter listAdapter;

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int columns = 5;
        int spacing = DisplayUtil.dp2px(16);
        // The screen width less 48dp of margins and four gaps, split five ways. At 1920 px with
        // dp2px(16)=32 and dp2px(48)=96: (1920-96-128)/5 = 339 px.
        int width = (getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(48) - spacing * (columns - 1)) / columns;
        listAdapter = new HistoryListAdapter(this::onHistoryClick, width);
        binding.recycler.setNumColumns(columns);
        binding.recycler.setHorizontalSpacing(spacing);
        binding.recycler.setVerticalSpacing(spacing);
        binding.recycler.setAdapter(listAdapter);
        loadHistory();
    }

    public void loadHistory() {
        listAdapter.submit(History.get(), this::updateEmpty);
    }

    public void updateEmpty() {
        boolean empty = listAdapter.getItemCount() == 0;
        binding.empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Leaving delete mode here keeps the screen from staying in it with no cards to click.
        if (empty && listAdapter.deleteMode) listAdapter.setDeleteMode(false);
    }

    private void onHistoryClick(History history) {
        if (listAdapter.deleteMode) {
            // The copy keeps the adapter's current list untouched. history.delete() runs first,
            // and its return value is what gets removed from the copy. Only a removal that
            // succeeds submits the new list.
            List<History> remaining = new ArrayList<>(listAdapter.differ.items);
            if (remaining.remove(history.delete())) listAdapter.submit(remaining, new HistoryRunnable(this, 1));
            return;
        }
        Config config = Config.find(history.getCid());
        // Without its config the title cannot be opened directly, so its name is searched on every
        // site.
        if (config == null) {
            CollectActivity.start(this, history.getVodName());
        } else if (history.getCid() != SiteConfig.getCid()) {
            // A different config is loaded first, and HistoryOpenTask takes over once the load
            // ends.
            SiteConfig.load(config, new HistoryOpenTask(this, history, 0));
        } else {
            open(history);
        }
    }

    private void open(History history) {
        // This setting chooses between the detail page and the player.
        if (Formatter.useDetailPage()) {
            DetailActivity.start(this, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), history.getVodRemarks(), "");
        } else {
            VideoActivity.start(this, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN toggles, so one press does not switch twice. Menu is ignored when there
        // are no cards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN && listAdapter.getItemCount() > 0) {
            listAdapter.setDeleteMode(!listAdapter.deleteMode);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPress() {
        if (listAdapter.deleteMode) listAdapter.setDeleteMode(false);
        else finish();
    }

    // Another screen saved or removed history.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SettingEvent event) {
        // Other event types are ignored here.
        if (event.type == 3) loadHistory();
    }
}
