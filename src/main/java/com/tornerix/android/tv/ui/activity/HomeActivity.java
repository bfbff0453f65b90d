/*
 * Builds the classic home as rows in one ArrayObjectAdapter, unless the new home takes over first.
 * The adapter mixes four kinds of item, each drawn by its own presenter: ListRow rows, Integer
 * title ids, the "progress" String and Vod cards. If the site registry is not loaded yet,
 * loadConfig loads it and then calls refreshHome, whether the load succeeds or fails. refreshHome
 * resets the per-site state, rebuilds the rows and asks the view model for home content. Each
 * value from the view model goes through DispatchCallback kind 26. EventBus events rebuild the
 * whole home, only its history row, or open searches, pushes and casts.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.lifecycle.ViewModelProvider;

import com.tornerix.android.tv.bean.Func;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Style;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.service.DLNARendererService;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.ActivityHomeBinding;
import unnamed.CastEvent;
import unnamed.BaseActivity;
import unnamed.ClassListener;
import unnamed.ClickDispatcher;
import unnamed.ContentType;
import unnamed.DispatchCallback;
import unnamed.DisplayUtil;
import unnamed.Formatter;
import unnamed.HistoryPresenter;
import unnamed.HomeFuncHandler;
import unnamed.HomeViewModel;
import unnamed.Notify;
import unnamed.Prefs;
import unnamed.RowController;
import unnamed.ServerAction;
import unnamed.ServerEvent;
import unnamed.SettingEvent;
import unnamed.SingleValueHolder;
import unnamed.SiteConfig;
import unnamed.SiteRegistry;
import unnamed.TaskCallback;
import unnamed.TitleCallback;
import unnamed.ViewBinding;
import unnamed.VodClickListener;
import unnamed.VodHomeAdapter;
import unnamed.VodPresenter;

/**
 * The classic home screen, used while the new home is turned off: the home site's name (a click
 * picks another site), its categories (a click browses one in VodActivity), and rows of the
 * function tiles, the history and the site's recommended videos. The home result is shown by
 * DispatchCallback kind 26.
 */
public class HomeActivity extends BaseActivity implements VodClickListener, ClassListener, TitleCallback {

    /**
     * Static, so every instance shares it.
     */
    public static int startMode;

    public ActivityHomeBinding binding;
    public HomeViewModel viewModel;
    public ArrayObjectAdapter rowAdapter;
    public VodHomeAdapter typeAdapter;
    public VodPresenter presenter;
    public VodPresenter rowPresenter;
    public RowController rowController;
    public HistoryPresenter historyPresenter;
    public Style currentStyle;
    /**
     * The records shown in the history row. addHistory refills it.
     */
    public final List<History> histories = new ArrayList<>();
    // The result of the home request (types and videos), the last result shown, and the one
    // handed to VodActivity.
    public Result homeResult;
    public Result lastResult;
    public Result result;
    // Set while a category page is loaded for a home result without videos.
    public boolean autoLoading;
    /**
     * The time of the last Back press that showed the exit tip, in milliseconds. It is 0 until the
     * first press.
     */
    private long lastBackTime;

    public static Site getHome() {
        // This can be null; refreshHome checks for that.
        return SiteRegistry.shared.getHome();
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityHomeBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The new home takes over while it is enabled.
        if (Formatter.homeV2Enabled()) {
            startActivity(new Intent(this, HomeActivityV2.class));
            // finish() and return skip all setup, so the fields below stay null on this instance.
            finish();
            return;
        }
        typeAdapter = new VodHomeAdapter(this);
        ((HorizontalGridView) binding.typeGrid).setHorizontalSpacing(DisplayUtil.dp2px(8));
        ((HorizontalGridView) binding.typeGrid).setAdapter(typeAdapter);
        rowController = new RowController();
        presenter = new VodPresenter(this);
        historyPresenter = new HistoryPresenter(this);
        ClassPresenterSelector selector = new ClassPresenterSelector();
        // A pool hands views out by type, and each row numbers its presenters from 0: the card rows
        // share rowController's pool, the tiles and the history rows keep pools of their own.
        RowController tileRows = new RowController();
        RowController historyRows = new RowController();
        selector.addClassPresenterSelector(ListRow.class, new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                // The row's adapter holds a single card presenter, so any item (here null) returns
                // that presenter.
                Presenter cards = ((ListRow) item).getAdapter().getPresenter(null);
                // history rows are matched by identity, since every one of them uses the single
                // historyPresenter. Rows of any other card presenter fall through to
                // rowController.
                return cards instanceof FuncPresenter ? tileRows : cards == historyPresenter ? historyRows : rowController;
            }

            @Override
            public Presenter[] getPresenters() {
                // Lists every presenter that getPresenter can return.
                return new Presenter[]{rowController, tileRows, historyRows};
            }
        });
        // Integer items are title string ids, String items are the progress row, and Vod items are
        // cards.
        selector.addClassPresenter(Integer.class, new TitlePresenter());
        selector.addClassPresenter(String.class, new ProgressPresenter());
        selector.addClassPresenter(Vod.class, presenter);
        rowAdapter = new ArrayObjectAdapter(selector);
        binding.recycler.setVerticalSpacing(DisplayUtil.dp2px(16));
        binding.recycler.setAdapter(new ItemBridgeAdapter(rowAdapter));
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        viewModel.result.observe(this, value -> {
            new DispatchCallback(this, 26).onResultLoaded(value);
            // This is read after the dispatch, so result takes homeResult as the dispatch left it.
            result = homeResult;
        });
        if (SiteRegistry.shared.isLoaded()) refreshHome();
        else loadConfig();
    }

    @Override
    public void initEvent() {
        // The listener is only set when the layout has a title view.
        if (binding.title != null) binding.title.setOnClickListener(new ActionClickListener(this, 0));
    }

    public void loadConfig() {
        // Both outcomes rebuild home, so a failed load still shows the tiles and history. An empty
        // error message falls back to setting_vod_error.
        SiteRegistry.shared.load(new TaskCallback(0) {
            @Override
            public void onSuccess() {
                refreshHome();
            }

            @Override
            public void onError(String msg) {
                Notify.show(TextUtils.isEmpty(msg) ? getString(R.string.setting_vod_error) : msg);
                refreshHome();
            }
        });
    }

    // Rebuilds the rows for the home site and asks it for its home content.
    public void refreshHome() {
        Site home = getHome();
        binding.title.setText(home == null ? "" : home.getName());
        // Clears the previous site's results and style, so nothing from it is reused.
        autoLoading = false;
        homeResult = null;
        lastResult = null;
        currentStyle = null;
        // The rows are rebuilt in this order: tiles, history title and row, recommend title,
        // progress.
        rowAdapter.clear();
        ArrayObjectAdapter funcs = new ArrayObjectAdapter(new FuncPresenter());
        // Seven tiles, in this order.
        for (int id : new int[]{R.string.home_vod, R.string.home_live, R.string.home_search, R.string.home_keep, R.string.home_push, R.string.home_history, R.string.home_setting}) {
            funcs.add(Func.create(id));
        }
        rowAdapter.add(new ListRow(funcs));
        addHistory();
        // The resource id is boxed to Integer, which the selector sends to TitlePresenter.
        rowAdapter.add(R.string.home_recommend);
        rowAdapter.add("progress");
        // Content is only requested for a home site with a key. Otherwise the progress row is
        // removed at once; remove() matches it by equals.
        if (home != null && !TextUtils.isEmpty(home.getKey())) viewModel.homeContent();
        else rowAdapter.remove("progress");
    }

    // The history row, after its title, while the setting shows history on home.
    public void addHistory() {
        int index = rowAdapter.indexOf(R.string.home_history);
        // The old title and the row after it are removed together, so repeated calls never
        // duplicate them.
        if (index >= 0) rowAdapter.removeItems(index, 2);
        histories.clear();
        // Defaults to showing history.
        if (!Prefs.getBoolean("home_history", true)) return;
        histories.addAll(History.get());
        // With no records, neither the title nor the row is added.
        if (histories.isEmpty()) return;
        ArrayObjectAdapter items = new ArrayObjectAdapter(historyPresenter);
        items.addAll(0, histories);
        // Inserts right after the tile row at index 0, or at 0 if the adapter is empty. From
        // refreshHome the size is 1, so the title goes to 1 and the row to 2.
        int at = Math.min(1, rowAdapter.size());
        rowAdapter.add(at, R.string.home_history);
        rowAdapter.add(at + 1, new ListRow(items));
    }

    @Override
    public void onClassAdded(com.tornerix.android.tv.bean.Class clazz) {
    }

    // A category click browses the home site from that category.
    @Override
    public void onClassRemoved(com.tornerix.android.tv.bean.Class clazz) {
        // Ignored until a home result exists; VodActivity receives it along with the category's
        // type id.
        if (homeResult != null) VodActivity.start(this, getHome().getKey(), clazz.getTypeId(), homeResult);
    }

    @Override
    public void onItemClick(Vod vod) {
        VodActivity.open(this, vod);
    }

    // A long press searches the title on every site.
    @Override
    public boolean onLongClick(Vod vod) {
        CollectActivity.start(this, vod.getName());
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(SingleValueHolder event) {
        // Only VOD config changes rebuild the home.
        if (event.value == ContentType.VOD) refreshHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SettingEvent event) {
        // Only the history row is rebuilt; the other rows stay as they are.
        if (event.type == 3) addHistory();
    }

    // The local server's requests: a keyword to search, or a link to play.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ServerEvent event) {
        if (event.action == ServerAction.SEARCH) CollectActivity.start(this, event.text);
        else if (event.action == ServerAction.PUSH) VideoActivity.launch(this, "push_agent", event.text, event.text, null, null, false, false, true);
    }

    // A phone casts one of its history entries: it plays here, after its config is loaded when
    // it is another one.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCastEvent(CastEvent event) {
        // When the cast's config is already the current one, it plays at once.
        if (SiteRegistry.shared.getConfig().equals(event.config)) {
            playCast(event.history);
            return;
        }
        SiteConfig.load(event.config, new TaskCallback(0) {
            @Override
            public void onSuccess() {
                playCast(event.history);
            }

            @Override
            public void onError(String msg) {
                // A failed load only shows the message; nothing plays.
                Notify.show(msg);
            }
        });
    }

    private void playCast(History cast) {
        // The record is saved under the config that is now current, and the returned History is
        // the one launched.
        History history = cast.save(SiteConfig.getCid());
        VideoActivity.launch(this, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null, false, true, false);
    }

    @Override
    public void onBackPress() {
        long now = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 0 shows the tip and one at 1500 finishes. A
        // press at 2500 would show the tip again and start a new window.
        if (now - lastBackTime < 2000L) {
            finish();
        } else {
            lastBackTime = now;
            Notify.show(getString(R.string.home_exit_tip));
        }
    }

    @Override
    protected void onDestroy() {
        // The renderer service stops only when the screen is really finishing, not when it is
        // recreated.
        if (isFinishing()) stopService(new Intent(this, DLNARendererService.class));
        super.onDestroy();
    }

    /** A function tile: its name; a click opens its screen (ClickDispatcher kind 10). */
    public final class FuncPresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            int padding = DisplayUtil.dp2px(16);
            // 32dp of padding on the sides and 16dp above and below. Being focusable lets the
            // D-pad land on the tile, and the selector background shows the focus.
            view.setPadding(padding * 2, padding, padding * 2, padding);
            view.setTextColor(0xFFFFFFFF);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setBackgroundResource(R.drawable.selector_item_round);
            return new Presenter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
            Func func = (Func) item;
            ((TextView) holder.view).setText(func.getResId());
            // A new listener is made on each bind, and unbind clears it, so a recycled view never
            // keeps an old tile's action.
            holder.view.setOnClickListener(new ClickDispatcher(new HomeFuncHandler(HomeActivity.this), func, 10));
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder holder) {
            holder.view.setOnClickListener(null);
        }
    }

    /** A row title, given as its string resource id. */
    public static final class TitlePresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setTextColor(0xFFFFFFFF);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            return new Presenter.ViewHolder(view);
        }

        /**
         * The item is a string resource id; setText(int) resolves it to text.
         */
        @Override
        public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
            ((TextView) holder.view).setText((Integer) item);
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder holder) {
        }
    }

    /** The row shown while videos load. */
    public static final class ProgressPresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            ProgressBar view = new ProgressBar(parent.getContext());
            // Full width and 64dp tall, standing in for the rows still loading.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(64)));
            return new Presenter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder holder) {
        }
    }
}
