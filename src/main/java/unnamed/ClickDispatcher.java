/*
 * Routes clicks from list rows, presenters and dialogs through one View.OnClickListener, where the
 * int type picks a branch in onClick. Each instance stores an untyped holder (the adapter,
 * presenter, dialog or activity that made the listener) and an item (the data bound to the clicked
 * view). Each branch casts both back to the classes it expects, so a type paired with the wrong
 * holder or item throws ClassCastException on click. Branches then act on the owning activity or
 * dialog: they start screens, update filter maps, delete history or keep records, or load another
 * site config before opening a record. Any type outside 0 to 28 goes to the default branch.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;

import unnamed.DefaultErrorActivity;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Collect;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Func;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Value;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.CollectActivity;
import com.tornerix.android.tv.ui.activity.DetailActivity;
import com.tornerix.android.tv.ui.activity.FileActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.PushActivity;
import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.tornerix.android.tv.ui.activity.SearchActivityV2;
import com.tornerix.android.tv.ui.activity.SettingActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.activity.VodActivity;
import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tv.ui.custom.CustomLiveListView;
import com.tornerix.android.tv.ui.custom.HeroImageView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tvy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.regex.Pattern;

public final class ClickDispatcher implements View.OnClickListener{

    /**
     * Branch selector read by onClick. The CollectViewHolder constructor sets it to 1, and the
     * generic constructor sets any other value.
     */
    public final int type;
    /**
     * Creator of this listener, cast again in each branch. For example it is a LiveItemHandler for
     * types 0, 4 and 12, and an AdapterCallback for types 1, 6, 20 and 23.
     */
    public final Object holder;
    /**
     * Data bound to the clicked view. For type 1 it is the view holder itself, so the row position
     * is read when the click happens, not when the row was bound.
     */
    public final Object item;


    /**
     * Each case ends in a return, so no branch falls through into the next one.
     */
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                LiveItemHandler holder = (LiveItemHandler) this.holder;
                Channel item = (Channel) this.item;
                LiveActivity activity = holder.activity;
                Channel channel;
                // The EPG opens only when all of these hold: the channel has entries for the date
                // being viewed, it is already selected, it equals the playing channel, and the
                // playing channel's group equals the current group. A null current channel stops
                // the check before equals, and the click then switches channels instead.
                if (!item.getData(activity.epgState.date).getList().isEmpty() && item.isSelected() && (channel = activity.currentChannel) != null && channel.equals(item) && activity.currentChannel.getGroup().equals(activity.currentGroup)) {
                    activity.showEpg(item);
                } else {
                    Group group = activity.currentGroup;
                    // With no current group the click does nothing, because both the saved list
                    // position and the channel's group come from it.
                    if (group != null) {
                        // The selected row of the channel list is stored on the group before
                        // playback switches away from it.
                        group.setPosition(((CustomLiveListView) activity.widgetBinding.channelList).getSelectedPosition());
                        // The channel is tied to the current group through group() before it goes
                        // to the controller, and then the UI is hidden.
                        activity.controller.setChannel(item.group(activity.currentGroup));
                        activity.hideUi();
                    }
                }
                return;
            case 1:
                AdapterCallback holder2 = (AdapterCallback) this.holder;
                // The adapter position is read at click time. A negative value (RecyclerView's
                // NO_POSITION, e.g. while the row is being removed) or a null listener makes the
                // click a no-op.
                int adapterPosition = ((CollectViewHolder) this.item).getBindingAdapterPosition();
                CollectActivity collectActivity = (CollectActivity) holder2.listener;
                if (collectActivity != null && adapterPosition >= 0) {
                    collectActivity.selectCollect(adapterPosition, 0L);
                    return;
                }
                return;
            case 2:
                // Here the holder is the crash activity itself and the item is its config, unlike
                // most cases, where the holder is an adapter or presenter.
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.holder;
                CrashScreenConfig crashConfig = (CrashScreenConfig) this.item;
                int i = DefaultErrorActivity.F;
                CrashScreenUtil.d(defaultErrorActivity, crashConfig);
                return;
            case 3:
                final VodHomeAdapter vodHomeAdapter = (VodHomeAdapter) this.holder;
                final DnsConfig dnsConfig = (DnsConfig) this.item;
                // The adapter's owner is the DoH dialog, which must be attached to a
                // SettingActivity, or the cast on the next line fails.
                final DohDialog dohDialog = (DohDialog) vodHomeAdapter.owner;
                SettingActivity settingActivity = (SettingActivity) dohDialog.requireActivity();
                // The resolver is switched first. Then the config's string form is saved through
                // Prefs.put with "doh" and the settings label is updated, so the active setting,
                // the stored value and the UI agree before the dialog closes.
                DnsResolver.get().setDoh(dnsConfig);
                Prefs.put(dnsConfig.toString(), "doh");
                settingActivity.binding.dohText.setText(dnsConfig.getName());
                dohDialog.dismissInternal(false, false);
                return;
            case 4:
                LiveItemHandler liveHandler = (LiveItemHandler) this.holder;
                EpgData epgData = (EpgData) this.item;
                // Only entries that are not in the future are played. A click on a future
                // programme is ignored.
                if (!epgData.isFuture()) {
                    LiveActivity liveActivity = liveHandler.activity;
                    // The player's current position is passed to playEpg together with the chosen
                    // programme.
                    liveActivity.controller.playEpg(epgData, liveActivity.binding.video.player.getCurrentPosition());
                    return;
                }
                return;
            case 5:
                EpisodeHandler episodeHandler = (EpisodeHandler) this.holder;
                Episode episode = (Episode) this.item;
                // What selecting an episode does is left entirely to the adapter's listener.
                episodeHandler.listener.onEpisodeSelected(episode);
                return;
            case 6:
                AdapterCallback holder3 = (AdapterCallback) this.holder;
                File file = (File) this.item;
                FileActivity fileActivity = (FileActivity) holder3.listener;
                // Directories are opened in place inside the picker. A file ends the activity with
                // RESULT_OK (-1) and a file Uri as the result data.
                if (file.isDirectory()) {
                    fileActivity.openFolder(file);
                    return;
                }
                fileActivity.setResult(-1, new Intent().setData(Uri.fromFile(file)));
                fileActivity.finish();
                return;
            case 7:
                FilterPresenter filterPresenter = (FilterPresenter) this.holder;
                Value value = (Value) this.item;
                FilterPair filterPair = filterPresenter.pair;
                String filterKey = filterPresenter.key;
                GridFragment gridFragment = (GridFragment) filterPair.first;
                ArrayObjectAdapter valueAdapter = (ArrayObjectAdapter) filterPair.second;
                // Every value in the row receives the clicked value through setSelected.
                // Afterwards the whole range is notified, so every chip in the row redraws with
                // its new state.
                for (int index = 0; index < valueAdapter.size(); index++) {
                    ((Value) valueAdapter.get(index)).setSelected(value);
                }
                valueAdapter.notifyArrayItemRangeChanged(0, valueAdapter.size());
                HashMap filters = gridFragment.filters;
                // isSelected is read after the loop, so the state set there decides the outcome:
                // the value's v is stored under this filter key, or the key is removed.
                if (value.isSelected()) {
                    filters.put(filterKey, value.getV());
                } else {
                    filters.remove(filterKey);
                }
                // The fragment refreshes only after the filter map is updated, so it reads the new
                // filters.
                gridFragment.refresh();
                return;
            case 8:
                FilterPresenterV2 holder4 = (FilterPresenterV2) this.holder;
                Value value2 = (Value) this.item;
                // Same flow as type 7, but the selections live in HomeActivityV2, with one inner
                // map per currentTypeId.
                CallbackDispatcher callbackDispatcher = holder4.pair;
                String filterKey2 = holder4.key;
                HomeActivityV2 context = (HomeActivityV2) callbackDispatcher.first;
                ArrayObjectAdapter adapter = (ArrayObjectAdapter) callbackDispatcher.second;
                HashMap filterSelections = context.filterSelections;
                for (int index2 = 0; index2 < adapter.size(); index2++) {
                    ((Value) adapter.get(index2)).setSelected(value2);
                }
                adapter.notifyArrayItemRangeChanged(0, adapter.size());
                // The inner map for the current type is created on first use, so filters chosen
                // under different types never overwrite each other.
                if (value2.isSelected()) {
                    String v3 = value2.getV();
                    ((HashMap) filterSelections.computeIfAbsent(context.currentTypeId, typeId -> new HashMap<>())).put(filterKey2, v3);
                } else {
                    // On deselect, an inner map that becomes empty is removed. The outer map then
                    // holds only types with at least one active filter.
                    HashMap map = (HashMap) filterSelections.get(context.currentTypeId);
                    if (map != null) {
                        map.remove(filterKey2);
                        if (map.isEmpty()) {
                            filterSelections.remove(context.currentTypeId);
                        }
                    }
                }
                // The reload runs in both branches, after the map is already consistent.
                context.reloadCurrentType();
                return;
            case 9:
                FlagAdapter flagHandler = (FlagAdapter) this.holder;
                Flag flag = (Flag) this.item;
                flagHandler.listener.onFlagSelect(flag);
                return;
            case 10:
                HomeFuncHandler funcHandler = (HomeFuncHandler) this.holder;
                Func func = (Func) this.item;
                HomeActivity homeActivity = funcHandler.activity;
                // Branches compare the tile's string resource id. An id not listed here leads to
                // the final else, which does nothing.
                if (func.getResId() == R.string.home_vod) {
                    Result result = homeActivity.result;
                    // The VOD screen opens with the home site's key, an empty second argument and
                    // the result held by HomeActivity.
                    VodActivity.start(homeActivity, SiteRegistry.shared.getHome().getKey(), "", result);
                    return;
                } else if (func.getResId() == R.string.home_live) {
                    LiveActivity.start(homeActivity);
                    return;
                } else if (func.getResId() == R.string.home_keep) {
                    homeActivity.startActivity(new Intent(homeActivity, KeepActivity.class));
                    return;
                } else if (func.getResId() == R.string.home_push) {
                    PushActivity.start(homeActivity, 2);
                    return;
                } else if (func.getResId() == R.string.home_search) {
                    homeActivity.startActivity(new Intent(homeActivity, SearchActivity.class));
                    return;
                } else if (func.getResId() == R.string.home_setting) {
                    homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
                    return;
                } else if (func.getResId() == R.string.home_history) {
                    homeActivity.startActivity(new Intent(homeActivity, HistoryActivity.class));
                    return;
                } else {
                    return;
                }
            case 11:
                HomeFuncHandlerV2 funcHandlerV2 = (HomeFuncHandlerV2) this.holder;
                Func func2 = (Func) this.item;
                final HomeActivityV2 homeActivityV2 = funcHandlerV2.activity;
                // This V2 menu has no home_vod branch. The other ids follow case 10, except search
                // and history, which open the V2 screens.
                if (func2.getResId() == R.string.home_live) {
                    LiveActivity.start(homeActivityV2);
                    return;
                } else if (func2.getResId() == R.string.home_keep) {
                    homeActivityV2.startActivity(new Intent(homeActivityV2, KeepActivity.class));
                    return;
                } else if (func2.getResId() == R.string.home_push) {
                    PushActivity.start(homeActivityV2, 2);
                    return;
                } else if (func2.getResId() == R.string.home_search) {
                    // TmdbCache is loaded before getBackdrop below reads from it.
                    TmdbCache.load();
                    String heroUrl = "";
                    String heroName = "";
                    // The hero item is used only when heroPos lies inside the adapter and the item
                    // there is a Vod. Otherwise the search screen opens without hero extras.
                    int heroPos = homeActivityV2.heroPos;
                    Object heroItem;
                    if (heroPos >= 0 && heroPos < homeActivityV2.videoAdapter.size()
                            && (heroItem = homeActivityV2.videoAdapter.get(homeActivityV2.heroPos)) instanceof Vod) {
                        Vod heroVod = (Vod) heroItem;
                        // A cached backdrop replaces the empty URL only when it is non-empty. The
                        // name is taken whenever the hero is a Vod.
                        String orig = TmdbCache.getBackdrop(heroVod.getName());
                        if (!TextUtils.isEmpty(orig)) heroUrl = orig;
                        heroName = heroVod.getName();
                    }
                    Bitmap currentBm = homeActivityV2.heroBg.getHeroBitmap();
                    // The current hero bitmap is handed to SearchActivityV2 through a static
                    // field. The field is set even when the bitmap is null.
                    SearchActivityV2.pendingHeroBitmap = currentBm;
                    // Prepare the blurred backdrop in the background when the hero image changed
                    if (currentBm != null && currentBm != SearchActivityV2.cachedHeroBitmap) {
                        // The bitmaps are compared by reference, so the blur job runs once per new
                        // bitmap. The cached drawable is cleared first, so the old blurred image
                        // is not reused for the new bitmap.
                        SearchActivityV2.cachedHeroBitmap = currentBm;
                        SearchActivityV2.cachedHeroDrawable = null;
                        TaskRunner.executor.execute(new ResumeRunnable(currentBm, 25));
                    }
                    Intent intent = new Intent(homeActivityV2, SearchActivityV2.class);
                    // Extras are added only when non-empty, so the search screen finds them absent
                    // rather than empty.
                    if (!TextUtils.isEmpty(heroUrl)) intent.putExtra("heroUrl", heroUrl);
                    if (!TextUtils.isEmpty(heroName)) intent.putExtra("heroName", heroName);
                    homeActivityV2.startActivity(intent);
                    return;
                } else if (func2.getResId() == R.string.home_setting) {
                    homeActivityV2.startActivity(new Intent(homeActivityV2, SettingActivity.class));
                    return;
                } else if (func2.getResId() == R.string.home_history) {
                    Pattern pattern = HistoryActivityV2.MOVIE_FILE_PATTERN;
                    homeActivityV2.startActivity(new Intent(homeActivityV2, HistoryActivityV2.class));
                    return;
                } else {
                    return;
                }
            case 12:
                LiveItemHandler holder5 = (LiveItemHandler) this.holder;
                Group group3 = (Group) this.item;
                // Group selection is handed entirely to the live activity.
                holder5.activity.selectGroup(group3);
                return;
            case 13:
                ItemClickHandler clickHandler = (ItemClickHandler) this.holder;
                History history = (History) this.item;
                boolean deleteMode = clickHandler.deleteMode;
                HistoryActivity historyActivity = (HistoryActivity) clickHandler.activity;
                // In delete mode the record is removed from the store and from the list. Otherwise
                // the click opens it.
                if (deleteMode) {
                    HistoryListAdapter listAdapter = historyActivity.listAdapter;
                    // delete() returns the History that is then removed from a copy of the
                    // differ's current items. The copy is what gets submitted as the new list.
                    History delHistory = history.delete();
                    HistoryRunnable callback = new HistoryRunnable(historyActivity, 1);
                    ArrayList remaining = new ArrayList<>(listAdapter.differ.items);
                    // submit runs only when that object was found in the copy, and it receives the
                    // HistoryRunnable as its callback.
                    if (remaining.remove(delHistory)) {
                        listAdapter.submit(remaining, callback);
                    }
                } else {
                    // Opening follows one of four routes. With no stored config for the record's
                    // cid, a collect search by name starts. When the cid differs from the active
                    // one, that config loads first and HistoryOpenTask opens the record. Otherwise
                    // the detail page or the player opens directly, chosen by
                    // Formatter.useDetailPage().
                    Config config = Config.find(history.getCid());
                    if (config == null) {
                        CollectActivity.start(historyActivity, history.getVodName());
                    } else if (history.getCid() != SiteConfig.getCid()) {
                        SiteConfig.load(config, new HistoryOpenTask(historyActivity, history, 0));
                    } else if (Formatter.useDetailPage()) {
                        DetailActivity.start(historyActivity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), history.getVodRemarks(), "");
                    } else {
                        VideoActivity.startVideo(historyActivity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null);
                    }
                }
                return;
            case 14:
                HistoryHolder historyHolder = (HistoryHolder) this.holder;
                History history2 = (History) this.item;
                HistoryV2Adapter historyV2Adapter = historyHolder.adapter;
                boolean deleteMode2 = historyV2Adapter.deleteMode;
                HistoryActivityV2 historyActivityV2 = historyV2Adapter.activity;
                if (deleteMode2) {
                    // The record is deleted and removed from the grid adapter. The progress view
                    // then gets the new count.
                    history2.delete();
                    historyActivityV2.adapter.remove(history2);
                    ((ProgressLayout) historyActivityV2.binding.progress)
                            .update(historyActivityV2.adapter.size(), true);
                    // When the last record is gone, delete mode ends and the overlay is hidden.
                    if (historyActivityV2.adapter.size() == 0) {
                        historyActivityV2.setDeleteMode(false);
                        ((LinearLayout) historyActivityV2.binding.overlay).setVisibility(View.GONE);
                    } else {
                        // The hero index is clamped to the new range. For example,
                        // selectedPosition 5 with 5 items left gives min(5, 4) = 4 and then max(0,
                        // 4) = 4.
                        int newPos = Math.max(0, Math.min(historyActivityV2.selectedPosition,
                                historyActivityV2.adapter.size() - 1));
                        historyActivityV2.updateHero(newPos, true);
                        // When no view has focus after the removal, a HistoryTask is posted to the
                        // grid's queue instead of running right away.
                        if (historyActivityV2.getCurrentFocus() == null) {
                            ((HorizontalGridView) historyActivityV2.binding.grid).post(new HistoryTask(historyActivityV2, 2));
                        }
                    }
                } else {
                    Config config2 = Config.find(history2.getCid());
                    if (config2 == null) {
                        CollectActivity.start(historyActivityV2, history2.getVodName());
                    } else if (history2.getCid() != SiteConfig.getCid()) {
                        SiteConfig.load(config2, new HistoryV2OpenTask(historyActivityV2, history2, 0));
                    } else {
                        // Unlike case 13, this branch opens the detail page without checking
                        // Formatter.useDetailPage(). The hero's last URL is stored as pending
                        // first.
                        HeroImageView.setPendingUrl(((HeroImageView) historyActivityV2.binding.hero).getLastUrl());
                        DetailActivity.start(historyActivityV2, history2.getSiteKey(), history2.getVodId(), history2.getVodName(), history2.getVodPic(), history2.getVodRemarks(), "");
                    }
                }
                return;
            case 15:
                HistoryPresenter historyPresenter = (HistoryPresenter) this.holder;
                History history3 = (History) this.item;
                boolean compactMode = historyPresenter.compactMode;
                HomeActivity homeActivity2 = historyPresenter.activity;
                // In compact mode the click removes the record from the home list instead of
                // opening it.
                if (compactMode) {
                    homeActivity2.histories.remove(history3.delete());
                    // Once no histories remain, the row-adapter item just after the home_history
                    // entry is removed and compact mode is switched off.
                    if (homeActivity2.histories.size() <= 0) {
                        ArrayObjectAdapter rowAdapter = homeActivity2.rowAdapter;
                        rowAdapter.removeItems(rowAdapter.indexOf(R.string.home_history) + 1, 1);
                        homeActivity2.historyPresenter.compactMode = false;
                        return;
                    }
                    return;
                }
                // Opening follows Formatter.useDetailPage(), the same as in the history list, with
                // no cid check here.
                if (Formatter.useDetailPage()) {
                    DetailActivity.start(homeActivity2, history3.getSiteKey(), history3.getVodId(), history3.getVodName(), history3.getVodPic(), history3.getVodRemarks(), "");
                    return;
                } else {
                    VideoActivity.startVideo(homeActivity2, history3.getSiteKey(), history3.getVodId(), history3.getVodName(), history3.getVodPic(), null);
                    return;
                }
            case 16:
                ItemClickHandler clickHandler2 = (ItemClickHandler) this.holder;
                Keep keep = (Keep) this.item;
                // Cases 16 and 17 differ only in where the delete flag and the activity come from.
                // Both end in deleteKeep or openKeep.
                boolean deleteMode3 = clickHandler2.deleteMode;
                KeepActivity keepActivity = (KeepActivity) clickHandler2.activity;
                if (deleteMode3) {
                    keepActivity.deleteKeep(keep);
                    return;
                } else {
                    keepActivity.openKeep(keep);
                    return;
                }
            case 17:
                KeepHolder keepHolder = (KeepHolder) this.holder;
                Keep keep2 = (Keep) this.item;
                KeepAdapter keepAdapter = keepHolder.adapter;
                boolean deleteMode4 = keepAdapter.deleteMode;
                KeepActivity keepActivity2 = keepAdapter.activity;
                if (deleteMode4) {
                    keepActivity2.deleteKeep(keep2);
                    return;
                } else {
                    keepActivity2.openKeep(keep2);
                    return;
                }
            case 18:
                KeepPresenter keepPresenter = (KeepPresenter) this.holder;
                final Keep keep3 = (Keep) this.item;
                boolean deleteMode5 = keepPresenter.editMode;
                final KeepActivity keepActivity3 = keepPresenter.activity;
                // Both the presenter's edit mode and the activity's siteEditMode send the click to
                // deleteOrDegrade.
                if (deleteMode5) {
                    keepActivity3.deleteOrDegrade(keep3);
                } else if (keepActivity3.siteEditMode) {
                    keepActivity3.deleteOrDegrade(keep3);
                } else {
                    // The cid routing is the same as for history. For another site, the keep
                    // currently shown in KeepActivity is captured before the config loads and
                    // passed to KeepOpenTask along with the clicked keep.
                    Config config3 = Config.find(keep3.getCid());
                    if (config3 == null) {
                        CollectActivity.start(keepActivity3, keep3.getVodName());
                    } else if (keep3.getCid() != SiteConfig.getCid()) {
                        final Keep keep4 = keepActivity3.currentKeep();
                        SiteConfig.load(config3, new KeepOpenTask(keepActivity3, keep4, keep3));
                    } else {
                        // On the active site, renameRecord is applied to the current keep with the
                        // clicked vod name before the detail page opens.
                        KeepActivity.renameRecord(keepActivity3.currentKeep(), keep3.getVodName());
                        DetailActivity.start(keepActivity3, keep3.getSiteKey(), keep3.getVodId(), keep3.getVodName(), keep3.getVodPic(), keep3.getVodRemarks(), "");
                    }
                }
                return;
            case 19:
                LiveSelectHandler liveSelectHandler = (LiveSelectHandler) this.holder;
                Live live = (Live) this.item;
                // The dialog's activity must implement LiveListener. The chosen live is applied
                // before the dialog is dismissed.
                LiveDialog liveDialog = (LiveDialog) liveSelectHandler.dialog;
                ((LiveListener) liveDialog.requireActivity()).setLive(live);
                liveDialog.dismissInternal(false, false);
                return;
            case 20:
                AdapterCallback parseCallback = (AdapterCallback) this.holder;
                Parse parse = (Parse) this.item;
                ParseDialog parseDialog = (ParseDialog) parseCallback.listener;
                // The dialog must sit over a VideoActivity. Its presenter's refreshPlayback is
                // called after setParse, so it sees the new parse.
                DetailController presenter = ((VideoActivity) parseDialog.requireActivity()).presenter;
                SiteConfig siteConfig = SiteRegistry.shared;
                siteConfig.setParse(siteConfig.getConfig(), parse, true);
                presenter.refreshPlayback();
                parseDialog.dismiss();
                return;
            case 21:
                final SiteAdapter siteAdapter = (SiteAdapter) this.holder;
                final String keyword = (String) this.item;
                // The keyword reruns a search through the VideoActivity presenter's helper, which
                // must be a MultiHolder.
                SearchDialog searchDialog = (SearchDialog) siteAdapter.host;
                ((MultiHolder) ((VideoActivity) searchDialog.requireActivity()).presenter.helper).search(keyword, false);
                return;
            case 22:
                VodHomeAdapter vodHomeAdapter2 = (VodHomeAdapter) this.holder;
                Vod vod2 = (Vod) this.item;
                DetailController presenter2 = ((VideoActivity) vodHomeAdapter2.owner).presenter;
                SearchPresenter searchPresenter = (SearchPresenter) presenter2.view;
                SearchState searchState = (SearchState) presenter2.state;
                // The search state is reset (not prepared, no episode or flag, position 0) before
                // another Vod is loaded, so no playback state from the old one carries over.
                searchState.prepared = false;
                searchState.episode = null;
                searchState.flag = null;
                searchState.position = 0;
                // The previous history becomes the presenter's cache. It is also saved on
                // TaskRunner when it can be saved and incognito is off.
                History take = searchState.history;
                if (take != null) {
                    presenter2.cache = take;
                }
                if (take != null && take.canSave() && !Formatter.isIncognito()) {
                    TaskRunner.run(new SaveHistoryTask(take, false, 4));
                }
                // getDetail reads the site key and id back from the presenter after setVod, so
                // setVod has to run first.
                searchPresenter.setVod(vod2);
                searchPresenter.getDetail(searchPresenter.getSiteKey(), searchPresenter.getVodId());
                return;
            case 23:
                AdapterCallback holder8 = (AdapterCallback) this.holder;
                // The adapter's listener must implement VodListener.
                String keyword2 = (String) this.item;
                ((VodListener) holder8.listener).onKeyword(keyword2);
                return;
            case 24:
                CollectAdapter collectAdapter = (CollectAdapter) this.holder;
                Vod vod3 = (Vod) this.item;
                CollectActivity activity2 = collectAdapter.activity;
                // RESULT_OK is set, and the activity is marked leaving and released, before the
                // next screen starts.
                activity2.setResult(-1);
                activity2.leaving = true;
                activity2.release();
                // Folders open a VodActivity on a folder result. Other items follow
                // Formatter.useDetailPage().
                if (vod3.isFolder()) {
                    VodActivity.start(activity2, vod3.getSiteKey(), "", Result.folder(vod3));
                } else {
                    if (Formatter.useDetailPage()) {
                        DetailActivity.start(activity2, vod3.getSiteKey(), vod3.getId(), vod3.getName(), vod3.getPic(), "", "");
                    } else {
                        VideoActivity.launch(activity2, vod3.getSiteKey(), vod3.getId(), vod3.getName(), vod3.getPic(), null, true, false, false);
                    }

                }
                // After the new screen is started, a CollectTask for this activity is posted with
                // 200L as its delay.
                App.post(new CollectTask(activity2, 0), 200L);
                return;
            case 25:
                SiteAdapter siteAdapter2 = (SiteAdapter) this.holder;
                Site site = (Site) this.item;
                PoolWarmer preCacheService = (PoolWarmer) siteAdapter2.host;
                SiteSelectListener siteSelectListener = preCacheService.siteListener;
                // A null site listener is tolerated, and the dialog is dismissed either way.
                if (siteSelectListener != null) {
                    siteSelectListener.onSiteClick(site);
                }
                preCacheService.dismissInternal(false, false);
                return;
            case 26:
                KeywordPresenter keywordPresenter = (KeywordPresenter) this.holder;
                String searchText = (String) this.item;
                SiteSearchDialog siteSearchDialog = keywordPresenter.dialog;
                // Empty text is ignored. Otherwise the search text is set, the folder stack is
                // cleared and the keyword row is redrawn before loadSearch runs.
                if (!TextUtils.isEmpty(searchText)) {
                    siteSearchDialog.searchText = searchText;
                    siteSearchDialog.folderStack.clear();
                    ArrayObjectAdapter keywordAdapter = siteSearchDialog.keywordAdapter;
                    if (keywordAdapter != null) {
                        keywordAdapter.notifyArrayItemRangeChanged(0, keywordAdapter.size());
                    }
                    siteSearchDialog.loadSearch(siteSearchDialog.searchText);
                    return;
                }
                return;
            case 27:
                SuggestionPresenter suggestionPresenter = (SuggestionPresenter) this.holder;
                String suggestion = (String) this.item;
                TmdbMatchDialog tmdbMatchDialog = suggestionPresenter.owner;
                // Nothing happens when the dialog's binding is null or the suggestion is empty.
                // The cursor is placed after the inserted text.
                if (tmdbMatchDialog.binding != null && !TextUtils.isEmpty(suggestion)) {
                    ((CustomEditText) tmdbMatchDialog.binding.searchEdit).setText(suggestion);
                    ((CustomEditText) tmdbMatchDialog.binding.searchEdit).setSelection(suggestion.length());
                    // Any pending run of the search callback is removed and it is posted again
                    // with delay 0, so one search runs for the new text rather than a queued older
                    // one.
                    ActionCallback searchTask = tmdbMatchDialog.searchTask;
                    App.removeCallbacks(searchTask);
                    App.post(searchTask, 0L);
                    return;
                }
                return;
            case 28:
                TmdbMatchPresenter tmdbMatchPresenter = (TmdbMatchPresenter) this.holder;
                // Slot use: 0 poster, 1 backdrop, 3 year, 4 genres, 5 media type; slots 2, 6, 7
                // and 8 are left for the details fetched next.
                String[] info = new String[9];
                TmdbMatchHolder resultHolder = (TmdbMatchHolder) this.item;
                TmdbMatchDialog tmdbMatchDialog2 = tmdbMatchPresenter.dialog;
                TmdbResult tmdbItem = resultHolder.item;
                final Vod vod4 = tmdbMatchDialog2.vod;
                final String name = vod4.getName();
                info[0] = tmdbItem.poster;
                String tmdbId = tmdbItem.id;
                info[1] = tmdbItem.backdrop;
                info[2] = "";
                info[3] = tmdbItem.year;
                info[4] = tmdbItem.info;
                info[5] = tmdbItem.mediaType;
                info[6] = "";
                info[7] = "";
                info[8] = "";
                String title = tmdbItem.title;
                // The same info array is cached under the result's title and under the Vod's own
                // name, so a lookup by either name finds it.
                TmdbCache.putPosterInfo(title, info, false);
                TmdbCache.putPosterInfo(name, info, false);
                // The manual names are saved only when the name is new to the set, so repeated
                // picks of the same name do not save again.
                if (!TextUtils.isEmpty(name) && TmdbCache.manualNames.add(name)) {
                    TmdbCache.saveManualNames();
                }
                // Poster ids are cached only when the result has an id.
                if (!TextUtils.isEmpty(tmdbId)) {
                    TmdbCache.putPosterId(title, tmdbId);
                    TmdbCache.putPosterId(name, tmdbId);
                }
                // The caller's callback receives the Vod before the dialog is dismissed.
                Consumer onSelected = tmdbMatchDialog2.onSelected;
                if (onSelected != null) {
                    onSelected.accept(vod4);
                }
                tmdbMatchDialog2.dismissInternal(false, false);
                // DispatchRunnable gets the same info array that was just cached and runs after
                // the dismiss. Without an id nothing further is fetched.
                if (!TextUtils.isEmpty(tmdbId)) {
                    TaskRunner.run(new DispatchRunnable(tmdbMatchDialog2, name, tmdbItem, info, 20));
                    return;
                }
                return;
            default:
                // Every type outside 0 to 28 lands here, so the holder must be a VodHomeAdapter
                // whose owner implements ClassListener.
                VodHomeAdapter vodHomeAdapter3 = (VodHomeAdapter) this.holder;
                com.tornerix.android.tv.bean.Class clazz = (com.tornerix.android.tv.bean.Class) this.item;
                ((ClassListener) vodHomeAdapter3.owner).onClassRemoved(clazz);
                return;
        }
    }

    /**
     * Sets type 1 and stores the view holder as the item, so the click reads the row's position at
     * that moment.
     */
    public ClickDispatcher(AdapterCallback adapterCallback, CollectViewHolder viewHolder, Collect collect) {
        this.type = 1;
        this.holder = adapterCallback;
        this.item = viewHolder;
    }

    /**
     * Generic form for the other branches. The type must match the holder and item classes that
     * its case casts to.
     */
    public ClickDispatcher(Object holder, Object item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }
}
