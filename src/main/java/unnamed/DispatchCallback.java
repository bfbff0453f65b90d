/*
 * Routes many unrelated single-method callbacks through one class: each instance holds an integer
 * kind and a target object. The interface method that is called casts the target to the type it
 * needs and acts on it. Methods shared by several uses (construct, accept2, invoke,
 * onResultLoaded) switch on kind. Their default branch takes any kind not listed. Callers must
 * pair each kind with a target of the matching runtime type, or the cast throws
 * ClassCastException. The three specialised constructors fix kinds 11, 12 and 13 and keep only one
 * of their arguments.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;

import com.tornerix.android.tv.bean.Cache;
import com.tornerix.android.tv.bean.Collect;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Style;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.CollectActivityHorizontal;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.custom.CustomMic;
import com.tornerix.android.tv.ui.custom.CustomViewPager;
import com.tornerix.android.tvy.R;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.JavaAdapter;
import org.mozilla.javascript.Script;

/**
 * Kinds read by the switches: 6 and default in construct; 5, 8 and default in accept2; 11, 12, 13,
 * 18, 19 and default in invoke; 3, 4, 26 and default in onResultLoaded. Methods without a switch
 * ignore kind and rely only on the target's type.
 */
public final class DispatchCallback
        implements OutputBufferOwner, TrackInfoFactory, CommitContentListener, ValueCallback, ObjectConstructor, ActivityResultHandler, LabelTextFormatter, NodeTextVisitor, TimestampConverter, InstanceFactory, ViewBinder, SpeedChangeListener, ResultListener, ListenerEvent, SourceProvider, ContextAction,
        androidx.core.app.SharedElementCallback.OnSharedElementsReadyListener {

    /**
     * Picks the branch in the switching methods; an unlisted value falls into that method's
     * default branch, so it must still come with the default branch's target type.
     */
    public final int kind;
    /**
     * Receiver of every callback; never reassigned, so one instance serves one target for its
     * whole life.
     */
    public final Object target;

    /**
     * Kind 11 keeps only the frame counters, which invoke later adds to a metrics listener.
     */
    public DispatchCallback(AnalyticsDispatcher dispatcher, FrameCounters counters) {
        this.kind = 11;
        this.target = counters;
    }

    /**
     * Kind 12 keeps only the load data; invoke copies its data type into the listener.
     */
    public DispatchCallback(AnalyticsDispatcher dispatcher, LoadInfo loadInfo, LoadData loadData, IOException error, boolean canceled) {
        this.kind = 12;
        this.target = loadData;
    }

    public DispatchCallback(AnalyticsDispatcher dispatcher, Object output, long timestamp) {
        this.kind = 13;
        this.target = output;
    }

    /**
     * General form for all other kinds; nothing checks that target suits kind.
     */
    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0: the platform's ready listener that a compat shared element callback is handed as.
    @Override
    public final void onSharedElementsReady() {
        ((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.target).onSharedElementsReady();
    }

    @Override
    public final void clearAndAdd(OutputBuffer buffer) {
        BufferPool pool = (BufferPool) this.target;
        PooledItem item = (PooledResource) buffer;
        // Cleared before it goes back to availableBuffers so the next taker gets an empty buffer.
        item.clear();
        pool.availableBuffers.add(item);
    }

    @Override
    public final ImmutableObjectArrayList createItems(int rendererIndex, TrackGroupInfo group, int[] support) {
        SelectorParameters parameters = (SelectorParameters) this.target;
        Sink builder = ImmutableListBase.builder();
        // Builds one candidate per track in the group, pairing track index with support[index];
        // support must have at least group.length entries.
        for (int index = 0; index < group.length; index++) {
            builder.add(new TrackCandidate(rendererIndex, group, index, parameters, support[index]));
        }
        return builder.build();
    }

    public final boolean commitContent(MenuListener listener, int flags, Bundle bundle) {
        InputEditText target = (InputEditText) this.target;
        int sdk = Build.VERSION.SDK_INT;
        // On API 25 and above, with the lowest flag bit set, read permission is requested before
        // the content is touched; if the request throws, the content is rejected with false.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentSource) listener.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            Parcelable parcelable = (Parcelable) ((InputContentSource) listener.impl).getInputContentInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copied rather than modified, so the caller's bundle does not gain the
                // content-info key.
                bundle = new Bundle(bundle);
            }

            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }

        InputContentSource content;
        // The clip carries the content's description and a single item for its content URI.
        ClipData data = new ClipData((content = (InputContentSource) listener.impl).getDescription(), new ClipData.Item(content.getContentUri()));
        ContentBuilder builder;
        // API 31 and above use the platform builder; older releases fill the legacy builder's clip
        // and source fields directly with the same values.
        if (sdk >= 31) {
            builder = new PlatformContentBuilder(data, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = data;
            legacyBuilder.source = 2;
        }

        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceiveContent hands back null.
        return ViewCompatTags.performReceiveContent(target, builder.build()) == null;
    }

    @Override
    public Object construct() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 6 invokes the stored Constructor; any other kind treats target as a Class and
        // creates an instance through InstanceMaker.allocate.
        switch (kind) {
            case 6: {
                return InstanceMaker.newInstance((Constructor) target);
            }
            default: {
                return InstanceMaker.allocate((Class) target);
            }
        }
    }

    @Override
    public final void accept2(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5: {
                ServerEventHost host = (ServerEventHost) target;
                ActivityOutcome outcome = (ActivityOutcome) o;
                int resultCode = outcome.resultCode;
                Intent data = outcome.data;
                // -1 is Activity.RESULT_OK; a cancelled pick or one without a URI changes nothing
                // and leaves the dialog open.
                if (resultCode == -1 && data != null && data.getData() != null) {
                    ConfigCallback callback = (ConfigCallback) host.getCallback();
                    String path = BaseDao.getPath(data.getData());
                    int mode = Formatter.MODE;
                    callback.setConfig(Config.find("file:/" + path.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), ""), host.type));
                    host.dismissDialog(false, false);
                }
                return;
            }
            case 8: {
                CustomMic mic = (CustomMic) target;
                ActivityOutcome outcome = (ActivityOutcome) o;
                int mode = CustomMic.MODE;
                mic.getClass();
                // Only the first recognition result is passed on; a missing or empty result list
                // passes nothing.
                if (outcome.resultCode == -1) {
                    Intent data = outcome.data;
                    if (data != null) {
                        List stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                            mic.listener.onResult((String) stringArrayListExtra.get(0));
                        }
                    }
                }
                return;
            }
            default: {
                DanmakuCountHost host = (DanmakuCountHost) target;
                ActivityOutcome outcome = (ActivityOutcome) o;
                int resultCode = outcome.resultCode;
                Intent data = outcome.data;
                if (resultCode == -1 && data != null && data.getData() != null) {
                    // The chosen file's path is turned into danmaku for the player, then the
                    // dialog is closed.
                    host.player.setDanmaku(Danmaku.from(BaseDao.getPath(data.getData())), false);
                    host.closeDialog();
                }
                return;
            }
        }
    }

    @Override
    public final String formatValue(float value) {
        // The float is boxed for the stored Function, and its result must be a String.
        return (String) ((Function) target).apply(value);
    }

    @Override
    public final void appendTo(TreeNode node, int depth) {
        StringBuilder target = (StringBuilder) this.target;
        // Only script data, comment and character-data nodes add text; any other node type adds
        // nothing.
        if (node instanceof ScriptDataNode) {
            target.append(((ScriptDataNode) node).getData());
        } else if (node instanceof CommentNode) {
            target.append(((CommentNode) node).getData());
        } else if (node instanceof CharDataNode) {
            target.append(((CharDataNode) node).getData());
        }
    }

    @Override
    public final long scaleTime(long timeUs) {
        SegmentIndex target = (SegmentIndex) this.target;
        // Converts microseconds to a sample index and clamps it into [0, totalSamples - 1], e.g.
        // 1,500,000 µs at 44,100 Hz gives 66,150, which becomes 49,999 if totalSamples is 50,000.
        return ArrayUtil.clamp((timeUs * target.sampleRate) / 1000000L, 0L, target.totalSamples - 1L);
    }

    @Override
    public final Object get() {
        // A new SuppliedValue on every call; nothing is shared between callers.
        return new SuppliedValue();
    }

    @Override
    public final void setSpeed(float speed) {
        SpeedState state = ((SpeedHolder) target).state;
        // An unchanged speed returns early, so observers are notified only on a real change.
        if (state.value == speed) {
            return;
        }
        state.value = speed;
        state.notifyChanged(false);
    }

    @Override
    public final void deliver(Result result) {
        ((DetailController) target).onSearchResult(result);
    }

    @Override
    public final void invoke(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11: {
                FrameCounters counters = (FrameCounters) target;
                PlaybackMetricsListener listener = (PlaybackMetricsListener) (PlaybackAnalyticsListener) o;
                // Counters are added, so totals build up over repeated events.
                listener.droppedFrames += counters.droppedCount;
                listener.playedFrames += counters.renderedCount;
                return;
            }
            case 12: {
                LoadData loadData = (LoadData) target;
                PlaybackMetricsListener listener = (PlaybackMetricsListener) (PlaybackAnalyticsListener) o;
                listener.getClass();
                // Each call overwrites the field with the latest load's data type.
                listener.ioErrorType = loadData.dataType;
                return;
            }
            case 13: {
                ((PlaybackAnalyticsListener) o).getClass();
                return;
            }
            case 18: {
                AudioSessionInfo session = (AudioSessionInfo) target;
                ((PlayerListener) o).onAudioSessionChanged(session);
                return;
            }
            case 19: {
                RendererItem item = (RendererItem) target;
                ((PlayerListener) o).onTrackChanged(item.player.currentTrack);
                return;
            }
            default: {
                MetadataBlock block = (MetadataBlock) target;
                ((PlayerListener) o).onAudioAttributesChanged(block);
                return;
            }
        }
    }

    @Override
    public final void updatePosition(long timeUs, ParsableBytes data) {
        Formatter.consume(timeUs, data, ((CaptionReader) target).outputs);
    }

    @Override
    public final void onResultLoaded(Object o) {
        int kind = this.kind;
        int needsProgress = 1;
        Object target = this.target;
        switch (kind) {
            case 3: {
                CollectActivityHorizontal horizontal = (CollectActivityHorizontal) target;
                Result result = (Result) o;
                int mode = CollectActivityHorizontal.MODE;
                // An empty list changes nothing. Otherwise the rows go to the first page's
                // fragment, and a Collect entry is appended at the adapter's last index.
                if (!result.getList().isEmpty()) {
                    ((VodGridFragment) ((CustomViewPager) horizontal.binding.pager).getAdapter().instantiateItem((CustomViewPager) horizontal.binding.pager, 0)).addRows(result.getList());
                    CollectAdapter collectAdapter = horizontal.collectAdapter;
                    Collect collect = Collect.create(result.getList());
                    ArrayList items = collectAdapter.items;
                    items.add(collect);
                    collectAdapter.notifyItemInserted(items.size() - 1);
                    BasePagerAdapter adapter = (BasePagerAdapter) ((CustomViewPager) horizontal.binding.pager).getAdapter();
                    // The pager observer is read under the adapter's lock before both the observer
                    // and the observable are told the data changed.
                    synchronized (adapter) {
                        DataSetObserver observer = adapter.pagerObserver;
                        if (observer != null) {
                            observer.onChanged();
                        }
                    }
                    adapter.observable.notifyChanged();
                }
                return;
            }
            case 4: {
                VodGridFragment fragment = (VodGridFragment) target;
                Result result = (Result) o;
                fragment.scrollListener.update(result);
                fragment.addRows(result.getList());
                return;
            }
            case 26: {
                HomeActivity activity = (HomeActivity) target;
                Result result = (Result) o;
                // Set when the previous result started an automatic category load and this one
                // brings no types; the cached home result and the type row are then left as they
                // were.
                int keepTypes = activity.autoLoading && result.getTypes().isEmpty() ? 1 : 0;
                // The progress placeholder is removed first, so it never stays once any result
                // arrives.
                activity.rowAdapter.remove("progress");
                if (keepTypes == 0) {
                    Cache.clear().put(result);
                    activity.homeResult = result;
                    boolean empty = result.getTypes().isEmpty();
                    VodHomeAdapter typeAdapter = activity.typeAdapter;
                    if (empty) {
                        typeAdapter.setItems(Collections.EMPTY_LIST);
                        ((HorizontalGridView) activity.binding.typeGrid).setVisibility(View.GONE);
                    } else {
                        typeAdapter.setItems(result.getTypes());
                        ((HorizontalGridView) activity.binding.typeGrid).setVisibility(View.VISIBLE);
                    }
                }
                activity.lastResult = result;
                // A home result with types but no videos triggers an automatic load of page "1" of
                // the first type; autoLoading marks the next result as that follow-up.
                if (!activity.autoLoading && result.getList().isEmpty() && !result.getTypes().isEmpty()) {
                    com.tornerix.android.tv.bean.Class type = (com.tornerix.android.tv.bean.Class) result.getTypes().get(0);
                    activity.autoLoading = true;
                    // Rows after the recommend header are cleared unless a placeholder is already
                    // present, e.g. header at index 2 with 6 rows gives start 3 and removes 3
                    // rows; a missing header gives start 0 and clears every row.
                    int start = activity.rowAdapter.indexOf(R.string.home_recommend) + 1;
                    if (activity.rowAdapter.indexOf("progress") != -1) {
                        needsProgress = 0;
                    }
                    if (needsProgress != 0 && activity.rowAdapter.size() > start) {
                        ArrayObjectAdapter adapter = activity.rowAdapter;
                        adapter.removeItems(start, adapter.size() - start);
                    }
                    if (needsProgress != 0) {
                        activity.rowAdapter.add("progress");
                    }
                    activity.viewModel.loadCategory(HomeActivity.getHome().getKey(), type.getTypeId(), "1", new HashMap<>());
                } else {
                    // Any other result ends auto-loading and is shown; a first item that is a
                    // folder marks the presenter as not playable.
                    activity.autoLoading = false;
                    boolean folder = !result.getList().isEmpty() && ((Vod) result.getList().get(0)).isFolder();
                    VodPresenter presenter = activity.presenter;
                    if (presenter != null) {
                        presenter.playable = !folder;
                    }
                    Style style = result.getStyle(HomeActivity.getHome().getStyle());
                    // List style appends videos straight to the row adapter; other styles group
                    // them into ListRows, one row per chunk from ColorResolver.partition with
                    // DbExecutor.getColumnCount().
                    if (style.isList()) {
                        ArrayObjectAdapter adapter = activity.rowAdapter;
                        adapter.addAll(adapter.size(), result.getList());
                    } else {
                        List<Vod> list = result.getList();
                        ArrayList rows = new ArrayList<>();
                        // The row presenter is rebuilt only on a style change, and the controller
                        // cache is cleared so entries made for the old style are not reused.
                        if (!style.equals(activity.currentStyle)) {
                            activity.rowPresenter = new VodPresenter(activity, style);
                            activity.currentStyle = style;
                            RowController controller = activity.rowController;
                            if (controller != null) {
                                controller.cache.clear();
                            }
                        }
                        for (List chunk : (Iterable<List>) ColorResolver.partition(DbExecutor.getColumnCount(), list)) {
                            ArrayObjectAdapter adapter = new ArrayObjectAdapter(activity.rowPresenter);
                            adapter.addAll(0, chunk);
                            rows.add(new ListRow(adapter));
                        }
                        ArrayObjectAdapter adapter = activity.rowAdapter;
                        adapter.addAll(adapter.size(), rows);
                    }
                }
                return;
            }
            default: {
                HomeActivityV2 activity = (HomeActivityV2) target;
                Result result = (Result) o;
                // A null result is ignored.
                if (result == null) {
                    int mode = HomeActivityV2.startMode;
                } else {
                    SpiderDebug.log("Drop", "observer reached: loading=%s typeId=%s list=%d filteredReq=%s paging=%s", activity.currentTypeId, result.getTypeId(), Integer.valueOf(result.getList().size()), Boolean.valueOf(result.isFilteredRequest()), Boolean.valueOf(activity.requestPending));
                    boolean paging = activity.requestPending;
                    String currentType = activity.currentTypeId;
                    String noType = null;
                    // While a page request is pending, a result is used only if its type and
                    // filter state match the current selection; any other result is dropped
                    // without logging.
                    if (paging) {
                        // An empty result type id is compared as null, so it matches when no
                        // current type id is set.
                        if (TextUtils.equals(currentType, !TextUtils.isEmpty(result.getTypeId()) ? result.getTypeId() : noType)) {
                            if (result.isFilteredRequest() != activity.hasFilterSelections(activity.currentTypeId)) {
                                return;
                            }
                            activity.onVideosLoaded(result);
                            return;
                        }
                        return;
                    } else if (!TextUtils.equals(currentType, !TextUtils.isEmpty(result.getTypeId()) ? result.getTypeId() : noType)) {
                        SpiderDebug.log("Drop", "observer typeId drop: loading=%s result=%s hasFilter=%s", activity.currentTypeId, result.getTypeId(), Boolean.valueOf(activity.hasFilterSelections(activity.currentTypeId)));
                    } else if (result.isFilteredRequest() != activity.hasFilterSelections(activity.currentTypeId)) {
                        SpiderDebug.log("Drop", "observer filterStale drop: loading=%s typeId=%s filteredReq=%s hasFilter=%s", activity.currentTypeId, result.getTypeId(), Boolean.valueOf(result.isFilteredRequest()), Boolean.valueOf(activity.hasFilterSelections(activity.currentTypeId)));
                    } else {
                        // While switching type, a result without types leaves the cache and class
                        // list untouched but its videos are still delivered.
                        if (!activity.switchingType || !result.getTypes().isEmpty()) {
                            Cache.clear().put(result);
                            if (result.getTypes().isEmpty() && result.getList().isEmpty()) {
                                activity.classAdapter.setItems(Collections.EMPTY_LIST);
                                activity.typeRecycler.setVisibility(View.GONE);
                            } else {
                                ArrayList list = new ArrayList<>(result.getTypes());
                                // A synthetic "home" class is put first when the result has
                                // videos, e.g. types [A, B] plus videos give [home, A, B];
                                // selectFirstClass then selects it.
                                if (!result.getList().isEmpty()) {
                                    com.tornerix.android.tv.bean.Class type = new com.tornerix.android.tv.bean.Class();
                                    type.setTypeName(activity.getString(R.string.home_recommend));
                                    type.setTypeId("home");
                                    list.add(0, type);
                                }
                                activity.classAdapter.setItems(list);
                                activity.typeRecycler.setVisibility(View.VISIBLE);
                                activity.selectFirstClass();
                            }
                        }
                        activity.onVideosLoaded(result);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final UpstreamSource getSource() {
        // Forwards to the holder's delegate, which must implement SourceProvider.
        return ((SourceProvider) ((Holder) this.target).delegate).getSource();
    }

    @Override
    public final Object run(Context context) {
        // Runs the stored compiled script in the Context the caller supplies.
        return ScriptRunner.runScript((Script) this.target, context);
    }
}
