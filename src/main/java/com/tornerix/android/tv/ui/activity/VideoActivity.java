/*
 * Drives the TV detail-and-playback screen. It builds its view binding by hand, wires the
 * control-bar listeners, and renders what a DetailController presenter reports through the
 * DetailView callbacks: details, flags, episodes, quality and player state. Launch arguments live
 * in the Intent extras written by launch(). Getters such as getSiteKey, getId and getHistoryKey
 * read them back, and some flows rewrite those extras in place before recomputing the history key.
 * Episodes are shown in pages: setEpisodes stores the full list, updateEpisodeList picks the page
 * holding the selected episode, buildEpisodeRanges fills the range row, and dispatchKeyEvent turns
 * pages at row edges. Fullscreen is a flag toggled by enterFullscreen and onBack, which swap
 * layout params, side-view visibility and the episode panel's anchoring.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.media3.ui.PlayerSeekView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Sub;
import com.tornerix.android.tv.bean.Track;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.custom.CustomUpDownView;
import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityVideoBinding;
import unnamed.BaseActivity;
import unnamed.ArrayGenerator;
import unnamed.ArtworkListener;
import unnamed.BasePlayerActivity;
import unnamed.BaseViewModel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.Checks;
import unnamed.Clock;
import unnamed.ControlActionBinding;
import unnamed.ControlPrefs;
import unnamed.CorePlayer;
import unnamed.DanmakuApi;
import unnamed.DanmakuCallback;
import unnamed.DanmakuResponse;
import unnamed.LiveValue;
import com.bumptech.glide.load.DecodeFormat;
import unnamed.DetailController;
import unnamed.DetailView;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeListener;
import unnamed.Errors;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileUtil;
import unnamed.FlagAdapter;
import unnamed.FlagListener;
import unnamed.FlagRunnable;
import unnamed.FocusListener;
import unnamed.LayoutReadyListener;
import unnamed.GridFocusHelper;
import unnamed.ViewHost;
import unnamed.Histories;
import unnamed.DnsResolver;
import unnamed.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import unnamed.ItemListener;
import unnamed.KeyDown;
import unnamed.KeyDownListener;
import unnamed.KeyUtil;
import unnamed.ViewBinding;
import unnamed.LinkMovement;
import unnamed.LinkParser;
import unnamed.LinkSpan;
import unnamed.LogoCallback;
import unnamed.LogoTarget;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.MultiCallback;
import unnamed.MultiFunction;
import unnamed.MultiHolder;
import unnamed.MultiPredicate;
import unnamed.OverlayView;
import unnamed.PanelPreDrawListener;
import unnamed.PartAdapter;
import unnamed.PartPatterns;
import unnamed.PlayState;
import unnamed.PlaybackListener;
import unnamed.PlayerCallback;
import unnamed.PlayerController;
import unnamed.PlayerTask;
import unnamed.Players;
import unnamed.PositionRunnable;
import unnamed.PosterCache;
import unnamed.TmdbCache;
import unnamed.Prefs;
import unnamed.IdleCallback;
import unnamed.PreloadTask;
import unnamed.ProgressBinding;
import unnamed.UrlAdapter;
import unnamed.SettingEvent;
import unnamed.ResUtil;
import unnamed.SaveHistoryTask;
import unnamed.SelectedListener;
import unnamed.ServiceRunnable;
import unnamed.Setting;
import unnamed.SiteRegistry;
import unnamed.StringUtil;
import unnamed.SubtitleDialog;
import unnamed.TaskRunner;
import unnamed.TaskType;
import unnamed.VodHomeAdapter;
import unnamed.TextUtil;
import unnamed.TimeUtil;
import androidx.appcompat.widget.TooltipCompat;
import unnamed.TrackDialog;
import unnamed.Tuple;
import unnamed.UpdateHistoryTask;
import unnamed.UriUtil;
import unnamed.Utils;
import unnamed.VideoCallback;
import unnamed.VideoClickListener;
import unnamed.VideoKeyListener;
import unnamed.VideoLongClickListener;
import unnamed.VideoPlaybackListener;
import unnamed.VideoRunnable;
import unnamed.VideoTouchListener;
import unnamed.VideoViewModel;
import unnamed.ViewChecks;
import unnamed.ThemeDrawables;
import unnamed.Views;
import unnamed.WidgetBinding;
import unnamed.SiteConfig;
import unnamed.Traffic;

public class VideoActivity extends BasePlayerActivity implements DetailView, KeyDownListener, ItemListener, FlagListener, EpisodeListener {
    /**
     * Offset used as the episode panel's starting translationY when toggleEpisodePanel opens it;
     * 225 dp is converted to pixels once, at class load.
     */
    public static final int PANEL_OFFSET = ResUtil.dp2px(225);
    public ActivityVideoBinding binding;
    /**
     * Layout params the video container had before enterFullscreen replaced them with match-parent
     * ones; onBack puts them back when leaving fullscreen.
     */
    public ViewGroup.LayoutParams originalLayoutParams;
    public VideoCallback dataObserver;
    public VideoCallback playerObserver;
    public VideoCallback errorObserver;
    public EpisodeAdapter episodeAdapter;
    public UrlAdapter qualityAdapter;
    /**
     * Last result and visibility passed to setQuality or setQualityVisible; qualityVisible
     * together with fullscreen decides whether the quality entry button shows.
     */
    public Result qualityResult;
    public boolean qualityVisible;
    public VodHomeAdapter rangeAdapter;
    public VodHomeAdapter quickAdapter;
    public FlagAdapter flagAdapter;
    public GridFocusHelper flagFocusHelper;
    public PartAdapter partAdapter;
    public DetailController presenter;
    public KeyDown keyHandler;
    public VideoViewModel viewModel;
    /**
     * History of the title being shown, set by onHistory and setDetail. onSpeedReset, setVodPic,
     * loadTitles and updateKeep read it directly, so it must be set before they run.
     */
    public History history;
    /**
     * True while the video fills the screen. It gates the quality entry, the center-key and
     * left/right handling in dispatchKeyEvent, and which branch onBack takes.
     */
    public boolean fullscreen;
    public VideoRunnable hideControllerTask;
    public VideoRunnable refreshFocusTask;
    public VideoRunnable loadingTask;
    public VideoRunnable timeoutTask;
    public VideoRunnable netSpeedTask;
    public boolean isNetSpeedStarted;
    public Clock clock;
    /**
     * View that had focus before entering fullscreen; onBack returns focus to it if it is still
     * shown, else to the video.
     */
    public View lastFocusView;
    /**
     * Last focused view inside the control bar, recorded in dispatchKeyEvent and reused by
     * getDefaultFocus. It is cleared whenever fullscreen is entered or left.
     */
    public View lastControlFocus;
    /**
     * Waiter registered with TmdbCache for a poster URL lookup. It is kept so it can be
     * unregistered when the title changes or the activity is destroyed.
     */
    public MultiCallback logoCallback;
    /**
     * Full episode list of the selected flag. When it is longer than one page, the episode adapter
     * holds only the page starting at pageStart.
     */
    public List episodes;
    /**
     * Index in episodes of the first item on the shown page. selectRange and updateEpisodeList set
     * it to a multiple of getEpisodesPerPage at the time they run.
     */
    public int pageStart;
    /**
     * Set to -1 or 1 by the left and right page turns in dispatchKeyEvent.
     */
    public int direction;
    /**
     * Count of episode holders inflated ahead of time by preloadHolder.
     */
    public int preloadCount;
    public int spareCount;
    public boolean destroyed;
    public boolean ready;
    /**
     * Title whose logo was last requested. loadVodLogo skips repeat requests for the same name and
     * uses this value to unregister the earlier waiter.
     */
    public String lastVodName = "";
    /**
     * Narrow-layout preference, read once at construction. When true, a series uses six per page
     * in two columns instead of 24 per page in eight.
     */
    public boolean episodesNarrow = Prefs.getBoolean("episodes_narrow", false);
    /**
     * Preload pieces: preloadStartTask is posted three seconds after setEpisodes, and onDestroy
     * removes all three.
     */
    public final PreloadTask preloadStartTask = new PreloadTask(this, 0);
    public final IdleCallback preloadIdleHandler = new IdleCallback(this, 2);
    public final PreloadTask preloadTask = new PreloadTask(this, 1);
    /**
     * Visibility each side view had before hideSideViews(true) hid it, keyed by view id; entries
     * are deleted as they are restored.
     */
    public final SparseIntArray savedVisibility = new SparseIntArray();
    /**
     * Detail views hidden in fullscreen and restored on leaving it. Each id must exist in the
     * layout, since hideSideViews calls methods on the result of findViewById.
     */
    public final int[] sideViewIds = {R.id.name, R.id.remark, R.id.row1, R.id.director, R.id.actor, R.id.row2, R.id.scroll, R.id.episodePanel};
    public final VideoPlaybackListener playbackListener = new VideoPlaybackListener(this);

    /**
     * Collects visible, enabled, focusable leaf views in depth-first child order. ViewGroups are
     * searched but never added themselves, and a hidden group hides its whole subtree. The
     * control-bar focus wrap and showController's fallback focus both depend on this order.
     */
    public static void collectFocusable(View view, ArrayList list) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectFocusable(group.getChildAt(i), list);
                }
            } else if (view.isFocusable() && view.isEnabled()) {
                list.add(view);
            }
        }
    }

    /**
     * Walks up the parent chain from view. A null view (nothing focused) gives false, and a view
     * counts as its own descendant.
     */
    public static boolean isDescendantOf(ViewGroup parent, View view) {
        if (view == null) return false;
        if (view == parent) return true;
        ViewParent vp = view.getParent();
        if (vp instanceof View) {
            return isDescendantOf(parent, (View) vp);
        }
        return false;
    }

    /**
     * Content, file and document URIs are played as local files. Anything else is normalized by
     * LinkParser and launched with that id as both id and name. A URI whose checks throw is
     * treated as remote.
     */
    public static void startFromPush(BaseActivity activity, String url, boolean full) {
        Uri uri = UriUtil.parse(url);
        boolean local = false;
        try {
            local = DocumentsContract.isDocumentUri(activity, uri) || "content".equals(uri.getScheme()) || "file".equalsIgnoreCase(uri.getScheme());
        } catch (Exception ignored) {
        }
        if (!local) {
            String id = LinkParser.normalize(url);
            launch(activity, "push_agent", id, id, null, null, false, false, full);
            return;
        }
        // A local URI whose path cannot be resolved launches nothing. Otherwise the file name
        // becomes the title shown until details load.
        String path = FileUtil.getPath(uri);
        if (TextUtils.isEmpty(path)) return;
        String filename = new File(path).getName();
        launch(activity, "push_agent", StringUtil.concat("file://", path), filename, null, null, false, false, full);
    }

    /**
     * Every start variant funnels into launch, and these short forms default collect, cast and
     * full to false.
     */
    public static void start(Activity activity, String key, String id, String name, String pic, String mark) {
        launch(activity, key, id, name, pic, mark, false, false, false);
    }

    // The names the list screens start the player by.
    public static void startVideo(Activity activity, String key, String id, String name, String pic, String mark) {
        launch(activity, key, id, name, pic, mark, false, false, false);
    }

    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean cast, boolean full) {
        launch(activity, key, id, name, pic, mark, collect, cast, full);
    }

    /**
     * Each extra written here is read back later through getIntent(): by getSiteKey, getId, the
     * getName fallback, getPic, getMark, isCollect, isCast, and the full flag in initView,
     * setVodPic, isFullscreenMode and onBack.
     */
    public static void launch(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean cast, boolean full) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("collect", collect);
        intent.putExtra("cast", cast);
        intent.putExtra("full", full);
        intent.putExtra("mark", mark);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        intent.putExtra("key", key);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * The clicked view's tag must hold an integer string naming the track type the dialog shows.
     * The controller is hidden once the dialog is shown.
     */
    public static void showTrackDialog(VideoActivity activity, View view) {
        TrackDialog dialog = new TrackDialog();
        dialog.type = Integer.parseInt(view.getTag().toString());
        dialog.player = activity.service.player;
        dialog.show(activity);
        activity.hideController();
    }

    // Inflates one episode holder ahead of time into the shared pool.
    public static boolean preloadHolder(VideoActivity activity) {
        ActivityVideoBinding current = activity.binding;
        RecyclerView view;
        if (current == null) {
            view = null;
        } else {
            view = (RecyclerView) current.episode;
        }
        // Returns false when the binding or adapter is missing or creating the holder throws, so a
        // caller can stop. Each success adds one view-type-0 holder to a pool that initView caps
        // at 30.
        if (view != null) {
            RecyclerView.Adapter adapter = activity.episodeAdapter;
            if (adapter != null) {
                try {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(view, 0);
                    view.getRecycledViewPool().putRecycledView(holder);
                    activity.preloadCount++;
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final void appendQuick(ArrayList list) {
        // Appends search hits after the existing ones and notifies only the inserted range, so
        // earlier items keep their holders.
        VodHomeAdapter adapter = quickAdapter;
        ArrayList items = (ArrayList) adapter.items;
        int size = items.size();
        items.addAll(list);
        adapter.notifyItemRangeInserted(size, list.size());
        ((HorizontalGridView) binding.quick).setVisibility(View.GONE);
    }

    @Override
    public final String getId() {
        return Objects.toString(getIntent().getStringExtra("id"), "");
    }

    @Override
    public final void onEpisodeClick(Episode episode) {
        // Clicking the episode already selected replays it through presenter.reselect and jumps to
        // fullscreen. Clicking another switches to it and, in fullscreen, closes the episode
        // panel.
        boolean selected = episode.isSelected();
        DetailController presenter = this.presenter;
        if (selected) {
            presenter.reselect();
            if (!fullscreen) {
                enterFullscreen();
            }
        } else {
            presenter.selectEpisode(true, episode);
            if (fullscreen && ((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE) {
                hideEpisodePanel();
            }
        }
    }

    /**
     * Runs only while the file exists and the screen is alive. The disk cache is skipped because
     * the source is already a local file. The decode is sized to 210 by 84 dp before LogoTarget
     * receives it, and force is passed through unchanged.
     */
    public final void loadPoster(File file, boolean force) {
        if (file.exists() && binding != null && !isDestroyedOrFinishing()) {
            int targetWidth = ResUtil.dp2px(210);
            int targetHeight = ResUtil.dp2px(84);
            RequestBuilder request = Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().format(DecodeFormat.DEFAULT).override(targetWidth, targetHeight);
            request.into(new LogoTarget(this, targetWidth, targetHeight, force));
        }
    }

    @Override
    public final boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Focus is saved first so onBack can return to it. The video container is stretched to
     * match-parent, and the flag row selects the current flag (0 when none). The key handler and
     * fullscreen flags are set before updateFullscreenLayout and hideSideViews read them.
     */
    public final void enterFullscreen() {
        lastFocusView = getCurrentFocus();
        ((FrameLayout) binding.video).requestFocus();
        View video = (FrameLayout) binding.video;
        video.setForeground(null);
        video.setTag(-1297432919, null);
        ((FrameLayout) binding.video).setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        BaseGridView flagGrid = (HorizontalGridView) binding.flag;
        int selected = flagAdapter.findSelectedIndex();
        flagGrid.setSelectedPosition(selected == -1 ? 0 : selected);
        keyHandler.full = true;
        fullscreen = true;
        updateFullscreenLayout();
        hideSideViews(true);
        updateQualityEntry();
        lastControlFocus = null;
    }

    @Override
    public final void onPlay(Tuple tuple) {
        // The tuple's fourth value is the episode label joined to the title in the overlay. The
        // first three feed a PlayerTask that the view model runs on its player channel, whose
        // result reaches playerObserver. The loading spinner is skipped while the presenter is
        // parsing.
        Object[] args = new Object[2];
        TextView title = ((WidgetBinding) binding.widget).title;
        args[0] = binding.name.getText();
        args[1] = (String) tuple.fourth;
        title.setText(getString(R.string.detail_title, args));
        BaseViewModel model = this.viewModel;
        String first = (String) tuple.first;
        String second = (String) tuple.second;
        String third = (String) tuple.third;
        LiveValue channel = model.player;
        PlayerTask task = new PlayerTask(first, 1, second, third);
        model.execute(TaskType.PLAYER, channel, task);
        ((WidgetBinding) binding.widget).title.setSelected(true);
        if (presenter.parsing) {
            hideLoading();
            return;
        }
        showLoading();
    }

    @Override
    public final void onEpisodes(List list) {
        setEpisodes(list);
    }

    /**
     * Shows the logo only if one is loaded and the controller is up. Alpha is reset to 0 only when
     * the logo was hidden, so a logo already visible or fading in does not flash back to
     * transparent.
     */
    public final void fadeInArtwork() {
        if (binding != null && !isDestroyedOrFinishing()) {
            AppCompatImageView artwork = ((WidgetBinding) binding.widget).vodLogo;
            if (artwork.getDrawable() != null && ((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
                if (artwork.getVisibility() != View.VISIBLE) {
                    artwork.setAlpha(0.0F);
                }
                artwork.animate().cancel();
                artwork.setVisibility(View.VISIBLE);
                artwork.animate().alpha(1.0F).setDuration(250L).start();
            }
        }
    }

    @Override
    public final void seekAndPlay(long position) {
        Players player = service.player;
        CorePlayer core = player.core;
        if (position == -9223372036854775807L) {
            core.seekToDefaultPosition();
        } else {
            core.seekTo(position);
        }
        player.core.play();
    }

    /**
     * Rows of the episode panel in top-to-bottom order. Returns the id of the first visible row
     * after position index, or 0 when none follows. Example: index 1 (quality), with the range row
     * hidden and the episode list shown, returns R.id.episode.
     */
    public final int nextFocusId(int index) {
        List list = Arrays.asList(new Integer[]{R.id.flag, R.id.quality, R.id.array, R.id.episode, R.id.part, R.id.quick});
        for (int i = 0; i < list.size(); i++) {
            if (i > index && ViewChecks.isVisible(findViewById((Integer) list.get(i)))) {
                return (Integer) list.get(i);
            }
        }
        return 0;
    }

    @Override
    public final void setName(String name) {
        binding.name.setText(name);
    }

    /**
     * Mirror of nextFocusId: scans backwards and returns the nearest visible row above index, or 0
     * at the top.
     */
    public final int prevFocusId(int index) {
        List list = Arrays.asList(new Integer[]{R.id.flag, R.id.quality, R.id.array, R.id.episode, R.id.part, R.id.quick});
        for (int i = list.size() - 1; i >= 0; i--) {
            if (i < index && ViewChecks.isVisible(findViewById((Integer) list.get(i)))) {
                return (Integer) list.get(i);
            }
        }
        return 0;
    }

    /**
     * Out-of-range positions are ignored. The pre-draw listener receives the position, so its work
     * waits until the scroll has produced a laid-out row.
     */
    public final void scrollEpisodeTo(int position) {
        if (position >= 0 && position < episodeAdapter.items.size()) {
            ((RecyclerView) binding.episode).scrollToPosition(position);
            ((RecyclerView) binding.episode).getViewTreeObserver().addOnPreDrawListener(new LayoutReadyListener(this, position, 1));
        }
    }

    // Focuses the opening button early in the video and the ending button near its end.
    @Override
    public final void showControlByProgress() {
        // The window scales with length: under 15 min the opening and ending windows are 3 min,
        // under 30 min 6 min, otherwise 10 min. Example: in a 24-min episode, the opening button
        // gets focus at 2 min. At 21 min (3 min left, limit 6) the ending button gets it.
        long currentPosition = service.player.core.getCurrentPosition();
        long duration = service.player.core.getDuration();
        long limit = 600000L;
        // Both checks need a known, positive position and duration; otherwise focus goes to
        // getDefaultFocus.
        if (currentPosition > 0L && duration > 0L
                && currentPosition <= (duration < 900000L ? 180000L : duration < 1800000L ? 360000L : 600000L)) {
            showController(((ControlActionBinding) ((MultiHolder) binding.control).second).opening);
            return;
        }
        if (currentPosition > 0L && duration > 0L) {
            long remain = duration - currentPosition;
            if (duration < 900000L) {
                limit = 180000L;
            } else if (duration < 1800000L) {
                limit = 360000L;
            }
            if (remain <= limit) {
                showController(((ControlActionBinding) ((MultiHolder) binding.control).second).ending);
                return;
            }
        }
        showController(getDefaultFocus());
    }

    @Override
    public final void onPlayError(String message) {
        // Clears the saved track choice for this player key, detaches the clock, and resets tracks
        // and error state before stopping. Then it shows the message in the error overlay in place
        // of the spinner.
        Players player = service.player;
        Track.delete(player.getKey());
        clock.callback = null;
        player.resetTrack();
        player.resetError();
        player.stop();
        ((WidgetBinding) binding.widget).error.setVisibility(View.VISIBLE);
        ((WidgetBinding) binding.widget).text.setText(message);
        hideLoading();
    }

    /**
     * Reuses the last focused control if it is still visible, except the opening and ending
     * buttons, which showControlByProgress picks by position. Otherwise it falls back to the
     * next-episode button.
     */
    public final View getDefaultFocus() {
        View focus = this.lastControlFocus;
        if (focus != null && focus.getVisibility() == View.VISIBLE) {
            ControlActionBinding action = (ControlActionBinding) ((MultiHolder) binding.control).second;
            if (focus != action.opening && focus != action.ending) {
                return focus;
            }
        }
        return ((ControlActionBinding) ((MultiHolder) binding.control).second).next;
    }

    /**
     * A missing extra reads as an empty string here and in the other intent getters, so callers
     * never see null.
     */
    public final String getSiteKey() {
        return Objects.toString(getIntent().getStringExtra("key"), "");
    }

    /**
     * The parse button shows only when the presenter asks for it and the control preferences have
     * not hidden it.
     */
    @Override
    public final void setParseVisible(boolean visible) {
        ((ControlActionBinding) ((MultiHolder) binding.control).second).parse.setVisibility(visible && ControlPrefs.isVisible("parse") ? View.VISIBLE : View.GONE);
    }

    /**
     * Slides the control bar down by its height, but at least 200 dp, so an unmeasured bar still
     * leaves the screen; a follow-up runnable runs when the slide ends. The speed, resolution and
     * logo overlays fade with it. Any pending auto-hide is cancelled.
     */
    public final void hideController() {
        LinearLayoutCompat root = (LinearLayoutCompat) ((MultiHolder) binding.control).first;
        root.animate().cancel();
        root.animate().translationY(Math.max(root.getHeight(), ResUtil.dp2px(200))).setDuration(250L).withEndAction(new VideoRunnable(this, 6)).start();
        if (binding != null) {
            View netSpeed = ((WidgetBinding) binding.widget).netSpeed;
            netSpeed.animate().cancel();
            netSpeed.animate().alpha(0.0F).setDuration(250L).start();
        }
        if (binding != null) {
            View resolution = ((WidgetBinding) binding.widget).resolution;
            resolution.animate().cancel();
            resolution.animate().alpha(0.0F).setDuration(250L).start();
        }
        if (binding != null && !isDestroyedOrFinishing()) {
            View logo = ((WidgetBinding) binding.widget).vodLogo;
            logo.animate().cancel();
            logo.animate().alpha(0.0F).setDuration(250L).start();
        }
        App.removeCallbacks(hideControllerTask);
    }

    @Override
    public final void onHistory(History historyData) {
        // Labels show the stored opening and ending marks, or the default captions when a mark is
        // 0 or less. A scale of -1 means none stored, so the global setting is used. Titles and
        // the logo are reloaded because the history may name a different title.
        this.history = historyData;
        ((ControlActionBinding) ((MultiHolder) binding.control).second).opening
                .setText(historyData.getOpening() <= 0L ? getString(R.string.play_op) : TimeUtil.format(historyData.getOpening()));
        ((ControlActionBinding) ((MultiHolder) binding.control).second).ending
                .setText(historyData.getEnding() <= 0L ? getString(R.string.play_ed) : TimeUtil.format(historyData.getEnding()));
        Players player = service.player;
        ((ControlActionBinding) ((MultiHolder) binding.control).second).speed.setText(player.setSpeed(historyData.getSpeed()));
        player.applySpeed();
        setScale(history == null || history.getScale() == -1 ? Setting.getScale() : history.getScale());
        loadTitles();
        loadVodLogo();
    }

    /**
     * Slides the panel down by its own height. Its visibility is left to the end-action runnable,
     * so getVisibility still reports VISIBLE while it slides.
     */
    public final void hideEpisodePanel() {
        ((FrameLayout) binding.episodePanel).animate().cancel();
        ((FrameLayout) binding.episodePanel).animate().translationY(((FrameLayout) binding.episodePanel).getHeight()).setDuration(250L)
                .withEndAction(new VideoRunnable(this, 7)).start();
    }

    @Override
    public final void resetPlayer() {
        service.player.stop();
        service.player.source = null;
        clock.callback = null;
    }

    @Override
    public final boolean isPlayerEnded() {
        return service.player.isEnded();
    }

    /**
     * Hides the top and center overlays that onPlayingChanged and onSeekPreview show.
     */
    public final void hideProgressViews() {
        ((WidgetBinding) binding.widget).top.setVisibility(View.GONE);
        ((WidgetBinding) binding.widget).center.setVisibility(View.GONE);
    }

    @Override
    public final void seekTo(long position) {
        keyHandler.time = 0L;
        seekPlayer(position);
    }

    @Override
    public final ActivityVideoBinding getBinding() {
        // Inflates the layout and looks up each required view in turn, building the nested control
        // and widget bindings on the way. buttonKey holds the id of the last lookup, so when one
        // returns null the error names that view. The cast to ProgressLayout requires the layout
        // root to be one.
        View layout = getLayoutInflater().inflate(R.layout.activity_video, null, false);
        int buttonKey = R.id.actor;
        MaterialTextView actorText = (MaterialTextView) Utils.findChild(buttonKey, layout);
        if (actorText != null) {
            buttonKey = R.id.area;
            MaterialTextView areaText = (MaterialTextView) Utils.findChild(buttonKey, layout);
            if (areaText != null) {
                buttonKey = R.id.array;
                HorizontalGridView arrayGrid = (HorizontalGridView) Utils.findChild(buttonKey, layout);
                if (arrayGrid != null) {
                    buttonKey = R.id.change;
                    MaterialTextView changeText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                    if (changeText != null) {
                        buttonKey = R.id.content;
                        MaterialTextView contentText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                        if (contentText != null) {
                            buttonKey = R.id.control;
                            View controlView = Utils.findChild(buttonKey, layout);
                            if (controlView != null) {
                                buttonKey = R.id.action;
                                View actionView = Utils.findChild(buttonKey, controlView);
                                if (actionView != null) {
                                    buttonKey = R.id.chapter;
                                    MaterialTextView chapterText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                    if (chapterText != null) {
                                        buttonKey = R.id.danmaku;
                                        MaterialTextView danmakuText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                        if (danmakuText != null) {
                                            buttonKey = R.id.decode;
                                            MaterialTextView decodeText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                            if (decodeText != null) {
                                                buttonKey = R.id.edition;
                                                MaterialTextView editionText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                if (editionText != null) {
                                                    buttonKey = R.id.ending;
                                                    CustomUpDownView endingView = (CustomUpDownView) Utils.findChild(buttonKey, actionView);
                                                    if (endingView != null) {
                                                        buttonKey = R.id.episodes;
                                                        MaterialTextView episodesText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                        if (episodesText != null) {
                                                            buttonKey = R.id.next;
                                                            AppCompatImageView nextButton = (AppCompatImageView) Utils.findChild(buttonKey, actionView);
                                                            if (nextButton != null) {
                                                                buttonKey = R.id.opening;
                                                                CustomUpDownView openingView = (CustomUpDownView) Utils.findChild(buttonKey, actionView);
                                                                if (openingView != null) {
                                                                    buttonKey = R.id.parse;
                                                                    MaterialTextView parseText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                    if (parseText != null) {
                                                                        buttonKey = R.id.player;
                                                                        MaterialTextView playerText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                        if (playerText != null) {
                                                                            buttonKey = R.id.prev;
                                                                            AppCompatImageView prevButton = (AppCompatImageView) Utils.findChild(buttonKey, actionView);
                                                                            if (prevButton != null) {
                                                                                buttonKey = R.id.qualityEntry;
                                                                                MaterialTextView qualityText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                                if (qualityText != null) {
                                                                                    buttonKey = R.id.repeat;
                                                                                    MaterialTextView repeatText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                                    if (repeatText != null) {
                                                                                        buttonKey = R.id.replay;
                                                                                        MaterialTextView replayText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                                        if (replayText != null) {
                                                                                            buttonKey = R.id.reset;
                                                                                            MaterialTextView resetText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                                            if (resetText != null) {
                                                                                                buttonKey = R.id.scale;
                                                                                                MaterialTextView scaleText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                                                if (scaleText != null) {
                                                                                                    buttonKey = R.id.speed;
                                                                                                    CustomUpDownView speedView = (CustomUpDownView) Utils.findChild(buttonKey, actionView);
                                                                                                    if (speedView != null) {
                                                                                                        buttonKey = R.id.text;
                                                                                                        CustomUpDownView textControl = (CustomUpDownView) Utils.findChild(buttonKey, actionView);
                                                                                                        if (textControl != null) {
                                                                                                            buttonKey = R.id.track;
                                                                                                            MaterialTextView trackText = (MaterialTextView) Utils.findChild(buttonKey, actionView);
                                                                                                            if (trackText != null) {
                                                                                                                ControlActionBinding actionRowBinding = new ControlActionBinding((HorizontalScrollView) actionView, chapterText, danmakuText, decodeText, editionText, endingView, episodesText, nextButton, openingView, parseText, playerText, prevButton, qualityText, repeatText, replayText, resetText, scaleText, speedView, textControl, trackText);
                                                                                                                buttonKey = R.id.seek;
                                                                                                                PlayerSeekView seekView = (PlayerSeekView) Utils.findChild(buttonKey, controlView);
                                                                                                                if (seekView != null) {
                                                                                                                    // The control holder's first is the bar root, second
                                                                                                                    // the action-row binding and third the seek view;
                                                                                                                    // the rest of the class reaches them through those
                                                                                                                    // fields.
                                                                                                                    MultiHolder controlLayoutBinding = new MultiHolder(13, (LinearLayoutCompat) controlView, actionRowBinding, seekView);
                                                                                                                    buttonKey = R.id.director;
                                                                                                                    MaterialTextView directorText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                                                                                                                    if (directorText != null) {
                                                                                                                        buttonKey = R.id.episode;
                                                                                                                        RecyclerView episodeList = (RecyclerView) Utils.findChild(buttonKey, layout);
                                                                                                                        if (episodeList != null) {
                                                                                                                            buttonKey = R.id.episodePanel;
                                                                                                                            FrameLayout episodePanel = (FrameLayout) Utils.findChild(buttonKey, layout);
                                                                                                                            if (episodePanel != null) {
                                                                                                                                buttonKey = R.id.flag;
                                                                                                                                HorizontalGridView flagList = (HorizontalGridView) Utils.findChild(buttonKey, layout);
                                                                                                                                if (flagList != null) {
                                                                                                                                    buttonKey = R.id.keep;
                                                                                                                                    MaterialTextView keepText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                                                                                                                                    if (keepText != null) {
                                                                                                                                        buttonKey = R.id.name;
                                                                                                                                        MaterialTextView nameText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                                                                                                                                        if (nameText != null) {
                                                                                                                                            buttonKey = R.id.part;
                                                                                                                                            HorizontalGridView partGrid = (HorizontalGridView) Utils.findChild(buttonKey, layout);
                                                                                                                                            if (partGrid != null) {
                                                                                                                                                buttonKey = R.id.player;
                                                                                                                                                PlayerView playerView = (PlayerView) Utils.findChild(buttonKey, layout);
                                                                                                                                                if (playerView != null) {
                                                                                                                                                    buttonKey = R.id.progress;
                                                                                                                                                    View progressView = Utils.findChild(buttonKey, layout);
                                                                                                                                                    if (progressView != null) {
                                                                                                                                                        ProgressBinding progressBinding = ProgressBinding.bind(progressView);
                                                                                                                                                        ProgressLayout progressLayout = (ProgressLayout) layout;
                                                                                                                                                        buttonKey = R.id.quality;
                                                                                                                                                        HorizontalGridView qualityGrid = (HorizontalGridView) Utils.findChild(buttonKey, layout);
                                                                                                                                                        if (qualityGrid != null) {
                                                                                                                                                            buttonKey = R.id.quick;
                                                                                                                                                            HorizontalGridView quickGrid = (HorizontalGridView) Utils.findChild(buttonKey, layout);
                                                                                                                                                            if (quickGrid != null) {
                                                                                                                                                                buttonKey = R.id.remark;
                                                                                                                                                                MaterialTextView remarkText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                                                                                                                                                                if (remarkText != null) {
                                                                                                                                                                    buttonKey = R.id.row1;
                                                                                                                                                                    if ((LinearLayoutCompat) Utils.findChild(buttonKey, layout) != null) {
                                                                                                                                                                        buttonKey = R.id.row2;
                                                                                                                                                                        if ((LinearLayoutCompat) Utils.findChild(buttonKey, layout) != null) {
                                                                                                                                                                            buttonKey = R.id.scroll;
                                                                                                                                                                            NestedScrollView scrollView = (NestedScrollView) Utils.findChild(buttonKey, layout);
                                                                                                                                                                            if (scrollView != null) {
                                                                                                                                                                                buttonKey = R.id.site;
                                                                                                                                                                                MaterialTextView siteText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                                                                                                                                                                                if (siteText != null) {
                                                                                                                                                                                    buttonKey = R.id.type;
                                                                                                                                                                                    MaterialTextView typeText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                                                                                                                                                                                    if (typeText != null) {
                                                                                                                                                                                        buttonKey = R.id.video;
                                                                                                                                                                                        FrameLayout videoContainer = (FrameLayout) Utils.findChild(buttonKey, layout);
                                                                                                                                                                                        if (videoContainer != null) {
                                                                                                                                                                                            buttonKey = R.id.widget;
                                                                                                                                                                                            View widgetView = Utils.findChild(buttonKey, layout);
                                                                                                                                                                                            if (widgetView != null) {
                                                                                                                                                                                                buttonKey = R.id.action;
                                                                                                                                                                                                AppCompatImageView actionIcon = (AppCompatImageView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                if (actionIcon != null) {
                                                                                                                                                                                                    buttonKey = R.id.center;
                                                                                                                                                                                                    LinearLayoutCompat centerLayout = (LinearLayoutCompat) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                    if (centerLayout != null) {
                                                                                                                                                                                                        buttonKey = R.id.clock;
                                                                                                                                                                                                        MaterialTextView clockText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                        if (clockText != null) {
                                                                                                                                                                                                            buttonKey = R.id.duration;
                                                                                                                                                                                                            MaterialTextView durationText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                            if (durationText != null) {
                                                                                                                                                                                                                buttonKey = R.id.error;
                                                                                                                                                                                                                LinearLayoutCompat errorLayout = (LinearLayoutCompat) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                if (errorLayout != null) {
                                                                                                                                                                                                                    buttonKey = R.id.netSpeed;
                                                                                                                                                                                                                    MaterialTextView netSpeedText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                    if (netSpeedText != null) {
                                                                                                                                                                                                                        buttonKey = R.id.position;
                                                                                                                                                                                                                        MaterialTextView positionText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                        if (positionText != null) {
                                                                                                                                                                                                                            buttonKey = R.id.resolution;
                                                                                                                                                                                                                            MaterialTextView resolutionText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                            if (resolutionText != null) {
                                                                                                                                                                                                                                buttonKey = R.id.size;
                                                                                                                                                                                                                                MaterialTextView sizeText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                                if (sizeText != null) {
                                                                                                                                                                                                                                    buttonKey = R.id.speed;
                                                                                                                                                                                                                                    AppCompatImageView speedIcon = (AppCompatImageView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                                    if (speedIcon != null) {
                                                                                                                                                                                                                                        buttonKey = R.id.text;
                                                                                                                                                                                                                                        MaterialTextView textText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                                        if (textText != null) {
                                                                                                                                                                                                                                            buttonKey = R.id.title;
                                                                                                                                                                                                                                            MaterialTextView titleText = (MaterialTextView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                                            if (titleText != null) {
                                                                                                                                                                                                                                                buttonKey = R.id.top;
                                                                                                                                                                                                                                                RelativeLayout topLayout = (RelativeLayout) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                                                if (topLayout != null) {
                                                                                                                                                                                                                                                    buttonKey = R.id.vodLogo;
                                                                                                                                                                                                                                                    AppCompatImageView vodIcon = (AppCompatImageView) Utils.findChild(buttonKey, widgetView);
                                                                                                                                                                                                                                                    if (vodIcon != null) {
                                                                                                                                                                                                                                                        WidgetBinding widgetBinding = new WidgetBinding((FrameLayout) widgetView, actionIcon, centerLayout, clockText, durationText, errorLayout, netSpeedText, positionText, resolutionText, sizeText, speedIcon, textText, titleText, topLayout, vodIcon);
                                                                                                                                                                                                                                                        buttonKey = R.id.year;
                                                                                                                                                                                                                                                        MaterialTextView yearText = (MaterialTextView) Utils.findChild(buttonKey, layout);
                                                                                                                                                                                                                                                        if (yearText != null) {
                                                                                                                                                                                                                                                            // progressLayout is passed twice: as the binding
                                                                                                                                                                                                                                                            // root and as the progress-layout field.
                                                                                                                                                                                                                                                            binding = new ActivityVideoBinding(progressLayout, actorText, areaText, arrayGrid, changeText, contentText, controlLayoutBinding, directorText, episodeList, episodePanel, flagList, keepText, nameText, partGrid, playerView, progressBinding, progressLayout, qualityGrid, quickGrid, remarkText, scrollView, siteText, typeText, videoContainer, widgetBinding, yearText);
                                                                                                                                                                                                                                                            return binding;
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null; buttonKey still names that view.
        Errors.nullPointer("Missing required view with ID: ".concat(layout.getResources().getResourceName(buttonKey)));
        return null;
    }

    /**
     * Besides hiding the spinner, cancels the pending loading task and drops the traffic text view
     * from Traffic.VIEWS, so network speed stops being tracked for it.
     */
    public final void hideLoading() {
        ((FrameLayout) ((ProgressBinding) binding.progress).root).setVisibility(View.GONE);
        App.removeCallbacks(loadingTask);
        MaterialTextView loadingText = (MaterialTextView) ((ProgressBinding) binding.progress).traffic;
        Traffic.VIEWS.remove(loadingText);
    }

    @Override
    public final void setFlags(List list) {
        // Replaces the flags in place, keeping the adapter's list object, and recomputes the
        // selected position before notifying. updatePanelVisibility then shows the flag row only
        // if the panel is open and flags exist.
        FlagAdapter adapter = flagAdapter;
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(list);
        adapter.selectedPosition = adapter.findSelectedIndex();
        adapter.notifyDataSetChanged();
        updatePanelVisibility();
    }

    @Override
    public final void initEvent() {
        // The numeric argument picks which action the shared listener class runs. Opening, ending
        // and speed each get click, long-click and up/down handlers, while text and track share
        // click action 17.
        ControlActionBinding action = (ControlActionBinding) ((MultiHolder) binding.control).second;
        binding.keep.setOnClickListener(new VideoClickListener(this, 0));
        ((FrameLayout) binding.video).setOnClickListener(new VideoClickListener(this, 2));
        binding.change.setOnClickListener(new VideoClickListener(this, 13));
        binding.content.setOnClickListener(new VideoClickListener(this, 16));
        action.text.setOnClickListener(new VideoClickListener(this, 17));
        action.track.setOnClickListener(new VideoClickListener(this, 17));
        action.speed.setUpListener(new VideoCallback(this, 2));
        action.speed.setDownListener(new VideoCallback(this, 3));
        action.speed.setOnLongClickListener(new VideoLongClickListener(this, 2));
        action.ending.setUpListener(new VideoCallback(this, 4));
        action.ending.setDownListener(new VideoCallback(this, 0));
        action.opening.setUpListener(new VideoCallback(this, 1));
        action.opening.setDownListener(new VideoCallback(this, 5));
        action.text.setUpListener(new VideoCallback(this, 9));
        action.text.setDownListener(new VideoCallback(this, 12));
        action.next.setOnClickListener(new VideoClickListener(this, 18));
        action.prev.setOnClickListener(new VideoClickListener(this, 19));
        action.scale.setOnClickListener(new VideoClickListener(this, 20));
        action.speed.setOnClickListener(new VideoClickListener(this, 21));
        action.reset.setOnClickListener(new VideoClickListener(this, 1));
        action.replay.setOnClickListener(new VideoClickListener(this, 3));
        action.parse.setOnClickListener(new VideoClickListener(this, 4));
        action.episodes.setOnClickListener(new VideoClickListener(this, 5));
        action.qualityEntry.setOnClickListener(new VideoClickListener(this, 6));
        action.player.setOnClickListener(new VideoClickListener(this, 7));
        action.decode.setOnClickListener(new VideoClickListener(this, 8));
        action.ending.setOnClickListener(new VideoClickListener(this, 9));
        action.repeat.setOnClickListener(new VideoClickListener(this, 10));
        action.danmaku.setOnClickListener(new VideoClickListener(this, 11));
        action.edition.setOnClickListener(new VideoClickListener(this, 12));
        action.chapter.setOnClickListener(new VideoClickListener(this, 14));
        action.opening.setOnClickListener(new VideoClickListener(this, 15));
        action.ending.setOnLongClickListener(new VideoLongClickListener(this, 0));
        action.opening.setOnLongClickListener(new VideoLongClickListener(this, 1));
        ((FrameLayout) binding.video).setOnTouchListener(new VideoTouchListener(this, 2));
        ((FrameLayout) binding.video).setOnKeyListener(new VideoKeyListener(this, 6));
        ((HorizontalGridView) binding.flag).addOnChildViewHolderSelectedListener(new SelectedListener(this, 0));
        ((RecyclerView) binding.episode).setOnFocusChangeListener(new FocusListener(this, 7));
        ((HorizontalGridView) binding.array).addOnChildViewHolderSelectedListener(new SelectedListener(this, 1));
    }

    @Override
    public final void onSpeedUp() {
        // Works only while playing: it shows the fast-forward badge and switches to the global
        // speed setting. onSpeedReset undoes this with the history's own speed.
        if (!service.player.core.isPlaying()) {
            return;
        }
        ((WidgetBinding) binding.widget).speed.setVisibility(View.VISIBLE);
        ((WidgetBinding) binding.widget).speed.startAnimation(AnimationUtils.loadAnimation(App.context, R.anim.forward));
        Players player = service.player;
        ((ControlActionBinding) ((MultiHolder) binding.control).second).speed.setText(player.setSpeed(Setting.getSpeed()));
        player.applySpeed();
    }

    @Override
    public final void initView(Bundle bundle) {
        // The base class sets up first. The video's original layout params are saved before
        // anything can go fullscreen. Tasks and adapters are created before the view model's
        // observers can fire.
        super.initView(bundle);
        originalLayoutParams = ((FrameLayout) binding.video).getLayoutParams();
        clock = Clock.create(((WidgetBinding) binding.widget).clock);
        keyHandler = new KeyDown(this);
        dataObserver = new VideoCallback(this, 6);
        playerObserver = new VideoCallback(this, 7);
        errorObserver = new VideoCallback(this, 8);
        hideControllerTask = new VideoRunnable(this, 1);
        refreshFocusTask = new VideoRunnable(this, 2);
        loadingTask = new VideoRunnable(this, 3);
        timeoutTask = new VideoRunnable(this, 4);
        netSpeedTask = new VideoRunnable(this, 5);
        ((HorizontalGridView) binding.flag).setItemSpacing(ResUtil.dp2px(10));
        ((HorizontalGridView) binding.flag).setFocusScrollStrategy(1);
        ((HorizontalGridView) binding.flag).setRowHeight(ResUtil.dp2px(34));
        ((HorizontalGridView) binding.flag).setItemAnimator(null);
        ((HorizontalGridView) binding.flag).setAdapter(flagAdapter = new FlagAdapter(this));
        flagFocusHelper = new GridFocusHelper((HorizontalGridView) binding.flag);
        FlagAdapter flags = flagAdapter;
        flags.textBackground = R.drawable.selector_flag_line;
        flags.textColor = R.color.selector_flag_text;
        flags.textSize = 14;
        flags.paddingLeft = ResUtil.dp2px(8);
        flags.paddingRight = ResUtil.dp2px(8);
        ((RecyclerView) binding.episode).setLayoutManager(new GridLayoutManager(this, 8));
        ((RecyclerView) binding.episode).setHasFixedSize(true);
        RecyclerView.RecycledViewPool recycledViewPool = ((RecyclerView) binding.episode).getRecycledViewPool();
        int i = 0;
        // Holders of view type 0 are pooled up to 30, which is where preloadHolder puts its
        // pre-inflated ones.
        recycledViewPool.setMaxRecycledViews(0, 30);
        ((RecyclerView) binding.episode).setAdapter(episodeAdapter = new EpisodeAdapter(this, ResUtil.getScreenWidth(App.context) - ResUtil.dp2px(48)));
        EpisodeAdapter adapter = episodeAdapter;
        adapter.background = R.drawable.selector_episode;
        adapter.textColor = R.color.selector_flag_text;
        adapter.textSize = 14;
        adapter.padding = ResUtil.dp2px(8);
        // Starts at eight columns; updateEpisodeList sets the real count once episodes arrive.
        episodeAdapter.setColumns(8);
        ((HorizontalGridView) binding.quality).setHorizontalSpacing(ResUtil.dp2px(8));
        ((HorizontalGridView) binding.quality).setRowHeight(-2);
        ((HorizontalGridView) binding.quality).setAdapter(qualityAdapter = new UrlAdapter(this));
        ((HorizontalGridView) binding.array).setFocusScrollStrategy(0);
        ((HorizontalGridView) binding.array).setGravity(16);
        ((HorizontalGridView) binding.array).setRowHeight(ResUtil.dp2px(34));
        ((HorizontalGridView) binding.array).setItemSpacing(ResUtil.dp2px(8));
        ((HorizontalGridView) binding.array).setItemAnimator(null);
        ((HorizontalGridView) binding.array).setAdapter(rangeAdapter = new VodHomeAdapter(new VideoCallback(this, 11)));
        ControlPrefs.applyZoom((HorizontalGridView) binding.array, 1.1F);
        ((HorizontalGridView) binding.part).setHorizontalSpacing(ResUtil.dp2px(8));
        ((HorizontalGridView) binding.part).setRowHeight(-2);
        ((HorizontalGridView) binding.part).setAdapter(partAdapter = new PartAdapter(new VideoCallback(this, 13)));
        ((HorizontalGridView) binding.quick).setHorizontalSpacing(ResUtil.dp2px(8));
        ((HorizontalGridView) binding.quick).setRowHeight(-2);
        ((HorizontalGridView) binding.quick).setAdapter(quickAdapter = new VodHomeAdapter(this));
        loadVodLogo();
        // Pressing down from the seek bar lands on the next-episode button.
        View exoProgress = getSeekView().findViewById(R.id.exo_progress);
        if (exoProgress != null) {
            exoProgress.setNextFocusDownId(R.id.next);
        }
        ControlActionBinding action = (ControlActionBinding) ((MultiHolder) binding.control).second;
        BasePlayerActivity.setupFocus(action.root);
        TooltipCompat.setTooltipText(action.player, null);
        // Each control button's visibility follows its control preference. The danmaku button
        // instead follows whether danmaku loading is enabled.
        action.next.setVisibility(ControlPrefs.isVisible("next") ? View.VISIBLE : View.GONE);
        action.prev.setVisibility(ControlPrefs.isVisible("prev") ? View.VISIBLE : View.GONE);
        action.episodes.setVisibility(ControlPrefs.isVisible("episodes") ? View.VISIBLE : View.GONE);
        action.player.setVisibility(ControlPrefs.isVisible("player") ? View.VISIBLE : View.GONE);
        action.decode.setVisibility(ControlPrefs.isVisible("decode") ? View.VISIBLE : View.GONE);
        action.speed.setVisibility(ControlPrefs.isVisible("speed") ? View.VISIBLE : View.GONE);
        action.scale.setVisibility(ControlPrefs.isVisible("scale") ? View.VISIBLE : View.GONE);
        action.text.setVisibility(ControlPrefs.isVisible("text") ? View.VISIBLE : View.GONE);
        action.track.setVisibility(ControlPrefs.isVisible("track") ? View.VISIBLE : View.GONE);
        action.reset.setVisibility(ControlPrefs.isVisible("reset") ? View.VISIBLE : View.GONE);
        action.replay.setVisibility(ControlPrefs.isVisible("replay") ? View.VISIBLE : View.GONE);
        action.repeat.setVisibility(ControlPrefs.isVisible("repeat") ? View.VISIBLE : View.GONE);
        action.opening.setVisibility(ControlPrefs.isVisible("opening") ? View.VISIBLE : View.GONE);
        action.ending.setVisibility(ControlPrefs.isVisible("ending") ? View.VISIBLE : View.GONE);
        updateQualityEntry();
        action.danmaku.setVisibility(ViewHost.isDanmakuLoad() ? View.VISIBLE : View.GONE);
        // Builds the view model under the standard provider key prefix plus the class's qualified
        // name. A null name, as for a local or anonymous class, fails instead.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = ViewHost.getFactory(this);
        CreationExtras extras = ViewHost.getExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass kotlinClass = JvmClassMappingKt.getKotlinClass(VideoViewModel.class);
        String qualifiedName = kotlinClass.getQualifiedName();
        if (qualifiedName != null) {
            observe((this.viewModel = (VideoViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), VideoViewModel.class)).result, dataObserver);
            // Player results go to playerObserver and search results to errorObserver, next to the
            // detail results observed above.
            observe(this.viewModel.player, playerObserver);
            observe(this.viewModel.search, errorObserver);
            VideoViewModel model = this.viewModel;
            // The presenter needs the view model's source, so it is created only after the view
            // model exists.
            presenter = new DetailController(this, model.source);
            updateFullscreenLayout();
            ThemeDrawables.applyControlStyle(action.root);
            ThemeDrawables.setViewDrawables(binding.content, 1230259780, 0);
            ThemeDrawables.setViewDrawables(binding.keep, 1230259780, 0);
            ThemeDrawables.setViewDrawables(binding.change, 1230259780, 0);
            ThemeDrawables.setViewDrawables((FrameLayout) binding.video, 0, R.drawable.selector_video);
            // Cast and full launches start in fullscreen. Full launches also hide any OverlayView
            // children of the content root.
            boolean full = getIntent().getBooleanExtra("full", false);
            if ((isCast() || full) && !fullscreen) {
                enterFullscreen();
            }
            if (full) {
                ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
                for (; i < root.getChildCount(); i++) {
                    View child = root.getChildAt(i);
                    if (child instanceof OverlayView) {
                        child.setVisibility(View.GONE);
                    }
                }
            }
            // Non-cast launches put the progress layout into state 2 until details arrive;
            // setDetail moves it to 1 and showNoContent to 3.
            if (!isCast()) {
                ((ProgressLayout) binding.progressLayout).setState(2);
            }
            ((ViewGroup.MarginLayoutParams) ((WidgetBinding) binding.widget).vodLogo.getLayoutParams()).bottomMargin = ResUtil.dp2px(90);
            return;
        }
        // Reached only when the view model class has no qualified name.
        Checks.fail("Local and anonymous classes can not be ViewModels");
    }

    // A plain movie is a series only when its remarks mention episodes, seasons or completion.
    public final boolean isSeries() {
        // Titles that TmdbCache does not type as movie count as series. For a movie the history's
        // remarks decide, so with no history the remarks are empty and the result is false.
        String name = getIntent().getStringExtra("name");
        String remarks = "";
        if ("movie".equals(TmdbCache.getMediaType(Objects.toString(name, "")))) {
            History current = this.history;
            if (current != null) {
                remarks = current.getVodRemarks();
            }
            return remarks.contains("集") || remarks.contains("期") || remarks.contains("季") || remarks.contains("完结") || remarks.contains("全");
        }
        return true;
    }

    /**
     * Does nothing without both flags and episodes. Opening places the panel PANEL_OFFSET below
     * its place, scrolls to the selected episode (0 if out of range), makes it visible and
     * refreshes the rows. The pre-draw listener then gets that position once the panel is laid
     * out.
     */
    public final void toggleEpisodePanel() {
        if (flagAdapter.items.size() != 0 && episodeAdapter.items.size() != 0) {
            if (((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE) {
                hideEpisodePanel();
                return;
            }
            hideController();
            ((FrameLayout) binding.episodePanel).animate().cancel();
            ((FrameLayout) binding.episodePanel).setTranslationY(PANEL_OFFSET);
            int currentPosition = episodeAdapter.getSelectedPosition();
            if (currentPosition < 0 || currentPosition >= episodeAdapter.items.size()) {
                currentPosition = 0;
            }
            ((RecyclerView) binding.episode).scrollToPosition(currentPosition);
            ((FrameLayout) binding.episodePanel).setVisibility(View.VISIBLE);
            updatePanelVisibility();
            ((FrameLayout) binding.episodePanel).getViewTreeObserver().addOnPreDrawListener(new PanelPreDrawListener(this, currentPosition));
            BaseGridView flagGrid = (HorizontalGridView) binding.flag;
            int focusedPos = flagAdapter.findSelectedIndex();
            flagGrid.setSelectedPosition(focusedPos != -1 ? focusedPos : 0);
        }
    }

    @Override
    public final boolean isCast() {
        return getIntent().getBooleanExtra("cast", false);
    }

    /**
     * Ignored until the play state is ready. The new result and its URL's stored position go into
     * the state. The player then restarts at the current playback position with the same parse
     * flag, history and episode.
     */
    public final void onQualityClick(Result result) {
        DetailController presenter = this.presenter;
        PlayState state = (PlayState) presenter.state;
        DetailView view = (DetailView) presenter.view;
        if (!state.isReady()) {
            return;
        }
        state.result = result;
        state.position = result.getUrl().getPosition();
        long position = view.getPosition();
        PlayState current = (PlayState) presenter.state;
        view.startPlayer(result, current.useParse, position, current.history, current.getEpisode());
    }

    @Override
    public final void onEpisodeEdge(boolean prev) {
        ProgressBinding.show(prev ? R.string.error_play_prev : R.string.error_play_next);
    }

    /**
     * The history's saved position is set to the unset value before either branch runs. An ended
     * player is refreshed through the presenter; otherwise it seeks to the presenter's resume
     * position and plays.
     */
    public final void replay() {
        DetailController presenter = this.presenter;
        DetailView view = (DetailView) presenter.view;
        History target = ((PlayState) presenter.state).history;
        if (target != null) {
            target.setPosition(-9223372036854775807L);
        }
        if (view.isPlayerEnded()) {
            presenter.refreshPlayback();
            return;
        }
        view.seekAndPlay(presenter.getResumePosition());
    }

    // Jumps to the next episode once playback reaches the ending mark.
    public final void saveProgress(long time) {
        // Runs only while the service is ready, its tracker is active and the duration is known.
        // The history gets the time and position. When a positive ending mark plus the position
        // reaches the duration, the presenter moves on. Example: duration 40 min with ending 90 s
        // triggers from 38:30 onward.
        if (isServiceReady() && service.player.tracker.isActive()) {
            long currentPosition = service.player.core.getCurrentPosition();
            long duration = service.player.core.getDuration();
            if (currentPosition >= 0L && duration > 0L) {
                DetailController presenter = this.presenter;
                History target = ((PlayState) presenter.state).history;
                if (target != null) {
                    presenter.cache = target;
                }
                Histories.update(target, time, currentPosition, duration);
                if (target != null && target.getEnding() > 0L && target.getEnding() + currentPosition >= duration) {
                    presenter.playByDirection(false);
                }
            }
        }
    }

    @Override
    public final long getPosition() {
        return service.player.core.getCurrentPosition();
    }

    /**
     * Toggles the control bar; showing it puts focus where getDefaultFocus says.
     */
    public final void toggleController() {
        if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
            hideController();
            return;
        }
        showController(getDefaultFocus());
    }

    /**
     * A wide-layout series gets 24 per page, anything else 6. This sets the page sizes for the
     * range labels, selectRange and left/right paging.
     */
    public final int getEpisodesPerPage() {
        if (isSeries() && !episodesNarrow) {
            return 24;
        }
        return 6;
    }

    @Override
    public final void onSubtitleClick() {
        SubtitleDialog dialog = new SubtitleDialog();
        dialog.subtitleView = ((PlayerView) binding.player).getSubtitleView();
        dialog.player = service.player;
        dialog.show(this);
        // After 100 ms the same runnable kind as hideControllerTask is posted, once the dialog is
        // up.
        App.postDelayed(new VideoRunnable(this, 1), 100L);
    }

    @Override
    public final PlaybackListener getPlaybackListener() {
        return playbackListener;
    }

    /**
     * Runs only when the logo control is enabled. The name comes from the history, else from
     * getName; an empty name or the one already requested does nothing. A changed name first
     * unregisters the old waiter. A cached poster URL is loaded from a local file or fetched;
     * without one, TmdbCache is asked for it.
     */
    public final void loadVodLogo() {
        if (ControlPrefs.isVisible("vodLogo")) {
            History current = this.history;
            String currentVodName;
            if (current == null) {
                currentVodName = "";
            } else {
                currentVodName = current.getVodName();
            }
            if (TextUtils.isEmpty(currentVodName)) {
                currentVodName = getName();
            }
            if (!TextUtils.isEmpty(currentVodName) && !currentVodName.equals(lastVodName)) {
                if (!TextUtils.isEmpty(lastVodName)) {
                    MultiCallback callback = this.logoCallback;
                    if (callback != null) {
                        TmdbCache.removeWaiter(lastVodName, callback);
                    }
                }
                lastVodName = currentVodName;
                String posterUrl = TmdbCache.getPosterUrl(currentVodName);
                if (!TextUtils.isEmpty(posterUrl)) {
                    if (!isDestroyedOrFinishing()) {
                        File localFile = PosterCache.findLocal(posterUrl);
                        if (localFile != null) {
                            loadPoster(localFile, false);
                            return;
                        }
                        PosterCache.request(posterUrl, "home", -1, false, new LogoCallback(this, posterUrl, 0));
                    }
                } else {
                    TmdbCache.requestPosterUrl(currentVodName, this.logoCallback = new MultiCallback(this, 21));
                }
            }
        }
    }

    @Override
    public final boolean isCollect() {
        return getIntent().getBooleanExtra("collect", false);
    }

    @Override
    public final String getPlaybackKey() {
        return getHistoryKey();
    }

    @Override
    public final void startPlayer(Result result, boolean parse, long position, History history, Episode episode) {
        // The site's timeout is passed to startPlay. The metadata subtitle is empty when the
        // episode name is empty or equals the title, so a movie whose only episode carries the
        // movie's name shows just the title.
        String key = getHistoryKey();
        long timeout = SiteRegistry.shared.getSite(getSiteKey()).getTimeout();
        String vodName = history.getVodName();
        String name = episode.getName();
        startPlay(key, result, parse, timeout, position,
                Players.buildMetadata(vodName, name.isEmpty() || vodName.equals(name) ? "" : name, history.getVodPic()));
    }

    @Override
    public final PlayerView getPlayerView() {
        return (PlayerView) binding.player;
    }

    /**
     * The selected range is clamped to 0 when out of bounds. The posted runnable runs on a later
     * main-thread pass, after the grid has taken the selection.
     */
    public final void focusRange() {
        VodHomeAdapter adapter = rangeAdapter;
        int selected = adapter.selected;
        if (selected < 0 || selected >= ((ArrayList) adapter.items).size()) {
            selected = 0;
        }
        ((HorizontalGridView) binding.array).setSelectedPosition(selected);
        ((HorizontalGridView) binding.array).post(new PositionRunnable(this, selected, 2));
    }

    @Override
    public final void onSpeedReset() {
        ((WidgetBinding) binding.widget).speed.clearAnimation();
        ((WidgetBinding) binding.widget).speed.setVisibility(View.GONE);
        Players player = service.player;
        ((ControlActionBinding) ((MultiHolder) binding.control).second).speed.setText(player.setSpeed(history.getSpeed()));
        player.applySpeed();
    }

    @Override
    public final PlayerSeekView getSeekView() {
        return (PlayerSeekView) ((MultiHolder) binding.control).third;
    }

    public final void scrollToSelectedEpisode() {
        int index = episodeAdapter.getSelectedPosition();
        scrollToEpisode(index < 0 || index >= episodeAdapter.items.size() ? 0 : index, true);
    }

    @Override
    public final String getHistoryKey() {
        // Key used for history, favorites and the playback service: site key, id and SiteConfig's
        // cid joined by "@@@". Example: site "s1" and id "42" give "s1@@@42@@@" followed by the
        // cid. It is recomputed from the Intent on each call, so updating the extras changes it.
        return getSiteKey().concat("@@@").concat(Objects.toString(getIntent().getStringExtra("id"), "")).concat("@@@") + SiteConfig.getCid();
    }

    /**
     * Same clamping as focusRange, applied to the flag row.
     */
    public final void focusFlags() {
        int selectedIndex = flagAdapter.findSelectedIndex();
        if (selectedIndex < 0 || selectedIndex >= flagAdapter.items.size()) {
            selectedIndex = 0;
        }
        ((HorizontalGridView) binding.flag).setSelectedPosition(selectedIndex);
        ((HorizontalGridView) binding.flag).post(new PositionRunnable(this, selectedIndex, 0));
    }

    /**
     * Saves the presenter's history. Without a ready service, position and duration are the unset
     * value. With changeSource, the presenter's cached history is used when the state has none, as
     * in onDestroy. Saving runs on TaskRunner and is skipped for histories that cannot be saved or
     * in incognito mode.
     */
    public final void saveHistory(boolean changeSource) {
        boolean hasPlayer = service != null && isServiceReady();
        long currentPosition;
        if (hasPlayer) {
            currentPosition = service.player.core.getCurrentPosition();
        } else {
            currentPosition = -9223372036854775807L;
        }
        long duration = hasPlayer ? service.player.core.getDuration() : -9223372036854775807L;
        DetailController presenter = this.presenter;
        if (presenter != null) {
            long nowMs = System.currentTimeMillis();
            PlayState state = (PlayState) presenter.state;
            History target;
            if (changeSource) {
                target = state.history;
                if (target != null) {
                    presenter.cache = target;
                }
                if (target == null) {
                    target = (History) presenter.cache;
                }
            } else {
                target = state.history;
                if (target != null) {
                    presenter.cache = target;
                }
            }
            // Progress is written only when both values are positive, so an unset position never
            // overwrites stored progress.
            if (currentPosition > 0L && duration > 0L) {
                Histories.update(target, nowMs, currentPosition, duration);
            }
            if (target != null && target.canSave() && !Utils.isIncognito()) {
                TaskRunner.execute(new SaveHistoryTask(target, changeSource, 4));
            }
        }
    }

    /**
     * Ignores out-of-range indexes. When focus is set, a runnable posted after the scroll receives
     * the index.
     */
    public final void scrollToEpisode(int index, boolean focus) {
        if (index >= 0 && index < episodeAdapter.items.size()) {
            ((RecyclerView) binding.episode).scrollToPosition(index);
            if (focus) {
                ((RecyclerView) binding.episode).post(new PositionRunnable(this, index, 1));
            }
        }
    }

    @Override
    public final String getPic() {
        return Objects.toString(getIntent().getStringExtra("pic"), "");
    }

    @Override
    public final void loadDetail(String key, String id) {
        viewModel.loadDetail(key, id);
    }

    /**
     * Stores the picture on the history first. Full launches clear the player's default artwork
     * instead of loading the image.
     */
    public final void setVodPic(String picUrl) {
        history.setVodPic(picUrl);
        if (getIntent().getBooleanExtra("full", false)) {
            ((PlayerView) binding.player).setDefaultArtwork(null);
            return;
        }
        ImageLoader.load(this, history.getVodPic(), new ArtworkListener(this, 1));
    }

    @Override
    public final void onEpisodeEnd(boolean next) {
        ProgressBinding.show(next ? R.string.error_play_next : R.string.error_play_prev);
    }

    @Override
    public final void onPlayerTypeChanged() {
        Players player = service.player;
        ControlActionBinding action = (ControlActionBinding) ((MultiHolder) binding.control).second;
        Views.setPlayerText(player, action.player, action.decode);
    }

    /**
     * Writes the ending mark to the presenter's history and relabels the button; a mark of 0 or
     * less shows the default caption.
     */
    public final void setEnding(long position) {
        History target = ((PlayState) presenter.state).history;
        if (target != null) {
            target.setEnding(position);
        }
        ((ControlActionBinding) ((MultiHolder) binding.control).second).ending
                .setText(position <= 0L ? getString(R.string.play_ed) : TimeUtil.format(history.getEnding()));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back (key 4) in fullscreen with the panel open: only the key-up hides the panel. The
        // key-down falls to the final return true, so neither half reaches the base class.
        if (event.getKeyCode() == 4 && this.fullscreen && ((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE) {
            if (event.getAction() == 1) {
                hideEpisodePanel();
                return true;
            }
        } else {
            int visibility = ((FrameLayout) binding.episodePanel).getVisibility();
            // First range-page index when the title is not a series; a series lists one more
            // toggle before its pages.
            int rangeIndex = 2;
            // Episode panel navigation
            if (visibility == View.VISIBLE && event.getAction() == 0) {
                // DPAD_UP (19): from the first episode row, focus goes to the range row if
                // visible, else to the flags. From the range row it goes to the flags.
                if (event.getKeyCode() == 19) {
                    if (isDescendantOf((RecyclerView) binding.episode, getCurrentFocus())) {
                        RecyclerView list = (RecyclerView) binding.episode;
                        int pos = list.getChildAdapterPosition(list.findFocus());
                        // First row of episodes
                        if (pos >= 0 && pos < episodeAdapter.columns) {
                            if (((HorizontalGridView) binding.array).getVisibility() == View.VISIBLE) {
                                focusRange();
                                return true;
                            }
                            focusFlags();
                            return true;
                        }
                    }
                    if (isDescendantOf((HorizontalGridView) binding.array, getCurrentFocus())) {
                        focusFlags();
                        return true;
                    }
                }
                // DPAD_DOWN (20): from the flags, focus goes to the range row if visible, else to
                // the selected episode. From the range row it goes to the selected episode.
                if (event.getKeyCode() == 20) {
                    boolean inFlags = isDescendantOf((HorizontalGridView) binding.flag, getCurrentFocus());
                    if (inFlags) {
                        if (((HorizontalGridView) binding.array).getVisibility() == View.VISIBLE) {
                            focusRange();
                            return true;
                        }
                        scrollToSelectedEpisode();
                        return true;
                    }
                    if (isDescendantOf((HorizontalGridView) binding.array, getCurrentFocus())) {
                        scrollToSelectedEpisode();
                        return true;
                    }
                }
                // DPAD_LEFT (21) on the first column of an episode row turns to the previous page
                // on the same row. Example: 8 columns, 24 per page, pageStart 24, focus at 8 (row
                // 1): page 0 is selected and focus goes to 15. On the first page the key is
                // consumed, so focus stays in the grid.
                if (event.getKeyCode() == 21 && isDescendantOf((RecyclerView) binding.episode, getCurrentFocus()) && episodes != null) {
                    RecyclerView list = (RecyclerView) binding.episode;
                    int pos = list.getChildAdapterPosition(list.findFocus());
                    int cols = episodeAdapter.columns;
                    if (pos >= 0 && cols > 0 && pos % cols == 0) {
                        int start = this.pageStart;
                        if (start > 0) {
                            int currentRow = pos / cols;
                            // selectRange changes pageStart, so the range-row position set next
                            // uses the new page.
                            selectRange(start / getEpisodesPerPage() - 1);
                            ((HorizontalGridView) binding.array).setSelectedPosition(this.pageStart / getEpisodesPerPage() + (isSeries() ? 3 : rangeIndex));
                            direction = -1;
                            scrollEpisodeTo(Math.min(currentRow * cols + cols - 1, episodeAdapter.items.size() - 1));
                            return true;
                        }
                        return true;
                    }
                }
                // DPAD_RIGHT (22) on the last column, or on the last episode, turns to the next
                // page if one exists; otherwise the key is consumed.
                if (event.getKeyCode() == 22 && isDescendantOf((RecyclerView) binding.episode, getCurrentFocus()) && episodes != null) {
                    RecyclerView list = (RecyclerView) binding.episode;
                    int pos = list.getChildAdapterPosition(list.findFocus());
                    EpisodeAdapter adapter = episodeAdapter;
                    int cols = adapter.columns;
                    if (pos >= 0 && cols > 0
                            && (pos % cols == cols - 1 || pos + 1 >= adapter.items.size())) {
                        int start = this.pageStart;
                        if (getEpisodesPerPage() + start < episodes.size()) {
                            int currentRow = pos / cols;
                            selectRange(this.pageStart / getEpisodesPerPage() + 1);
                            ((HorizontalGridView) binding.array).setSelectedPosition(this.pageStart / getEpisodesPerPage() + (isSeries() ? 3 : rangeIndex));
                            direction = 1;
                            int current = this.pageStart;
                            // Keeps the row, capped at the new page's last row. Example: 50
                            // episodes, 8 columns, focus at 15 on page 0. The new pageStart 24
                            // holds 24 items, and (48-24-1)/8 = 2, so the row is min(1,2) = 1 and
                            // focus goes to 8.
                            scrollEpisodeTo(Math.min(currentRow, (Math.min(getEpisodesPerPage() + current, episodes.size()) - this.pageStart - 1) / cols) * cols);
                            return true;
                        }
                        return true;
                    }
                }
            }
            boolean handled = false;
            // Center key toggles the episode panel and the controller
            if (this.fullscreen && KeyUtil.isEnter(event)) {
                // Center-key mode 0 makes the controller the primary toggle. Otherwise the episode
                // panel opens first, and the controller toggles only when the panel stays closed.
                boolean controllerFirst = Setting.getCenterMode() == 0;
                if (controllerFirst) {
                    if (((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE) {
                        hideEpisodePanel();
                        ((FrameLayout) binding.video).requestFocus();
                    } else {
                        toggleController();
                    }
                } else if (((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE) {
                    hideEpisodePanel();
                    ((FrameLayout) binding.video).requestFocus();
                } else {
                    toggleEpisodePanel();
                    if (((FrameLayout) binding.episodePanel).getVisibility() != View.VISIBLE) {
                        toggleController();
                    }
                }
            }
            // While the bar is up, any key posts the auto-hide task 5 s out, unless keepVisible is
            // set.
            if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE && !keepVisible) {
                App.postDelayed(hideControllerTask, 5000L);
            }
            // Remembers the focused control for getDefaultFocus when the bar is shown again.
            if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
                View focused = getCurrentFocus();
                if (isDescendantOf((LinearLayoutCompat) ((MultiHolder) binding.control).first, focused)) {
                    lastControlFocus = focused;
                }
            }
            // Left and right wrap focus around within the control bar
            if (event.getAction() == 0) {
                boolean isLeft = KeyUtil.isLeft(event);
                // Example of the wrap: with 5 focusable controls, left from index 0 moves to
                // (0-1+5)%5 = 4, and right from 4 moves to 0. Fewer than two controls, or a focus
                // not in the list, leaves the event to normal handling.
                if ((isLeft || KeyUtil.isRight(event)) && this.fullscreen && ((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
                    View focusedView = getCurrentFocus();
                    ViewGroup actionRoot = ((ControlActionBinding) ((MultiHolder) binding.control).second).root;
                    if (isDescendantOf(actionRoot, focusedView)) {
                        ArrayList focusables = new ArrayList<>();
                        collectFocusable(actionRoot, focusables);
                        int count = focusables.size();
                        if (count >= 2) {
                            int idx = focusables.indexOf(focusedView);
                            if (idx >= 0) {
                                handled = ((View) focusables.get((isLeft ? idx - 1 + count : idx + 1) % count)).requestFocus();
                            }
                        }
                    }
                }
            }
            if (!handled) {
                // With both the bar and the panel hidden in fullscreen, keys that KeyDown handles
                // are consumed here. In center mode 0, a DPAD_DOWN key-up opens the panel, or the
                // controller if the panel stays closed, and its key-down is swallowed. Every other
                // such key goes to keyHandler.
                if (this.fullscreen && ViewChecks.isHidden((LinearLayoutCompat) ((MultiHolder) binding.control).first) && ViewChecks.isHidden((FrameLayout) binding.episodePanel)) {
                    if (KeyDown.hasEvent(event) && service != null) {
                        if (Setting.getCenterMode() == 0 && KeyUtil.isDown(event)) {
                            if (event.getAction() == 1) {
                                toggleEpisodePanel();
                                if (((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE) {
                                    return true;
                                }
                                toggleController();
                            }
                            return true;
                        }
                        keyHandler.onKeyDown(event);
                        return true;
                    }
                }
                // Media fast-forward and rewind keys
                if (event.getAction() == 1 && event.getKeyCode() == 90) {
                    // Media keys act on key-up only; their key-down reaches the base class.
                    controller.fastForward();
                    return true;
                }
                if (event.getAction() == 1 && event.getKeyCode() == 89) {
                    controller.rewind();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        }
        // Reached for a back key-down while the panel is open, or when the wrap moved focus;
        // either way the event is consumed.
        return true;
    }

    @Override
    public final void onSwitchFlag(Flag flag) {
        ProgressBinding.showText(getString(R.string.play_switch_flag, flag.getFlag()));
    }

    @Override
    public final void setPartTag(String tag) {
        ((HorizontalGridView) binding.part).setTag(tag);
    }

    @Override
    public final void onError(String message) {
        getHistoryKey();
        service.player.getKey();
        // Shows the error, then retries. Each of the first three errors bumps the retry count and
        // refreshes playback. After that, the next source is selected only if auto switch is on;
        // otherwise the error stays. onStateChanged resets the count when playback becomes ready.
        DetailController presenter = this.presenter;
        ((DetailView) presenter.view).onPlayError(message);
        MultiHolder handler = (MultiHolder) presenter.errorHandler;
        Setting.isAutoSwitch();
        PlayState state = (PlayState) handler.second;
        int retry = state.retry;
        if (retry >= 3) {
            if (!Setting.isAutoSwitch()) {
                return;
            }
            handler.selectNext();
            return;
        }
        retry++;
        state.retry = retry;
        ((DetailController) handler.first).refreshPlayback();
    }

    public final void setEpisodes(List episodeList) {
        // The list is stored before row visibility, the page and the range labels are derived from
        // it. A focus refresh follows after 500 ms, and holder preloading after 3 s.
        this.episodes = episodeList;
        updatePanelVisibility();
        updateEpisodeList();
        buildEpisodeRanges();
        App.postDelayed(refreshFocusTask, 500L);
        scrollToEpisode(episodeAdapter.getSelectedPosition(), false);
        App.postDelayed(preloadStartTask, 3000L);
    }

    @Override
    public final void onSwitchSite(Vod vod) {
        ProgressBinding.showText(getString(R.string.play_switch_site, vod.getSiteName()));
    }

    @Override
    public final void onTracksChanged() {
        // Edition and chapter buttons are enabled only when the player reports any. They are
        // removed entirely when the control preferences hide them.
        Players player = service.player;
        ControlActionBinding controlBinding = (ControlActionBinding) ((MultiHolder) binding.control).second;
        MaterialTextView edition = controlBinding.edition;
        MaterialTextView chapter = controlBinding.chapter;
        Views.setEnabled(edition, player != null && !player.core.getEditions().isEmpty());
        Views.setEnabled(chapter, player != null && !player.core.getChapters().isEmpty());
        if (!ControlPrefs.isVisible("edition")) {
            ((ControlActionBinding) ((MultiHolder) binding.control).second).edition.setVisibility(View.GONE);
        }
        if (!ControlPrefs.isVisible("chapter")) {
            ((ControlActionBinding) ((MultiHolder) binding.control).second).chapter.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding records a view's visibility unless it is already GONE, so restoring gives back
     * exactly what was there and GONE views stay GONE. Restoring touches only ids with a saved
     * entry and then deletes it. A second hide keeps the first saved values, since the views are
     * GONE by then.
     */
    public final void hideSideViews(boolean hide) {
        for (int id : sideViewIds) {
            View view = findViewById(id);
            SparseIntArray saved = savedVisibility;
            if (hide) {
                if (view.getVisibility() != View.GONE) {
                    saved.put(id, view.getVisibility());
                    view.setVisibility(View.GONE);
                }
            } else if (saved.indexOfKey(id) >= 0) {
                view.setVisibility(saved.get(id));
                saved.delete(id);
            }
        }
        updatePanelVisibility();
    }

    @Override
    public final void onRepeat(int mode) {
        ((ControlActionBinding) ((MultiHolder) binding.control).second).repeat.setSelected(service.player.isRepeat());
    }

    @Override
    public final void startQuickSearch(ArrayList flagList, String keyword) {
        // Clears the previous hits before the view model starts a search for keyword.
        VodHomeAdapter adapter = quickAdapter;
        ((ArrayList) adapter.items).clear();
        adapter.notifyDataSetChanged();
        viewModel.searchContent(flagList, keyword, true);
    }

    @Override
    public final void togglePlay() {
        // Playing pauses; an ended player is refreshed through the presenter. Otherwise it plays,
        // first seeking to the history's opening mark when isState(4) holds and preparing when
        // isState(1) holds. The controller hides in every case.
        if (service.player.core.isPlaying()) {
            controller.pause();
        } else if (service.player.isEnded()) {
            presenter.refreshPlayback();
        } else {
            if (history != null && isState(4)) {
                controller.seekTo(history.getOpening());
            }
            if (!service.player.isEnded() && isState(1)) {
                controller.prepare();
            }
            controller.play();
        }
        hideController();
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
        // On play, the widget icon is reset and the overlays hidden. The speed meter starts once
        // per activity if its preference is on. Its baseline in Traffic.VIEWS is received
        // kilobytes for Traffic.UID plus the time; TrafficStats' -1 (unsupported) stores no
        // baseline, though the task is still posted.
        if (playing) {
            ((WidgetBinding) binding.widget).action.setImageResource(R.drawable.ic_widget_play);
            hideProgressViews();
            if (!isNetSpeedStarted && binding != null && ControlPrefs.isVisible("netSpeed")) {
                isNetSpeedStarted = true;
                MaterialTextView netSpeed = ((WidgetBinding) binding.widget).netSpeed;
                long uidRxBytes = TrafficStats.getUidRxBytes(Traffic.UID);
                if (uidRxBytes != -1L) {
                    Traffic.VIEWS.put(netSpeed, new long[]{uidRxBytes / 1024L, System.currentTimeMillis()});
                }
                App.postDelayed(netSpeedTask, 1000L);
            }
            if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
                showResolution();
            }
        } else if (isPlayerReady()) {
            if (fullscreen) {
                ((WidgetBinding) binding.widget).top.setVisibility(View.VISIBLE);
                ((WidgetBinding) binding.widget).center.setVisibility(View.VISIBLE);
                ((WidgetBinding) binding.widget).duration.setText(service.player.getDurationText());
                ((WidgetBinding) binding.widget).position.setText(service.player.getPositionText(0L));
                ((WidgetBinding) binding.widget).size.setVisibility(View.GONE);
            } else {
                hideProgressViews();
            }
            if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
                showResolution();
            }
        }
        // The top overlay's visibility may have changed, so the badge margins are recomputed.
        updateMarginLayout();
    }

    public final void setOpening(long position) {
        History target = ((PlayState) presenter.state).history;
        if (target != null) {
            target.setOpening(position);
        }
        ((ControlActionBinding) ((MultiHolder) binding.control).second).opening
                .setText(position <= 0L ? getString(R.string.play_op) : TimeUtil.format(history.getOpening()));
    }

    @Override
    public final String getMark() {
        return Objects.toString(getIntent().getStringExtra("mark"), "");
    }

    @Override
    public final void onDecodeChanged() {
        Players player = service.player;
        ControlActionBinding action = (ControlActionBinding) ((MultiHolder) binding.control).second;
        Views.setPlayerText(player, action.player, action.decode);
    }

    public final void loadTitles() {
        // Builds terms for the part row: the full title first, then pieces from the first rule
        // that applies. The rules split on a full-width colon, match the season pattern, cut at a
        // parenthesis, split on spaces, or match the name pattern. Each piece is mapped twice and
        // filtered before joining the LinkedHashSet, which keeps insertion order and drops
        // duplicates.
        PartAdapter currentAdapter = this.partAdapter;
        String title = history.getVodName();
        Set titles = new LinkedHashSet<>();
        String[] parts;
        if (title.contains("：")) {
            parts = title.split("：");
        } else if (title.contains("第") && title.contains("季")) {
            Matcher m = PartPatterns.SEASON.matcher(title);
            String extracted;
            if (m.find() && !(extracted = m.group(1).trim()).isEmpty()) {
                parts = new String[]{extracted};
            } else {
                parts = (String[]) Arrays.stream(title.split("第")).filter(new MultiPredicate(19)).toArray(new ArrayGenerator(1));
            }
        } else if (title.contains("(")) {
            // Only the text before the first opening parenthesis is kept.
            parts = new String[]{title.split(Pattern.quote("("))[0]};
        } else if (title.contains(" ")) {
            parts = title.split(" ");
        } else {
            Matcher m = PartPatterns.NAME.matcher(title);
            if (m.find()) {
                String extracted = m.group(1).trim();
                if (!extracted.isEmpty()) {
                    parts = new String[]{extracted};
                } else {
                    parts = new String[0];
                }
            } else {
                parts = new String[0];
            }
        }
        titles.add(title);
        Arrays.stream(parts).map(new MultiFunction(3)).map(new MultiFunction(4)).filter(new MultiPredicate(18)).forEach(new MultiCallback(titles, 13));
        ArrayList newTitles = new ArrayList<>(titles);
        ArrayList items = currentAdapter.items;
        items.clear();
        items.addAll(newTitles);
        currentAdapter.notifyDataSetChanged();
        ((HorizontalGridView) binding.part).setVisibility(View.GONE);
        App.postDelayed(refreshFocusTask, 500L);
    }

    @Override
    public final void cancelTimeout() {
        App.removeCallbacks(timeoutTask);
    }

    @Override
    public final void hideLoadingView() {
        hideLoading();
    }

    @Override
    public final void onRetry() {
        // Skipped while parsing. Otherwise the presenter first tries to handle the stored parse
        // info; if it declines, playback restarts at the current position with the same result.
        DetailController presenter = this.presenter;
        long currentPosition = service.player.core.getCurrentPosition();
        boolean parsing = presenter.parsing;
        PlayState state = (PlayState) presenter.state;
        if (!parsing) {
            Tuple info = state.parseInfo;
            Result result = state.result;
            if (!presenter.handleParse(result, info)) {
                ((DetailView) presenter.view).startPlayer(result, state.useParse, currentPosition, state.history, state.getEpisode());
            }
        }
    }

    /**
     * scale is both the PlayerView resize mode and the index of its label in the select_scale
     * array, so the two must stay in the same order.
     */
    public final void setScale(int scale) {
        History target = ((PlayState) presenter.state).history;
        if (target != null) {
            target.setScale(scale);
        }
        ((PlayerView) binding.player).setResizeMode(scale);
        ((ControlActionBinding) ((MultiHolder) binding.control).second).scale.setText(ResUtil.getStringArray(R.array.select_scale)[scale]);
    }

    @Override
    public final void setQuality(Result result, boolean visible) {
        // The adapter gets the result and the quality row stays hidden; the control-bar entry from
        // updateQualityEntry is the way in.
        UrlAdapter adapter = qualityAdapter;
        adapter.result = result;
        adapter.notifyDataSetChanged();
        qualityResult = result;
        qualityVisible = visible;
        ((HorizontalGridView) binding.quality).setVisibility(View.GONE);
        updateQualityEntry();
        App.postDelayed(refreshFocusTask, 500L);
    }

    /**
     * Schedules the timeout task 10 s out; setDetail and cancelTimeout remove it.
     */
    @Override
    public final void startTimeout() {
        App.postDelayed(timeoutTask, 10000L);
    }

    @Override
    public final void onSeekChanged(boolean seeking) {
        // While seeking, the auto-hide is cancelled so the bar stays up. When seeking ends it is
        // posted 5 s out again, if the bar is visible and not pinned by keepVisible.
        if (seeking) {
            App.removeCallbacks(hideControllerTask);
            return;
        }
        if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
            if (keepVisible) {
                return;
            }
            App.postDelayed(hideControllerTask, 5000L);
        }
    }

    /**
     * Empty text leaves a view that already shows something unchanged. With resId above 0, the
     * text is formatted into that string. Each LINK_PATTERN match becomes a LinkSpan over its
     * cleaned group-2 label, typed by group 1, and the text between matches is copied as is.
     * Outside fullscreen, visibility follows the text; in fullscreen hideSideViews owns it.
     */
    public final void setTextWithLinks(TextView view, int resId, String text) {
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(view.getText())) {
            return;
        }
        String string;
        if (resId > 0) {
            string = getString(resId, text);
        } else {
            string = text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = LinkParser.LINK_PATTERN.matcher(string);
        int end = 0;
        while (matcher.find()) {
            builder.append(string, end, matcher.start());
            int length = builder.length();
            builder.append(TextUtil.clean(matcher.group(2).trim()));
            Result result = Result.type(matcher.group(1));
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the link's edges does not
            // extend it.
            builder.setSpan(new LinkSpan(this, result), length, builder.length(), 33);
            end = matcher.end();
        }
        builder.append(string, end, string.length());
        view.setText(builder, TextView.BufferType.SPANNABLE);
        if (!fullscreen) {
            view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        }
        view.setLinkTextColor(-5317);
        LinkMovement.apply(view);
    }

    @Override
    public final void onReload() {
        loadVod();
    }

    public final void bindVodInfo(Vod vod) {
        // The full content is kept as the content button's tag rather than shown. The remark
        // passes resId 0, so it appears without a label.
        binding.content.setTag(vod.getContent());
        setTextWithLinks((MaterialTextView) binding.year, R.string.detail_year, vod.getYear());
        setTextWithLinks(binding.area, R.string.detail_area, vod.getArea());
        setTextWithLinks((MaterialTextView) binding.type, R.string.detail_type, vod.getTypeName());
        setTextWithLinks(binding.site, R.string.detail_site, SiteRegistry.shared.getSite(getSiteKey()).getName());
        setTextWithLinks(binding.director, R.string.detail_director, vod.getDirector());
        setTextWithLinks(binding.actor, R.string.detail_actor, vod.getActor());
        setTextWithLinks(binding.remark, 0, vod.getRemarks());
    }

    @Override
    public final void showControl() {
        showController(getDefaultFocus());
    }

    /**
     * Shows the center overlay with the position moved by the preview offset and a forward or
     * rewind icon chosen by its sign; loading is hidden.
     */
    @Override
    public final void onSeekPreview(long offset) {
        ((WidgetBinding) binding.widget).center.setVisibility(View.VISIBLE);
        ((WidgetBinding) binding.widget).duration.setText(service.player.getDurationText());
        ((WidgetBinding) binding.widget).position.setText(service.player.getPositionText(offset));
        ((WidgetBinding) binding.widget).action
                .setImageResource(offset > 0L ? R.drawable.ic_widget_forward : R.drawable.ic_widget_rewind);
        hideLoading();
    }

    @Override
    public final void onSizeChanged() {
        ((WidgetBinding) binding.widget).size.setText(service.player.getSizeText());
        if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
            showResolution();
            return;
        }
        if (((WidgetBinding) binding.widget).resolution.getVisibility() == View.VISIBLE) {
            ((WidgetBinding) binding.widget).resolution.setText(service.player.getSizeText());
        }
    }

    /**
     * Cancels the hide slide and posts the show work. It then focuses the given view, or the first
     * focusable control when that view is not visible, or nothing when there is none. Auto-hide is
     * posted 5 s out unless keepVisible.
     */
    public final void showController(View specificFocusView) {
        ((LinearLayoutCompat) ((MultiHolder) binding.control).first).animate().cancel();
        ((LinearLayoutCompat) ((MultiHolder) binding.control).first).post(new VideoRunnable(this, 0));
        View targetFocusView = specificFocusView;
        if (!ViewChecks.isVisible(targetFocusView)) {
            ArrayList focusableViews = new ArrayList<>();
            collectFocusable(((ControlActionBinding) ((MultiHolder) binding.control).second).root, focusableViews);
            targetFocusView = focusableViews.isEmpty() ? null : (View) focusableViews.get(0);
        }
        if (targetFocusView != null) {
            targetFocusView.requestFocus();
        }
        if (keepVisible) {
            return;
        }
        App.postDelayed(hideControllerTask, 5000L);
    }

    @Override
    public final void onFlagClick(Flag flag) {
        presenter.onFlagClick(flag);
    }

    @Override
    public final void onStateChanged(int state) {
        // State 2 shows loading and detaches the clock. State 3 hides loading, clears the retry
        // count and player error, and attaches this activity to the clock. State 4 hides loading,
        // calls playByDirection(true) and detaches the clock. Any other state is ignored.
        if (state != 2) {
            if (state != 3) {
                if (state != 4) {
                    return;
                }
                hideLoading();
                presenter.playByDirection(true);
                clock.callback = null;
                return;
            }
            hideLoading();
            ((PlayState) presenter.state).retry = 0;
            service.player.resetError();
            clock.callback = this;
            return;
        }
        showLoading();
        clock.callback = null;
    }

    /**
     * The loading task is posted right away rather than run inline. Error text and progress
     * overlays are cleared so only the spinner shows.
     */
    public final void showLoading() {
        ((FrameLayout) ((ProgressBinding) binding.progress).root).setVisibility(View.VISIBLE);
        App.postDelayed(loadingTask, 0L);
        ((WidgetBinding) binding.widget).action.setImageResource(R.drawable.ic_widget_play);
        hideProgressViews();
        ((WidgetBinding) binding.widget).error.setVisibility(View.GONE);
        ((WidgetBinding) binding.widget).text.setText("");
    }

    @Override
    public final void setDetail(Vod vod, History historyData) {
        // Details have arrived: progress state 1, side views hidden again in fullscreen, and the
        // video takes focus unless the bar or panel is showing. The load timeout is cancelled. The
        // keep icon reflects whether a favorite exists for the history key, and an existing
        // favorite is refreshed with the new details.
        this.history = historyData;
        ((ProgressLayout) binding.progressLayout).setState(1);
        if (fullscreen) {
            hideSideViews(true);
        }
        binding.name.setText(vod.getName());
        if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() != View.VISIBLE && ((FrameLayout) binding.episodePanel).getVisibility() != View.VISIBLE) {
            ((FrameLayout) binding.video).requestFocus();
        }
        App.removeCallbacks(timeoutTask);
        setVodPic(vod.getPic());
        binding.keep.setCompoundDrawablesWithIntrinsicBounds(Keep.find(getHistoryKey()) == null
                ? R.drawable.ic_detail_keep_off
                : R.drawable.ic_detail_keep_on, 0, 0, 0);
        bindVodInfo(vod);
        updateKeep();
    }

    @Override
    public final void onPic(String picUrl) {
        setVodPic(picUrl);
    }

    @Override
    public final void onSubtitleChanged() {
        Players player = service.player;
        ControlActionBinding uiControl = (ControlActionBinding) ((MultiHolder) binding.control).second;
        Views.setTrackText(player, uiControl.text, uiControl.track);
    }

    /**
     * Works only in fullscreen with the preference on. An empty size text hides the badge;
     * otherwise the badge fades in from 0 unless it is already fully shown.
     */
    public final void showResolution() {
        if (fullscreen && ControlPrefs.isVisible("resolution")) {
            MaterialTextView resolutionTextView = ((WidgetBinding) binding.widget).resolution;
            updateMarginLayout();
            Players player = service.player;
            String resolutionText;
            if (player == null) {
                resolutionText = "";
            } else {
                resolutionText = player.getSizeText();
            }
            if (resolutionText.isEmpty()) {
                resolutionTextView.setVisibility(View.GONE);
                return;
            }
            resolutionTextView.setText(resolutionText);
            if (resolutionTextView.getVisibility() != View.VISIBLE || resolutionTextView.getAlpha() != 1.0F) {
                resolutionTextView.animate().cancel();
                resolutionTextView.setVisibility(View.VISIBLE);
                resolutionTextView.setAlpha(0.0F);
                resolutionTextView.animate().alpha(1.0F).setDuration(250L).start();
            }
        }
    }

    @Override
    public final void showLoadingState() {
        showLoading();
    }

    @Override
    public final void selectFlag(Flag flag) {
        ((HorizontalGridView) binding.flag).post(new FlagRunnable(this, flag, 17));
    }

    // The first entries are the column, layout and sort toggles; page ranges follow.
    public final void buildEpisodeRanges() {
        // Example for 50 episodes in a wide series (24 per page): the columns toggle, the compact
        // toggle, the order toggle, then "1-24", "25-48" and "49-50". Page items start at index 3,
        // or at 2 for a non-series, which has no columns toggle.
        List episodeList = this.episodes;
        if (episodeList != null) {
            int size = episodeList.size();
            int perPage = getEpisodesPerPage();
            int selected = 1;
            boolean paged = size > perPage;
            updatePanelVisibility();
            ArrayList list = new ArrayList<>();
            if (isSeries()) {
                list.add(getString(episodesNarrow ? R.string.play_columns_narrow : R.string.play_columns_wide));
            }
            list.add(getString(Utils.isCompact(isSeries()) ? R.string.play_compact : R.string.play_original));
            History current = this.history;
            list.add(getString(current != null && current.isRevSort() ? R.string.play_reverse : R.string.play_order));
            History sortHistory = this.history;
            boolean reverse = sortHistory != null && sortHistory.isRevSort();
            if (paged) {
                for (int i = 0; i < size; i += getEpisodesPerPage()) {
                    // Reversed labels count down from the total; 50 episodes give "50-27", "26-3"
                    // and "2-1".
                    if (reverse) {
                        int end = size - i;
                        list.add(end + "-" + Math.max(end - getEpisodesPerPage() + 1, 1));
                    } else {
                        list.add(i + 1 + "-" + Math.min(getEpisodesPerPage() + i, size));
                    }
                }
            }
            VodHomeAdapter adapter = rangeAdapter;
            ArrayList items = (ArrayList) adapter.items;
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
            // In reverse order the order toggle is selected (index 2 for a series, 1 otherwise).
            // In forward order a paged list selects the current page, and an unpaged one selects
            // nothing (-1). The grid scrolls to the selection only when it lacks focus, so the
            // user's place is not moved.
            if (reverse) {
                if (isSeries()) {
                    selected = 2;
                }
            } else if (paged) {
                selected = pageStart / getEpisodesPerPage() + (isSeries() ? 3 : 2);
            } else {
                selected = -1;
            }
            rangeAdapter.setSelected(selected);
            if (selected >= 0 && !((HorizontalGridView) binding.array).hasFocus()) {
                ((HorizontalGridView) binding.array).scrollToPosition(selected);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK (-1) for request 1001 is handled. "playback_completion" posts the
        // service's completion runnable, and "user" seeks to the returned position, read as an
        // int. Any exception while reading the extras is swallowed.
        if (resultCode == -1 && requestCode == 1001) {
            PlaybackService playbackService = service;
            ServiceRunnable completion = new ServiceRunnable(playbackService, 4);
            PlayerController playerController = controller;
            Objects.requireNonNull(playerController);
            if (intent != null) {
                try {
                    if (intent.getExtras() != null) {
                        long position = intent.getExtras().getInt("position", 0);
                        String endBy = intent.getExtras().getString("end_by", "");
                        if ("playback_completion".equals(endBy)) {
                            App.post(completion);
                        }
                        if ("user".equals(endBy)) {
                            playerController.seekTo(position);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Teardown goes in order: preload work and the idle handler, then the clock's timer and
        // callback, then a history save with changeSource so the cached history is used if the
        // state has none. Calls tagged "x30" and the danmaku tag are cancelled, UI tasks removed
        // and the logo waiter unregistered before the base class runs.
        destroyed = true;
        App.removeAll(preloadStartTask, preloadTask);
        try {
            Looper.myQueue().removeIdleHandler(preloadIdleHandler);
        } catch (Throwable e) {
        }
        Clock current = this.clock;
        Timer timer = (Timer) current.timer;
        if (timer != null) {
            timer.cancel();
        }
        if (current.callback != null) {
            current.callback = null;
        }
        saveHistory(true);
        DnsResolver.cancel("x30");
        DnsResolver.cancel(DanmakuApi.TAG);
        SettingEvent.clear();
        App.removeAll(hideControllerTask, refreshFocusTask, loadingTask, timeoutTask, netSpeedTask);
        if (!TextUtils.isEmpty(lastVodName)) {
            MultiCallback callback = this.logoCallback;
            if (callback != null) {
                TmdbCache.removeWaiter(lastVodName, callback);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The old id is read before super runs. A new, non-empty id first saves the current
        // history under the old key, then merges the new extras into the existing Intent, resets
        // the play state and reloads. The same id changes nothing.
        String oldId = Objects.toString(getIntent().getStringExtra("id"), "");
        super.onNewIntent(intent);
        String newId = Objects.toString(intent.getStringExtra("id"), "");
        if (!TextUtils.isEmpty(newId) && !newId.equals(oldId)) {
            saveHistory(false);
            getIntent().putExtras(intent);
            ((PlayState) presenter.state).reset();
            loadVod();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        DetailController current = this.presenter;
        if (current != null) {
            History target = ((PlayState) current.state).history;
            if (target != null) {
                EventBus.getDefault().post(new SettingEvent(target));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SettingEvent event) {
        // Ignored while stopped. Type 8 reloads details, 9 refreshes playback, 12 merges a vod
        // update, 6 restyles the control bar, and 10 and 11 set a subtitle or danmaku from the
        // event text.
        if (!stopped) {
            int type = event.type;
            String text = event.text;
            if (type == 8) {
                DetailView view = (DetailView) this.presenter.view;
                view.loadDetail(view.getKey(), view.getId());
                return;
            }
            if (type == 9) {
                this.presenter.refreshPlayback();
                return;
            }
            if (type == 12) {
                Vod vod = event.vod;
                boolean noId = vod.getId().isEmpty();
                boolean noPic = vod.getPic().isEmpty();
                boolean noName = vod.getName().isEmpty();
                // The id goes into the Intent first, so getHistoryKey below, and the history's
                // key, reflect it.
                if (!noId) {
                    getIntent().putExtra("id", vod.getId());
                }
                if (!noId) {
                    this.history.replace(getHistoryKey());
                }
                if (!noName) {
                    this.history.setVodName(vod.getName());
                }
                if (!noName) {
                    binding.name.setText(vod.getName());
                }
                if (!noName) {
                    ((WidgetBinding) binding.widget).title.setText(vod.getName());
                }
                DetailController current = this.presenter;
                List<Flag> flags = vod.getFlags();
                DetailView view = (DetailView) current.view;
                PlayState state = (PlayState) current.state;
                // With no flags yet, the incoming flags replace the list. Otherwise each incoming
                // flag merges its episodes into the matching existing flag (following the
                // reverse-sort setting) or is appended. The episode list is refreshed when the
                // merged flag is the selected one.
                if (!flags.isEmpty()) {
                    boolean hasFlags = state.hasFlags();
                    ArrayList stateFlags = state.flags;
                    if (!hasFlags) {
                        stateFlags.clear();
                        stateFlags.addAll(flags);
                        view.setFlags(stateFlags);
                    } else {
                        Flag selected = state.getFlag();
                        for (Flag flag : flags) {
                            Flag existing = current.findSameFlag(flag);
                            if (existing == null) {
                                stateFlags.add(flag);
                                continue;
                            }
                            List<Episode> flagEpisodes = flag.getEpisodes();
                            History target = state.history;
                            existing.mergeEpisodes(flagEpisodes, target != null && target.isRevSort());
                            if (existing.equals(selected)) {
                                view.onEpisodes(existing.getEpisodes());
                            }
                        }
                        view.setFlags(stateFlags);
                    }
                }
                if (!noPic) {
                    setVodPic(vod.getPic());
                }
                // After a name or picture change, the player metadata is rebuilt for the selected
                // episode. It is found in episodes, else taken from the adapter. The history is
                // then re-saved unless incognito, and the favorite refreshed.
                if (!noPic || !noName) {
                    Players player = service.player;
                    History currentHistory = this.history;
                    List episodeList = this.episodes;
                    Episode episode = null;
                    if (episodeList != null) {
                        Iterator iterator = episodeList.iterator();
                        while (iterator.hasNext()) {
                            Episode item = (Episode) iterator.next();
                            if (item.isSelected()) {
                                episode = item;
                                break;
                            }
                        }
                    }
                    if (episode == null) {
                        episode = episodeAdapter.getSelected();
                    }
                    String vodName = currentHistory.getVodName();
                    String name = episode.getName();
                    player.setMetadata(Players.buildMetadata(vodName, name.isEmpty() || vodName.equals(name) ? "" : name, currentHistory.getVodPic()));
                }
                if (!noPic || !noName) {
                    DetailController saver = this.presenter;
                    if (saver != null) {
                        History target = ((PlayState) saver.state).history;
                        if (target != null) {
                            saver.cache = target;
                        }
                        if (target != null && !Utils.isIncognito()) {
                            TaskRunner.execute(new UpdateHistoryTask(target, 1));
                        }
                    }
                }
                if (!noPic || !noName) {
                    updateKeep();
                }
                // A new id means a new history key, so the service receives it along with the
                // playback listener.
                if (!noId) {
                    PlaybackService playbackService = service;
                    if (playbackService != null) {
                        String key = getHistoryKey();
                        playbackService.listener = playbackListener;
                        playbackService.key = key;
                    }
                }
                if (!noName) {
                    loadTitles();
                }
                if (!noName) {
                    loadVodLogo();
                }
                bindVodInfo(vod);
                return;
            }
            if (type == 6) {
                ThemeDrawables.applyControlStyle(((ControlActionBinding) ((MultiHolder) binding.control).second).root);
                return;
            }
            if (type == 10) {
                service.player.setSub(Sub.from(text));
                return;
            }
            if (type == 11) {
                service.player.setDanmaku(Danmaku.from(text), true);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The clock is restarted each time the screen starts.
        Clock current = this.clock;
        current.stop();
        current.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The background preference is clamped to 0..2, and the clock stops only when it is 0.
        if ((int) Math.min(2L, Math.max(Prefs.getLong(2, "background"), 0L)) == 0) {
            clock.stop();
        }
    }

    @Override
    public final boolean isFullscreenMode() {
        return getIntent().getBooleanExtra("full", false) || Setting.isFullscreenDefault();
    }

    @Override
    public final void updateEpisodes(List list, boolean scroll) {
        // Same as setEpisodes, plus focusing the selected episode when scroll is set.
        setEpisodes(list);
        if (scroll) {
            scrollToEpisode(episodeAdapter.getSelectedPosition(), true);
        }
    }

    @Override
    public final void showNoContent() {
        ((ProgressLayout) binding.progressLayout).setState(3);
    }

    @Override
    public final boolean isDestroyedOrFinishing() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public final void onSingleTap() {
        if (fullscreen) {
            toggleController();
        }
    }

    @Override
    public final void setQualityVisible(boolean visible) {
        qualityVisible = visible;
        ((HorizontalGridView) binding.quality).setVisibility(View.GONE);
        updateQualityEntry();
        App.postDelayed(refreshFocusTask, 500L);
    }

    /**
     * Does nothing unless there is more than one page. Example: page 1 at 24 per page over 50
     * episodes shows items 24 to 47 and highlights range item 4 (1+3) for a series.
     */
    public final void selectRange(int page) {
        List episodeList = this.episodes;
        if (episodeList != null && episodeList.size() > getEpisodesPerPage()) {
            this.pageStart = getEpisodesPerPage() * page;
            rangeAdapter.setSelected(page + (isSeries() ? 3 : 2));
            int start = this.pageStart;
            int end = Math.min(getEpisodesPerPage() + start, this.episodes.size());
            episodeAdapter.series = isSeries();
            episodeAdapter.setItems(this.episodes.subList(this.pageStart, end));
            scrollToEpisode(episodeAdapter.getSelectedPosition(), false);
        }
    }

    @Override
    public final void setContentTag(String content) {
        binding.content.setTag(content);
    }

    /**
     * Moves pageStart to the page holding the selected episode; with none selected, a pageStart
     * past the end is pulled back to the last page. Example: at 24 per page, selected index 30
     * gives pageStart 24. No selection, pageStart 48 and 40 episodes give (39/24)*24 = 24.
     */
    public final void updateEpisodeList() {
        if (episodes == null || episodes.isEmpty()) return;
        boolean found = false;
        for (int i = 0; i < episodes.size(); i++) {
            if (((Episode) episodes.get(i)).isSelected()) {
                int targetPage = i / getEpisodesPerPage();
                pageStart = getEpisodesPerPage() * targetPage;
                found = true;
                break;
            }
        }
        if (!found && pageStart >= episodes.size()) {
            int maxPage = (episodes.size() - 1) / getEpisodesPerPage();
            pageStart = Math.max(0, getEpisodesPerPage() * maxPage);
        }
        episodeAdapter.series = isSeries();
        if (episodes.size() > getEpisodesPerPage()) {
            int start = pageStart;
            int endIndex = Math.min(getEpisodesPerPage() + start, episodes.size());
            episodeAdapter.setItems(episodes.subList(pageStart, endIndex));
        } else {
            episodeAdapter.setItems(episodes);
        }
        // Wide series use 8 columns and everything else 2, so both 24-per-page and 6-per-page
        // layouts fill 3 rows.
        int columns;
        if (isSeries() && !episodesNarrow) {
            columns = 8;
        } else {
            columns = 2;
        }
        int displayed = episodeAdapter.items.size();
        List current = this.episodes;
        // A paged list reserves a full page of rows so the height stays the same between pages; an
        // unpaged one sizes to its items, at least 1 row. Example: 5 items in 2 columns give
        // ceil(5/2) = 3 rows, 114 dp tall at 38 dp a row.
        int rows = current != null && current.size() > getEpisodesPerPage() ? getEpisodesPerPage() / columns
                : Math.max(1, (int) Math.ceil((double) Math.min(displayed, getEpisodesPerPage()) / columns));
        ViewGroup.LayoutParams params = ((RecyclerView) binding.episode).getLayoutParams();
        params.width = -1;
        params.height = ResUtil.dp2px(38) * rows;
        ((RecyclerView) binding.episode).setLayoutParams(params);
        RecyclerView.LayoutManager manager = ((RecyclerView) binding.episode).getLayoutManager();
        Objects.requireNonNull(manager);
        ((GridLayoutManager) manager).setSpanCount(columns);
        episodeAdapter.setColumns(columns);
    }

    @Override
    public final String getName() {
        // The shown name wins; before details arrive it falls back to the launch name.
        String name = binding.name.getText().toString();
        if (name.isEmpty()) {
            return Objects.toString(getIntent().getStringExtra("name"), "");
        }
        return name;
    }

    @Override
    public final String getKey() {
        return getSiteKey();
    }

    /**
     * Updates a favorite only when one already exists; none is created here.
     */
    public final void updateKeep() {
        Keep keep = Keep.find(getHistoryKey());
        if (keep != null) {
            keep.setVodName(history.getVodName());
            keep.setVodPic(history.getVodPic());
            keep.setVodRemarks(history.getVodRemarks());
            keep.save();
        }
    }

    /**
     * The quality entry appears only in fullscreen while quality choices are visible.
     */
    public final void updateQualityEntry() {
        ((ControlActionBinding) ((MultiHolder) binding.control).second).qualityEntry.setVisibility(qualityVisible && fullscreen ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showReady(Episode episode) {
        ProgressBinding.showText(getString(R.string.play_ready, episode.getName()));
    }

    @Override
    public final boolean isChangeable() {
        return SiteRegistry.shared.getSite(getSiteKey()).isChangeable();
    }

    /**
     * Marks the launch as a push, so later site-key and history-key lookups use the push site with
     * the new id.
     */
    @Override
    public final void setPushId(String id) {
        getIntent().putExtra("key", "push_agent").putExtra("id", id);
    }

    /**
     * Fullscreen anchors the episode panel to the bottom of the parent, over the video, with a
     * background; windowed mode puts it below the video with none.
     */
    public final void updateFullscreenLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((FrameLayout) binding.episodePanel).getLayoutParams();
        if (fullscreen) {
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((FrameLayout) binding.episodePanel).setBackgroundResource(R.drawable.bg_episode_list_bottom);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.video);
            ((FrameLayout) binding.episodePanel).setBackgroundResource(0);
        }
        ((FrameLayout) binding.episodePanel).setLayoutParams(layoutParams);
    }

    @Override
    public final void togglePlayInFullscreen() {
        if (fullscreen) {
            togglePlay();
        }
    }

    /**
     * Keeps the speed and resolution badges clear of the top overlay: 40 dp from the top when it
     * shows, 16 dp otherwise. Params are reassigned only when the margin changes, which avoids
     * extra layout passes.
     */
    public final void updateMarginLayout() {
        ActivityVideoBinding current = binding;
        if (current != null) {
            int topPx = ResUtil.dp2px(((WidgetBinding) current.widget).top.getVisibility() == View.VISIBLE ? 40 : 16);
            View statusContainer = ((WidgetBinding) binding.widget).netSpeed;
            ViewGroup.MarginLayoutParams statusParams = (ViewGroup.MarginLayoutParams) statusContainer.getLayoutParams();
            if (statusParams.topMargin != topPx) {
                statusParams.topMargin = topPx;
                statusContainer.setLayoutParams(statusParams);
            }
            View resView = ((WidgetBinding) binding.widget).resolution;
            ViewGroup.MarginLayoutParams resParams = (ViewGroup.MarginLayoutParams) resView.getLayoutParams();
            if (resParams.topMargin != topPx) {
                resParams.topMargin = topPx;
                resView.setLayoutParams(resParams);
            }
        }
    }

    @Override
    public final void showToast(String message) {
        ProgressBinding.showText(message);
    }

    @Override
    public final void onBack() {
        // Windowed: stop any search, return to the home screen when this is the task's root, and
        // finish. Fullscreen: each press closes one layer, in turn the episode panel, the control
        // bar and the center overlay. Cast and full launches then finish; others leave fullscreen,
        // restoring layout params, focus and side views.
        if (!fullscreen) {
            viewModel.stopSearch();
            if (isTaskRoot()) {
                startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            finish();
            return;
        }
        if (((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE) {
            hideEpisodePanel();
            return;
        }
        if (((LinearLayoutCompat) ((MultiHolder) binding.control).first).getVisibility() == View.VISIBLE) {
            hideController();
            return;
        }
        if (((WidgetBinding) binding.widget).center.getVisibility() == View.VISIBLE) {
            ((WidgetBinding) binding.widget).action.setImageResource(R.drawable.ic_widget_play);
            hideProgressViews();
            return;
        }
        if (isCast()) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("full", false)) {
            finish();
            return;
        }
        ThemeDrawables.setViewDrawables((FrameLayout) binding.video, 0, R.drawable.selector_video);
        ((FrameLayout) binding.video).setLayoutParams(originalLayoutParams);
        View lastFocus = this.lastFocusView;
        (lastFocus != null && lastFocus.isShown() ? this.lastFocusView : (FrameLayout) binding.video).requestFocus();
        keyHandler.full = false;
        fullscreen = false;
        updateFullscreenLayout();
        hideSideViews(false);
        updateQualityEntry();
        lastControlFocus = null;
        hideProgressViews();
    }

    /**
     * Rows show only while the panel is open and have content. The range row becomes INVISIBLE
     * rather than GONE, so it keeps its space in the layout.
     */
    public final void updatePanelVisibility() {
        boolean panelVisible = ((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE;
        View flagGrid = (HorizontalGridView) binding.flag;
        flagGrid.setVisibility(panelVisible && flagAdapter.items.size() > 0 ? View.VISIBLE : View.GONE);
        View episodeList = (RecyclerView) binding.episode;
        episodeList.setVisibility(panelVisible && episodes != null && !episodes.isEmpty() ? View.VISIBLE : View.GONE);
        View rangeGrid = (HorizontalGridView) binding.array;
        rangeGrid.setVisibility(panelVisible && episodes != null && !episodes.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void switchVod(Vod vod) {
        // The extras change before getHistoryKey is read, so the service gets the new title's key;
        // the old playback is then stopped.
        getIntent().putExtra("key", vod.getSiteKey());
        getIntent().putExtra("pic", vod.getPic());
        getIntent().putExtra("id", vod.getId());
        binding.scroll.scrollTo(0, 0);
        clock.callback = null;
        PlaybackService playbackService = service;
        if (playbackService != null) {
            String key = getHistoryKey();
            playbackService.listener = playbackListener;
            playbackService.key = key;
        }
        service.player.resetError();
        service.player.stop();
    }

    @Override
    public final void requestDanmaku(Result result, History history, Episode episode) {
        // Automatic danmaku search runs only when danmaku loading and auto mode are on and an API
        // is set. With the spider-first preference it also needs the result to carry no danmaku.
        // The call is tagged "x30", which onDestroy cancels, and a null call sends nothing.
        Players player = service.player;
        PlayerCallback danmakuLoadCallback = new PlayerCallback(player, 0);
        Players player1 = service.player;
        PlayerCallback danmakuFailCallback = new PlayerCallback(player1, 1);
        List<Danmaku> danmaku = result.getDanmaku();
        if (ViewHost.isDanmakuLoad() && Prefs.getBoolean("danmaku_auto", false) && !TextUtils.isEmpty(ViewHost.getDanmakuApi())
                && (!Prefs.getBoolean("danmaku_spider_first", false) || danmaku == null || danmaku.isEmpty())) {
            String site = history.getSiteKey();
            String vod = history.getVodName();
            String ep = episode.getName();
            DanmakuCallback callbackTask = new DanmakuCallback(2, result, danmakuFailCallback, danmakuLoadCallback);
            Call call = DanmakuApi.search("x30", site, vod, ep);
            if (call != null) {
                call.enqueue(new DanmakuResponse(callbackTask, 0));
            }
        }
    }

    /**
     * Adapter position of the focused episode while the panel is open, else -1.
     */
    public final int getFocusedEpisodeIndex() {
        if (((FrameLayout) binding.episodePanel).getVisibility() == View.VISIBLE && isDescendantOf((RecyclerView) binding.episode, getCurrentFocus())) {
            return ((RecyclerView) binding.episode).getChildAdapterPosition(getCurrentFocus());
        }
        return -1;
    }

    @Override
    public final void refreshEpisodes(Episode episode) {
        // The focused index is captured before the list is rebuilt, so focus can be put back on
        // the same position afterwards.
        int focusedIndex = getFocusedEpisodeIndex();
        updateEpisodeList();
        ViewChecks.refresh((RecyclerView) binding.episode, episodeAdapter);
        if (focusedIndex >= 0) {
            App.post(new PositionRunnable(this, focusedIndex, 3));
        }
        scrollToEpisode(episodeAdapter.getSelectedPosition(), false);
    }

    public final void loadVod() {
        DetailController current = this.presenter;
        DetailView view = (DetailView) current.view;
        String vodId = view.getId();
        if (vodId.startsWith("push://")) {
            view.setPushId(vodId.substring(7));
            vodId = view.getId();
        }
        if (!vodId.isEmpty() && !vodId.startsWith("msearch:")) {
            DetailView detailView = (DetailView) current.view;
            detailView.loadDetail(detailView.getKey(), detailView.getId());
            return;
        }
        current.searchVod();
    }

    // ---- Added for the presenter's and SelectedListener's calls. ----

    /** Lines are on screen (a detail with flags came in). */
    @Override
    public final boolean isFlagsVisible() {
        return flagAdapter != null && !flagAdapter.items.isEmpty();
    }

    /**
     * The flag row (0) shows the episodes of the flag focus moves to; the range row (1) pages the
     * episode list as focus moves over the pages. Selections made by code, while the row has no
     * focus, change nothing.
     */
    @Override
    public final void onRowSelected(int row, int position) {
        if (binding == null) return;
        if (row == 0) {
            if (((HorizontalGridView) binding.flag).hasFocus() && position < flagAdapter.items.size()) {
                onFlagClick((Flag) flagAdapter.items.get(position));
            }
            return;
        }
        // Page items follow the toggles, so position 4 in a series is page 1, and position 2 in a
        // non-series is page 0.
        int page = position - (isSeries() ? 3 : 2);
        if (page >= 0 && ((HorizontalGridView) binding.array).hasFocus()) selectRange(page);
    }
}
