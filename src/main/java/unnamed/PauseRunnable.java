/*
 * Serves many unrelated callback roles in one class: kind picks the role and data holds the object
 * that role works on. Each constructor sets kind and builds or stores data, and each method casts
 * data to the type its role needs, so calling a method of another role fails with a
 * ClassCastException. getInstance lazily builds one shared kind-0 instance whose data is a loader
 * used for package checks. The roles include window insets, permission results, header building,
 * merged media periods, JSON decoding, media browser results and per-position counters.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tornerix.android.tvy.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;

public class PauseRunnable implements Finder, ResultCallback, InsetsListener, MetadataLoader, ValueObserver, LoadingCallback, DrmCallback, PageListener, Requestable, DoneCallback {

    /**
     * kind selects the role; 0 is the default and is the kind of the shared instance.
     */
    public int kind = 0;
    /**
     * The type of data depends on kind and on the constructor that ran; methods cast it without
     * checking.
     */
    public Object data;

    public static Context getContext() {
        // The context is held weakly by Check.instance, so this returns null once that context has
        // been collected.
        return ((WeakReference<Context>) Check.instance.contextRef).get();
    }

    /**
     * volatile, so a fully built instance written under lock is visible to other threads.
     */
    public static volatile PauseRunnable instance;
    public static final Object lock = new Object();

    public static PauseRunnable getInstance(Context context) {
        synchronized (lock) {
            // Checking and creating both happen under lock, so concurrent first calls build only
            // one instance, and it holds the application context rather than the context passed
            // in.
            if (instance == null) {
                Context applicationContext = context.getApplicationContext();
                PauseRunnable created = new PauseRunnable('\0', 0);
                Loader loader = new Loader(5, false);
                loader.context = applicationContext;
                loader.resolver = applicationContext.getContentResolver();
                created.data = loader;
                instance = created;
            }
            return instance;
        }
    }

    public PauseRunnable(byte[] jpegData) {
        kind = 17;
        // Kind 17 answers every key request with a fixed response built from these bytes;
        // requireNonNull rejects null bytes when the object is constructed.
        data = new DrmResponse(Objects.requireNonNull(jpegData));
    }

    /**
     * Only sets kind; data stays null until a caller sets it, as getInstance does.
     */
    public PauseRunnable(char ignoreNulls, int ignored) {
        kind = ignored;
    }

    public PauseRunnable(byte ignoreNulls, int ignored) {
        kind = ignored;
        // Each listed kind gets its own container; any other kind builds a node provider bound to
        // this object, using the API 26 variant on Android 8.0 and later.
        switch (ignored) {
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    data = new NodeProviderApi26(this);
                } else {
                    data = new NodeProvider(this);
                }
                break;
            case 6:
                data = new HashMap<>();
                break;
            case 12:
                // Access order is false, so iteration follows insertion order; the initial
                // capacity is 5 and the load factor 1.0.
                data = new java.util.LinkedHashMap<>(5, 1.0F, false);
                break;
            case 22:
                data = new Throttle(500L);
                break;
            case 28:
                data = new EntryStore();
                break;
            case 29:
                data = new HashSet<>();
                break;
        }
    }

    public PauseRunnable(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Builds a kind-28 header store with User-Agent taken from the first argument and CSeq from
     * the sequence, and adds Session only for a non-null id; sequence 3 stores CSeq "3".
     */
    public PauseRunnable(String method, String rtspSessionId, int rtspSequence) {
        this((byte)0, 28);
        this.add("User-Agent", method);
        this.add("CSeq", String.valueOf(rtspSequence));
        if (rtspSessionId != null) {
            this.add("Session", rtspSessionId);
        }
    }

    public PauseRunnable(Context context, int ignored) {
        kind = ignored;
        // Kind 15 stores an entry store built on the context; every other kind keeps only the
        // application context.
        switch (ignored) {
            case 15:
                EntryStore store = new EntryStore(context);
                data = store;
                break;
            default:
                data =  context.getApplicationContext();
        }
    }

    public PauseRunnable(int positionCount) {
        // Kind 23 holds one int counter per position, all starting at zero, which applyMask
        // increments.
        kind = 23;
        data = new ValueHolder(new int[positionCount]);
    }

    // Always fails with a NullPointerException.
    @Override
    public void request() {
        throw null;
    }

    @Override
    public void load(LoaderCallback callback) {
        // Each call creates a pool with at most one thread, which exits after 15 idle seconds
        // because core threads may time out, and runs the loader task on it with the callback.
        NamedThreadFactory thredFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, queue, thredFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new PosterTask(5, this, callback, executor));
    }

    @Override
    public DrmResponse executeProvision(ProvisionRequest serialConverter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onItemsChanged(List file) {
    }

    @Override
    public void onStateChanged(int stateAfterJsonFlush) {
    }

    @Override
    public DrmResponse executeKeyRequest(UUID uuid, KeyRequest ens) {
        // Returns the response held in data whatever uuid or request is passed; data only holds
        // that type under kind 17.
        return (DrmResponse) this.data;
    }

    @Override
    public void onSelected(int stateAfterJsonFlush) {
    }

    @Override
    public void onContinueLoadingRequested(LoadingSource dashSegmentIndex) {
        ChildPeriod chunkSource = (ChildPeriod) dashSegmentIndex;
        MergingPeriod build = (MergingPeriod) this.data;
        // Forwards the request with the merging period itself as the source, not the child that
        // asked.
        build.callback.onContinueLoadingRequested(build);
    }

    @Override
    public void onScrolled(int error, float format) {
    }

    @Override
    public void onChanged(Object value) {
        ViewOwner owner = (ViewOwner) value;
        HostFragment fragment = (HostFragment) this.data;
        // The view is moved into the dialog only while the fragment shows as a dialog and a view
        // owner is present.
        if (owner != null && fragment.showsDialog) {
            View view = fragment.requireView();
            // A view without a parent goes into the dialog; a view already in a container is an
            // illegal state.
            if (view.getParent() == null) {
                if (fragment.dialog != null) {
                    if (BundleOwner.isLoggingEnabled(3)) {
                        Objects.toString(fragment.dialog);
                    }
                    fragment.dialog.setContentView(view);
                }
                return;
            }
            Errors.illegalState("DialogFragment can not be attached to a container view");
        }
    }

    public void refreshTimeline() {
        StreamTask obj = (StreamTask) this.data;
        long time;
        synchronized (BaseDao.lock) {
            // Both fields are read under BaseDao.lock so they form one consistent pair; without a
            // time, Long.MIN_VALUE + 1 is stored in its place.
            time = BaseDao.hasTime ? BaseDao.timeUs : -9223372036854775807L;
        }
        obj.lastTimeUs = time;
        obj.update(true);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat original = windowInsetsCompat;
        switch (kind) {
            case 2: {
                // originalTop is compared with newTop at the end, and a new insets object is built
                // only if the top changed.
                int originalTop = windowInsetsCompat.getTop();
                DelegateImpl delegate = (DelegateImpl) this.data;
                Context context = delegate.context;
                int newTop = windowInsetsCompat.getTop();
                View modeView = delegate.actionModeView;
                int showGuard;
                // Margins are adjusted only when an action mode view exists with margin layout
                // params; otherwise the guard ends up hidden.
                if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
                    boolean shown = delegate.actionModeView.isShown();
                    // first tells whether a status guard exists, then whether the margins changed
                    int flag = 1;
                    // While the action mode bar is shown, its top, left and right margins follow
                    // the window insets after the sub-decor applies its system window fitting to
                    // them.
                    if (shown) {
                        // The two rects are created once and reused on later insets passes.
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = new Rect();
                            delegate.tempRect2 = new Rect();
                        }
                        Rect insets = delegate.tempRect1;
                        Rect outRect = delegate.tempRect2;
                        insets.set(windowInsetsCompat.getLeft(), windowInsetsCompat.getTop(),
                                windowInsetsCompat.getRight(), windowInsetsCompat.getBottom());
                        ViewGroup subDecor = delegate.subDecor;
                        // Android 10 and later use a helper class; older versions look up the
                        // hidden View method by reflection and cache it in ViewFitUtils.
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean looked = ViewFitUtils.methodLooked;
                            ViewFitUtilsApi29.computeFitSystemWindows(subDecor, insets, outRect);
                        } else {
                            // methodLooked is set before the lookup, so a method that is missing
                            // is not searched for again on later calls.
                            if (!ViewFitUtils.methodLooked) {
                                ViewFitUtils.methodLooked = true;
                                try {
                                    if (!(ViewFitUtils.fitMethod = View.class
                                            .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class))
                                            .isAccessible()) {
                                        ViewFitUtils.fitMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {
                                    // method is not available
                                }
                            }
                            Method fitMethod = ViewFitUtils.fitMethod;
                            // If the method was not found or the call throws, the rect keeps the
                            // raw window insets.
                            if (fitMethod != null) {
                                try {
                                    fitMethod.invoke(subDecor, insets, outRect);
                                } catch (Exception e) {
                                    // insets stay as they are
                                }
                            }
                        }
                        int rectTop = insets.top;
                        int rectLeft = insets.left;
                        int rectRight = insets.right;
                        ViewGroup decor = delegate.subDecor;
                        WeakHashMap animators = ViewCompatTags.viewMap;
                        WindowInsetsCompat rootInsets = RootInsetsApi23.getRootWindowInsets(decor);
                        // Root insets supply the guard's side margins, and both are 0 when the
                        // decor has none.
                        int rootLeft = rootInsets == null ? 0 : rootInsets.getLeft();
                        int rootRight = rootInsets == null ? 0 : rootInsets.getRight();
                        int marginsChanged;
                        // marginsChanged records whether the new margins must be pushed with
                        // setLayoutParams further down.
                        if (marginLayoutParams.topMargin == rectTop && marginLayoutParams.leftMargin == rectLeft
                                && marginLayoutParams.rightMargin == rectRight) {
                            marginsChanged = 0;
                        } else {
                            marginLayoutParams.topMargin = rectTop;
                            marginLayoutParams.leftMargin = rectLeft;
                            marginLayoutParams.rightMargin = rectRight;
                            marginsChanged = 1;
                        }

                        // A guard is created only for a positive top inset and only once; it
                        // starts gone, spans the full width at top-left gravity and is as tall as
                        // the bar's top margin.
                        if (rectTop > 0 && delegate.statusGuard == null) {
                            (delegate.statusGuard = new View(context)).setVisibility(View.GONE);
                            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams3.leftMargin = rootLeft;
                            layoutParams3.rightMargin = rootRight;
                            delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams3);
                        }
                        else {
                            View guard = delegate.statusGuard;
                            if (guard != null) {
                                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                                int height = marginLayoutParams2.height;
                                int topMargin = marginLayoutParams.topMargin;
                                // An existing guard is resized only when its height or either side
                                // margin differs from the new values.
                                if (height != topMargin || marginLayoutParams2.leftMargin != rootLeft || marginLayoutParams2.rightMargin != rootRight) {
                                    marginLayoutParams2.height = topMargin;
                                    marginLayoutParams2.leftMargin = rootLeft;
                                    marginLayoutParams2.rightMargin = rootRight;
                                    delegate.statusGuard.setLayoutParams(marginLayoutParams2);
                                }
                            }
                        }

                        View guard = delegate.statusGuard;
                        if (guard == null) {
                            flag = 0;
                        }
                        // Visibility 0 is View.VISIBLE, so the colour is set only while the guard
                        // is not yet visible; the light variant is used when the light status bar
                        // flag 0x2000 is set.
                        if (flag != 0 && guard.getVisibility() != 0) {
                            View guardView = delegate.statusGuard;
                            guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                                    ? context.getColor(R.color.abc_decor_view_status_guard_light)
                                    : context.getColor(R.color.abc_decor_view_status_guard));
                        }

                        // Unless the action mode overlays the content, the guard takes up the top
                        // inset, so the top passed on becomes 0.
                        if (!delegate.overlayActionMode && flag != 0) {
                            newTop = 0;
                        }

                        showGuard = flag;
                        flag = marginsChanged;
                    }
                    else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        showGuard = 0;
                    }
                    else {
                        showGuard = 0;
                        flag = 0;
                    }

                    if (flag != 0) {
                        delegate.actionModeView.setLayoutParams(marginLayoutParams);
                    }
                }
                else {
                    showGuard = 0;
                }

                View statusGuard = delegate.statusGuard;
                if (statusGuard != null) {
                    statusGuard.setVisibility(showGuard != 0 ? View.VISIBLE : View.GONE);
                }

                // For example, a top inset of 60 with a non-overlay bar and a guard gives newTop
                // 0, so a copy built with top 0 is dispatched; otherwise the original insets go
                // through unchanged.
                return ViewCompatTags.onApplyWindowInsets(view, originalTop != newTop
                        ? windowInsetsCompat.inset(windowInsetsCompat.getLeft(), newTop,
                                windowInsetsCompat.getRight(), windowInsetsCompat.getBottom())
                        : original);
            }
            default: {
                // Any other kind treats data as an edge-to-edge bottom sheet dialog: the old edge
                // callback is removed, and a new one is built from these insets, bound to the
                // window and added to the behavior's callbacks if it is not already there.
                EdgeSheetDialog dialog = (EdgeSheetDialog) this.data;
                EdgeCallback previous = dialog.edgeCallback;
                if (previous != null) {
                    dialog.behavior.removeBottomSheetCallback(previous);
                }

                (dialog.edgeCallback = new EdgeCallback(dialog.sheet, windowInsetsCompat)).setWindow(dialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = dialog.behavior;
                EdgeCallback callback = dialog.edgeCallback;
                ArrayList arrayList = EdgeSheetDialog.callbacksOf(bottomSheetBehavior);
                if (!arrayList.contains(callback)) {
                    arrayList.add(callback);
                }

                return windowInsetsCompat;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Map map = (Map)obj;
        int granted = 0;
        BundleOwner fragmentManagerImpl = (BundleOwner)this.data;
        // Keys and values come from the same map, so position i in the names matches position i in
        // the results.
        String[] strings = (String[])map.keySet().toArray(new String[0]);
        ArrayList arrayList = new ArrayList(map.values());
        int[] intArray = new int[arrayList.size()];
        int i = 0;
        while (i < arrayList.size()) {
            // Granted becomes 0 and denied becomes -1, matching PackageManager's codes; results of
            // true and false give [0, -1].
            intArray[i] = ((Boolean)arrayList.get(i)) ? granted : -1;
            i = i + 1;
        }

        // Results are matched to requests in first-in, first-out order; an empty queue means
        // nothing was pending, so the result is only logged.
        LaunchRecord record = (LaunchRecord)fragmentManagerImpl.launchQueue.pollFirst();
        if (record == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }

        String str = record.who;
        // A fragment that is no longer in the store is only logged; one still there gets the result.
        Fragment fragment = fragmentManagerImpl.store.findByWho(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + str);
        } else {
            fragment.onRequestPermissionsResult(record.requestCode, strings, intArray);
        }
    }

    @Override
    public void onAccept(){
        Object obj = this.data;
        Consumer consumer = (Consumer) obj;
        // A null consumer ignores the acceptance; otherwise the consumer receives true.
        if (consumer != null) {
            Boolean bool = Boolean.TRUE;
            consumer.accept(bool);
        }
    }

    @Override
    public boolean find() {
        // Each call moves the matcher held in data on to its next match.
        return ((Matcher) this.data).find();
    }

    public void applyMask(Set bitSet) {
        // getClass throws on a null set before any work is done; an empty set leaves the counters
        // untouched.
        bitSet.getClass();
        if (!bitSet.isEmpty()) {
            ValueHolder dataObj = (ValueHolder) this.data;

            Object current;
            int[] newArray;
            // Builds an incremented copy and retries until compareAndSet installs it, so
            // concurrent callers do not lose increments; counters [0,0,0] with the set {1,2}
            // become [0,1,1].
            do {
                current = dataObj.get();
                int[] c = (int[]) current;
                newArray = new int[c.length];
                for (int i = 0; i < c.length; i++) {
                    newArray[i] = bitSet.contains(Integer.valueOf(i)) ? c[i] + 1 : c[i];
                }
                NullMarker marker = Markers.nullMarker;
                if (current == null) {
                    current = marker;
                }
            } while (!dataObj.compareAndSet(current, newArray));
        }
    }

    public boolean isNotificationListener(ControllerInfo controllerInfo) {
        Loader ad = (Loader) this.data;
        ControllerIdentity identity = controllerInfo.identity;
        ((Loader) ad).getClass();
        int uid = identity.uid;
        String packageName = identity.packageName;
        try {
            // Below API 28 the uid is taken from the installed package rather than the identity;
            // an unknown package returns false.
            ApplicationInfo info = ((Context)((Loader)ad).context).getPackageManager().getApplicationInfo(packageName, 0);
            if (info == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT < 28) {
                uid = info.uid;
            }
        } catch (PackageManager.NameNotFoundException e) {
            FileUtil.debug("Package " + packageName + " doesn't exist");
            return false;
        }
        // The system uid 1000, this process's own uid, or either of the two permissions accepts
        // the controller at once.
        if (uid == 1000 || uid == android.os.Process.myUid() || ((Loader)ad).hasPermission(identity, "android.permission.STATUS_BAR_SERVICE") || ((Loader)ad).hasPermission(identity, "android.permission.MEDIA_CONTENT_CONTROL")) {
            return true;
        }
        // Otherwise the package must appear in the colon-separated list of enabled notification
        // listener components; if the setting is missing, the result is false.
        String string = Settings.Secure.getString((ContentResolver)((Loader)ad).resolver, "enabled_notification_listeners");
        if (string != null) {
            String[] split = string.split(":");
            for (int i = 0; i < split.length; i++) {
                ComponentName unflattenFromString = ComponentName.unflattenFromString(split[i]);
                if (unflattenFromString != null && unflattenFromString.getPackageName().equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public ResultFuture requestFocus(CommandRequest request) {
        int i = Build.VERSION.SDK_INT;
        // Outside API 31 and 32 the request succeeds at once.
        if (i < 31 || i >= 33) {
            return Settings2.immediateResult(Boolean.TRUE);
        }
        // Off the main thread the work is posted to the session handler, and a pending result is
        // returned that completes when the posted task runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CallbackDispatcher dispatcher = new CallbackDispatcher(this, request,
            18);
            Handler handler = ((SessionImpl) this.data).handler;
            Objects.requireNonNull(handler);
            PendingResult pending = new PendingResult();
            pending.task = new ResultTask(pending, dispatcher);
            handler.post(pending);
            return pending;
        }
        // On the main thread a session that is already ready succeeds at once; otherwise the
        // session dispatches the request.
        if (((SessionImpl) this.data).getState(null).ready) {
            return Settings2.immediateResult(Boolean.TRUE);
        }
        return ((SessionImpl) this.data).dispatch(request, true);
    }

    public NodeInfo createNodeInfo(int i) {
        return null;
    }

    public void sendResult(String id, List items, Bundle options, Bundle notifyOptions) throws RemoteException {
        Bundle result = new Bundle();
        result.putString("data_media_item_id", id);
        result.putBundle("data_options", options);
        result.putBundle("data_notify_children_changed_options", notifyOptions);
        // The item list is added only when items is non-null, so a null list is simply absent from
        // the bundle.
        if (items != null) {
            result.putParcelableArrayList("data_media_item_list", AppExecutors.copyList(items, MediaBrowserCompat.MediaItem.CREATOR));
        }

        // The message goes out through the messenger held in data, and a RemoteException from send
        // propagates to the caller.
        Message message = Message.obtain();
        message.what = 3;
        message.arg1 = 2;
        message.setData(result);
        ((Messenger)this.data).send(message);
    }

    public NodeInfo findFocus(int i) {
        return null;
    }

    public boolean onCommand(int commandCode, int flags, Bundle extras) {
        return false;
    }

    public Object fromJson(String json) throws JsonException {
        // Reads exactly one value: the first token is primed, one value is read, and the following
        // token must be 0, the end of input.
        StringReader reader = new StringReader(json);
        JsonLexer lexer = new JsonLexer(reader);
        DanmakuPanel DanmakuPanel = new DanmakuPanel();
        DanmakuPanel.source = lexer;
        Class cls = (Class) this.data;
        DanmakuPanel.readJsonToken(false, false);
        Object nextValue = DanmakuPanel.readJsonValue();
        if (DanmakuPanel.readJsonToken(false, false) == 0) {
            // Object.class accepts any value, including null; any other class needs a non-null
            // value of a compatible type, so a JSON null requested as String fails.
            if (cls == Object.class || (nextValue != null && cls.isAssignableFrom(nextValue.getClass()))) {
                return cls.cast(nextValue);
            }
            throw lexer.error(null, "JSON did not contain the correct type, expected " + cls.getSimpleName() + ".", true);
        }
        // Trailing content fails; for example "1 2" reads 1, then stops on the leftover token.
        throw lexer.error(null, "Expected end of input, got " + DanmakuPanel.state, true);
    }

    public void finishBuilding() {
        MergingPeriod period = (MergingPeriod) this.data;
        // Each prepared child calls this once, and only the call that brings pendingCount to 0 or
        // below merges the tracks.
        int pending = period.pendingCount - 1;
        period.pendingCount = pending;
        if (pending <= 0) {
            // The first pass totals the tracks to size the array, and the second copies them in
            // child order; children with 2 and 3 tracks fill indexes 0-1, then 2-4.
            int total = 0;
            for (ChildPeriod child : period.children) {
                child.ensurePrepared();
                total += child.tracks.length;
            }
            TrackSet[] sets = new TrackSet[total];
            int index = 0;
            for (ChildPeriod child : period.children) {
                child.ensurePrepared();
                int count = child.tracks.length;
                for (int j = 0; j < count; j++) {
                    child.ensurePrepared();
                    sets[index] = child.tracks.get(j);
                    index++;
                }
            }
            period.trackGroups = new TrackSetArray(sets);
            // The callback fires only after trackGroups is set, so the listener sees the merged
            // tracks.
            period.callback.onPrepared(period);
        }
    }

    public void addAll(List list) {
        for (int i = 0; i < list.size(); i++) {
            String field = (String) list.get(i);
            String text = MathUtil.defaultText;
            // Splits at the first colon plus at most one whitespace character; "CSeq: 4" gives
            // name CSeq and value 4, and a line with no colon is skipped.
            String[] parts = field.split(":\\s?", 2);
            if (parts.length == 2) {
                add(parts[0], parts[1]);
            }
        }
    }

    /** Kind 28: adds a header and returns this builder (the RTSP message sender's name for add). */
    public PauseRunnable addHeader(String name, String value) {
        add(name, value);
        return this;
    }

    /**
     * The name is trimmed and normalized and the value trimmed before going into the kind-28
     * store, so " Session "/" abc " stores "abc".
     */
    public void add(String name, String value) {
        ((EntryStore) this.data).put(HeaderNames.normalize(name.trim()), value.trim());
    }

    public void addEntries(List list) {
        for (int i = 0; i < list.size(); i++) {
            // Each integer code is wrapped as a custom command and added to the set created for
            // kind 29.
            CustomCommand command = new CustomCommand(((Integer) list.get(i)).intValue());
            ((HashSet) this.data).add(command);
        }
    }

}
