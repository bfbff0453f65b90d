/*
 * General-purpose holder whose behavior depends on kind, which each constructor sets. The three
 * untyped slots data, extra and cache hold different objects per kind, and every method casts them
 * to the types it expects. Calling a method on a holder built for another kind therefore fails
 * with a ClassCastException. The kinds cover a TS payload reader (5), a subtitle sample track (1),
 * a named value list rendered by toString (0), a lifecycle event dispatcher (6), a view
 * placeholder swap (2), a cue timeline (15), styled-attribute lookups (8), text tree writers and a
 * search and auto-switch controller. Some kinds need their methods called in order, for example
 * prepare before queueSample and obtain before recycle.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat.FontCallback;

import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The interfaces it implements expose different slices of behavior; a given instance only supports
 * the methods that match its kind.
 */
public class MultiHolder implements PlaybackListener, FrameRenderer, ViewBinder, MediaCallback, ViewBinding, ViewAttacher {
    public static MultiHolder instance;
    /**
     * Fixed at construction; toString and getRoot branch on it, and the other methods rely on the
     * constructor having filled the slots to match.
     */
    public final int kind;
    public Object data;
    public Object extra;
    public Object cache;

    /**
     * Kind 5 wires a TS reader, payload reader and extractor adapter for consume, feed and seekTo.
     * Every other kind gets an empty HashSet with a FixedArray(9) and a ByteArrayPool(20).
     */
    public MultiHolder(int kind) {
        this.kind = kind;

        switch (kind) {
            case 5: {
                extra = new TsReader(3);
                cache = new PayloadReader();
                data = new ExtractorAdapter(3);
                return;
            }
            default: {
                FixedArray arr = new FixedArray(9);
                ByteArrayPool pool = new ByteArrayPool(20);
                data = new HashSet<>();
                extra = arr;
                cache = pool;
                return;
            }
        }
    }

    /**
     * Kind 1 builds a track format with an MPEG-TS container and the given sample MIME type, which
     * prepare and queueSample use. Every other kind, including 0, starts a linked value list named
     * by name for toString.
     */
    public MultiHolder(String name, int kind) {
        this.kind = kind;

        switch (kind) {
            case 1: {
                MediaFormatBuilder formatBuilder = new MediaFormatBuilder();
                formatBuilder.containerMimeType = MimeTypes.normalize("video/mp2t");
                formatBuilder.sampleMimeType = MimeTypes.normalize(name);
                data = new MediaTrackFormat(formatBuilder);
                return;
            }
            default: {
                // extra and cache share the head node of the value list
                cache = extra = new Loader(7, false);
                data = name;
                return;
            }
        }
    }

    /**
     * Kind 6: cache starts null and later holds the most recently posted dispatch runnable.
     */
    public MultiHolder(ObservedOwner owner) {
        this.kind = 6;
        data = new ProxyObserver(owner);
        extra = new Handler(Looper.getMainLooper());
    }

    /**
     * Kind 7 holds a subscriber method name, its thread mode and its event type.
     */
    public MultiHolder(String methodName, Class eventType, ThreadMode threadMode, int index) {
        this.kind = 7;
        data = methodName;
        extra = threadMode;
        cache = eventType;
    }

    /**
     * Kind 2: data is the placeholder child, extra its parent and cache the helper whose
     * controller registers the replacement.
     */
    public MultiHolder(ViewHolderHelper vh, View v, ViewGroup vg) {
        this.kind = 2;
        cache = vh;
        data = v;
        extra = vg;
    }

    /**
     * Kind 15 cue timeline: data is a read-only copy of the cues, extra holds start and end pairs
     * in cue order, and cache holds every boundary sorted. For cues [0,10) and [5,20), extra is
     * {0,10,5,20} and cache is {0,5,10,20}.
     */
    public MultiHolder(ArrayList items) {
        this.kind = 15;
        data = Collections.unmodifiableList(new ArrayList<>(items));
        extra = new long[items.size() * 2];
        for (int i = 0; i < items.size(); i++) {
            CueEntry cue = (CueEntry) items.get(i);
            ((long[]) extra)[i * 2] = cue.startTimeUs;
            ((long[]) extra)[(i * 2) + 1] = cue.endTimeUs;
        }
        // Sorting a copy keeps extra paired per cue for getCues, while cache serves the sorted
        // time lookups.
        long[] loadedTimesUsCopy = Arrays.copyOf((long[]) extra, ((long[]) extra).length);
        cache = loadedTimesUsCopy;
        Arrays.sort(loadedTimesUsCopy);
    }

    /**
     * Stores the three values twice: once in the generic slots and once in first, second and
     * third.
     */
    public MultiHolder(int kind, Object v, Object v2, Object v3) {
        this.kind = kind;
        data = v;
        extra = v2;
        cache = v3;
        this.first = v;
        this.second = v2;
        this.third = v3;
    }

    // The three slots as the four-part constructor received them (for example kind 13's control
    // row, action row and seek bar; kind 14's controller, state and screen).
    public Object first;
    public Object second;
    public Object third;

    /**
     * Kind 8 wraps styled attributes; the resolve methods read them, and recycle() must come last.
     */
    public MultiHolder(Context ctx, TypedArray a) {
        this.kind = 8;
        this.data = ctx;
        this.extra = a;
    }

    /**
     * Kind 9 keeps the context and location manager with a fresh Clock in cache.
     */
    public MultiHolder(Context ctx, LocationManager provider) {
        this.kind = 9;
        this.cache = new Clock();
        this.data = ctx;
        this.extra = provider;
    }

    /**
     * Points into the app-private "lib" directory, which getDir creates if needed, with the
     * platform library name, for example libpl_droidsonroids_gif.so on Android.
     */
    public File getLibraryInternal(Context context) {
        String libraryName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", Context.MODE_PRIVATE), libraryName);
    }

    /**
     * Writes a newline, then depth times indentAmount spaces, capped at maxPaddingWidth unless it
     * is -1. Depth 3 with indent 2 gives 6 spaces, or 4 when the cap is 4.
     */
    public void indent(int depth) {
        CursorUtil out = ((CursorUtil) extra).appendChar('\n');
        IndentSpec spec = (IndentSpec) cache;
        int width = depth * spec.indentAmount;
        int maxWidth = spec.maxPaddingWidth;
        String[] padding = PaddingUtil.PADDING;
        int i = 0;
        // A negative width or a cap below -1 is rejected before any padding is written.
        Preconditions.checkArgument("width must be >= 0", width >= 0);
        Preconditions.checkCondition(maxWidth >= -1);
        if (maxWidth != -1) {
            width = Math.min(width, maxWidth);
        }
        String[] cachedPadding = PaddingUtil.PADDING;
        String spaces;
        // Short widths reuse the prebuilt strings in PaddingUtil.PADDING; longer ones build a
        // fresh run of spaces.
        if (width < 21) {
            spaces = cachedPadding[width];
        } else {
            char[] chars = new char[width];
            for (; i < width; i++) {
                chars[i] = ' ';
            }
            spaces = String.valueOf(chars);
        }
        out.appendText(spaces);
    }

    /**
     * Advances auto-switching to the next pending search result. It does nothing when the list is
     * empty.
     */
    public void playNext() {
        SearchPresenter searchPresenter = (SearchPresenter) cache;
        SearchState searchState = (SearchState) extra;
        ArrayList<Vod> vodList = searchState.pendingVods;
        if (vodList.isEmpty()) {
            return;
        }
        // The head is removed and the remaining list is handed back to the presenter, so each
        // candidate is tried once.
        Vod nextVod = vodList.remove(0);
        searchPresenter.updateQueue(vodList);
        searchPresenter.setCurrentVod(nextVod);
        String searchKey = searchPresenter.getSiteKey();
        // Records the site just left, so a later search can skip it.
        if (searchKey != null && !searchKey.isEmpty()) {
            searchState.triedKeys.add(searchKey);
        }
        searchState.switching = false;
        nextVod.getName();
        nextVod.getId();
        DetailController detailController = (DetailController) data;
        SearchPresenter detailPresenter = (SearchPresenter) detailController.view;
        SearchState detailState = (SearchState) detailController.state;
        // Clears the detail state so the next vod loads from scratch with auto-switch on and no
        // retries counted.
        detailState.autoSwitch = true;
        detailState.detail = null;
        detailState.episode = null;
        detailState.retryCount = 0;
        History history = detailState.history;
        if (history != null) {
            detailController.cache = history;
        }
        // History is saved in the background only when it can be saved and incognito mode is off.
        if (history != null && history.canSave() && !AppSettings.isIncognito()) {
            TaskRunner.execute(new SaveHistoryTask(history, false, 4));
        }
        detailPresenter.showVod(nextVod);
        detailPresenter.loadDetail(detailPresenter.getVodId(), detailPresenter.getSiteKey());
    }

    public static void logFormat(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    /**
     * Uses a default style resource of 0; the caller must call recycle() when done.
     */
    public static MultiHolder obtain(Context context, AttributeSet attrs, int[] attrs2, int defStyleAttr) {
        return new MultiHolder(context, context.obtainStyledAttributes(attrs, attrs2, defStyleAttr, 0));
    }

    /**
     * Runs the previously stored runnable directly before replacing it, then puts the new one at
     * the front of the main-thread queue so it runs ahead of other pending messages.
     */
    public void postDispatch(LifecycleEvent event) {
        PostedRunnable last = (PostedRunnable) cache;
        if (last != null) {
            last.run();
        }
        PostedRunnable runnable = new PostedRunnable((ProxyObserver) data, event);
        cache = runnable;
        ((Handler) extra).postAtFrontOfQueue(runnable);
    }

    /**
     * The TypedArray must not be read after this, so the resolve methods cannot be used afterward.
     */
    public void recycle() {
        ((TypedArray) extra).recycle();
    }

    /**
     * Kind 5: binds the extractor adapter to the output before consume starts feeding it.
     */
    @Override
    public void feed(ExtractorOutput extractorOutput, int sessionId) {
        ((ExtractorAdapter) data).init(extractorOutput);
    }

    @Override
    public void onSeek(long positionUs) {
    }

    /**
     * Returns a sorted cue boundary; the index must lie in [0, 2 × number of cues).
     */
    @Override
    public long getTimeUs(int trackIndex) {
        long[] loadedTimesUs = (long[]) cache;
        Check.checkArgument(trackIndex >= 0);
        Check.checkArgument(trackIndex < loadedTimesUs.length);
        return loadedTimesUs[trackIndex];
    }

    /**
     * Kind 2: swaps the placeholder for the given view at the same child index, copying its layout
     * params and giving the view the placeholder id, then registers the view with the helper's
     * controller.
     */
    @Override
    public void replaceView(Object view) {
        View newP = (View) view;
        ViewGroup parentView = (ViewGroup) extra;
        View childToReplace = (View) data;
        ViewGroup.LayoutParams layoutParams = childToReplace.getLayoutParams();
        if (layoutParams != null) {
            newP.setId(R.id.exo_media_route_button_placeholder);
            newP.setLayoutParams(layoutParams);
            // The index is read before removal, so addView puts the new view in the same slot.
            int childIndex = parentView.indexOfChild(childToReplace);
            parentView.removeView(childToReplace);
            parentView.addView(newP, childIndex);
            newP.setVisibility(View.VISIBLE);
            ((ViewHolderHelper) cache).controller.register(newP, true);
        } else {
            // A placeholder without layout params is reported as an illegal state and nothing is
            // swapped.
            ThrowHelper.failIllegalState("The media route button placeholder missing layout params.");
        }
    }

    @Override
    public void selectAtPositionFromTarget(TreeNode target, int targetOffset) {
        // Matches CompoundText by exact class, so subclasses go on to the checks below.
        if (target.getClass() == CompoundText.class) {
            drawCompound((CompoundText) target, 0, targetOffset);
            return;
        }
        if (target instanceof TextLeaf) {
            bindText((TextLeaf) target, targetOffset);
            return;
        }
        // Any other node is cast to LeafItem, so an unexpected type throws here.
        bindLeaf((LeafItem) target, targetOffset);
    }

    /**
     * Uses a ceiling search over the sorted boundaries and returns -1 when the result falls past
     * the last boundary.
     */
    @Override
    public int indexOf(long timeUs) {
        long[] loadedTimesUs = (long[]) cache;
        int trackIndex = ArrayUtil.binarySearchCeil(loadedTimesUs, timeUs, false);
        if (trackIndex < loadedTimesUs.length) {
            return trackIndex;
        }
        return -1;
    }

    /**
     * Only text leaves write a closing part; other nodes add nothing.
     */
    @Override
    public void bindItem(TreeNode data, int position) {
        if (data instanceof TextLeaf) {
            bindTextFooter((TextLeaf) data, position);
        }
    }

    /**
     * Every kind returns data as the root layout.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 11:
                return (LinearLayoutCompat) (this.data);
            case 12:
                return (LinearLayoutCompat) (this.data);
            default:
                return (LinearLayoutCompat) (this.data);
        }
    }

    /**
     * Returns the cues active at timeUs, meaning start <= timeUs < end, read from the paired
     * boundaries in extra.
     */
    @Override
    public List getCues(long timeUs) {
        List cueEntries = (List) data;
        ArrayList builtInCues = new ArrayList();
        ArrayList imageCues = new ArrayList();
        for (int i = 0; i < cueEntries.size(); i++) {
            if (((long[]) extra)[i * 2] > timeUs || timeUs >= ((long[]) extra)[(i * 2) + 1]) {
                continue;
            }
            CueEntry cueEntry = (CueEntry) cueEntries.get(i);
            Cue cue = cueEntry.cue;
            // A line of -Float.MAX_VALUE marks a cue with no line set. Such cues are collected
            // apart from the others.
            if (cue.line == -3.4028235E38F) {
                imageCues.add(cueEntry);
            } else {
                builtInCues.add(cue);
            }
        }
        // The unplaced cues are ordered and then stacked from the bottom: the first gets line -1,
        // the next -2, and so on, with line type 1. They are appended after the placed cues.
        Collections.sort(imageCues, new IndexComparator(29));
        for (int i = 0; i < imageCues.size(); i++) {
            FormatBuilder cueBuilder = ((CueEntry) imageCues.get(i)).cue.buildUpon();
            cueBuilder.line = -1 - i;
            cueBuilder.lineType = 1;
            builtInCues.add(cueBuilder.build());
        }
        return builtInCues;
    }

    /**
     * Kind 1: prepare must run first, because this needs the timeline in extra and the track
     * output in cache.
     */
    @Override
    public void queueSample(ParsableBytes sampleFragment) {
        ((SampleTimeline) extra).getClass();
        String tag = ArrayUtil.TAG;
        SampleTimeline sampleTimeline = (SampleTimeline) extra;
        long endPts;
        synchronized (sampleTimeline) {
            long lastSampleUs = sampleTimeline.lastUnrolledTimestamp;
            // The end timestamp is the last unrolled timestamp plus the offset, or the first
            // sample timestamp when the last one holds the sentinel -9223372036854775807.
            endPts = lastSampleUs != -9223372036854775807L ? lastSampleUs + sampleTimeline.timestampOffsetUs : sampleTimeline.getFirstSampleTimestampUs();
        }
        SampleTimeline sampleTimeline2 = (SampleTimeline) extra;
        long offsetUs;
        synchronized (sampleTimeline2) {
            offsetUs = sampleTimeline2.timestampOffsetUs;
        }
        // Samples are dropped while either time still equals the sentinel.
        if (endPts != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            MediaTrackFormat format = (MediaTrackFormat) data;
            // When the offset changes, a rebuilt format is stored and sent to the output before
            // the sample, so the sample is tagged with the current offset.
            if (offsetUs != format.subsampleOffsetUs) {
                MediaFormatBuilder formatBuilder = format.buildUpon();
                formatBuilder.subsampleOffsetUs = offsetUs;
                MediaTrackFormat updated = new MediaTrackFormat(formatBuilder);
                data = updated;
                ((SampleOutput) cache).format(updated);
            }
            // The whole remaining fragment becomes one sample with flag 1 at endPts.
            int size = sampleFragment.bytesLeft();
            ((SampleOutput) cache).sampleData(size, sampleFragment);
            ((SampleOutput) cache).sampleMetadata(endPts, 1, size, 0, null);
        }
    }

    /**
     * Kind 5: takes a block of transport-stream data and runs the extractor over it until the
     * block is used up or read reports a result.
     */
    @Override
    public void consume(int flags, long timeUs, ParsableBytes buf, boolean isLast) throws ParserException {
        TsReader reader = (TsReader) extra;
        byte[] ba = buf.data;
        int rd = buf.position;

        int len = buf.bytesLeft();
        byte[] buffer;
        // 192-byte packets carry a 4-byte prefix before each 188-byte TS packet
        if ((len % 188 != 0 || ba[rd] != 71) && len >= 192 && len % 192 == 0 && ba[rd + 4] == 71) {
            // Example: 384 bytes form two 192-byte packets, which become 376 bytes after the
            // 4-byte prefix of each is dropped.
            buffer = new byte[188 * (len / 192)];
            ParsableBytes newBuffer = new ParsableBytes(ba, buf.limit);
            newBuffer.setPosition(rd);
            int pos = 0;
            while (pos < buffer.length) {
                newBuffer.skipBytes(4);
                newBuffer.readBytes(pos, 188, buffer);
                pos += 188;
            }
            buf = new ParsableBytes(buffer);
        }
        // The reader's own buffer is repointed at the input instead of copying it.
        ParsableBytes readerBuffer = (ParsableBytes) reader.buffer;
        readerBuffer.reset(buf.limit, buf.data);
        readerBuffer.setPosition(buf.position);

        try {
            do {
                // A nonzero result from read ends this block early; otherwise reading continues
                // while bytes remain.
                if (((ExtractorAdapter) data).read(reader, (PayloadReader) cache) != 0) {
                    return;
                }
            } while (((ParsableBytes) reader.buffer).bytesLeft() > 0);
        } catch (IOException e) {
            String msg = e.getMessage();

            // I/O errors surface as a ParserException that keeps the original as its cause.
            throw new ParserException(msg, e, true, 0);
        }
    }

    /**
     * Must run before queueSample: it stores the timeline, creates a type-5 track output with a
     * new id and sends the initial format to it.
     */
    @Override
    public void prepare(SampleTimeline sampleTimeline, ExtractorOutput output, TrackIdGenerator idGenerator) {
        extra = sampleTimeline;
        idGenerator.generateNewId();
        idGenerator.checkIdGenerated();
        SampleOutput track = output.track(idGenerator.trackId, 5);
        cache = track;
        track.format((MediaTrackFormat) data);
    }

    /**
     * Counts boundaries, so it returns two per cue.
     */
    @Override
    public int getCount() {
        return ((long[]) cache).length;
    }

    /**
     * Hides the view held in data when loading fails.
     */
    @Override
    public void onError(Throwable th) {
        ((View) data).setVisibility(View.GONE);
    }

    public void bindText(TextLeaf text, int targetOffset) {
        text.writeHead((CursorUtil) extra, (IndentSpec) cache);
    }

    public void bindLeaf(LeafItem leaf, int targetOffset) {
        leaf.writeHead((CursorUtil) extra, (IndentSpec) cache);
    }

    public void bindTextFooter(TextLeaf data, int position) {
        data.writeTail((CursorUtil) extra, (IndentSpec) cache);
    }

    /**
     * Escapes the node text into the cursor with the spec's escape mode and charset, always
     * setting bit 1 in the flags.
     */
    public void drawCompound(CompoundText text, int paddingChildSlots, int indentSizeInInc) {
        CursorUtil cursorUtil = (CursorUtil) extra;
        String content = text.getText();
        IndentSpec spec = (IndentSpec) cache;
        TextRenderer.escape(content, cursorUtil, spec.escapeMode, spec.charset, paddingChildSlots | 1);
    }

    /**
     * Fills a template: data holds the literal segments, extra the placeholder types and cache
     * their format strings. Type 1 inserts secondaryText, 2 timeUs, 3 index and 4 durationUs.
     * Example: segments ["seg-", ".ts"], types [3], format "%05d", index 7 gives "seg-00007.ts".
     */
    public String formatText(int index, long timeUs, long durationUs, String secondaryText) {
        List<String> formatStrings = (ArrayList<String>) cache;
        List<Integer> componentTypes = (ArrayList<Integer>) extra;
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < componentTypes.size(); ++i) {
            resultBuilder.append(((ArrayList<String>) data).get(i));
            if (componentTypes.get(i) == 1) {
                resultBuilder.append(secondaryText);
            } else if (componentTypes.get(i) == 2) {
                resultBuilder.append(String.format(Locale.US, formatStrings.get(i), Long.valueOf(timeUs)));
            } else if (componentTypes.get(i) == 3) {
                resultBuilder.append(String.format(Locale.US, formatStrings.get(i), Integer.valueOf(index)));
            } else if (componentTypes.get(i) == 4) {
                resultBuilder.append(String.format(Locale.US, formatStrings.get(i), Long.valueOf(durationUs)));
            }
        }
        // The final segment follows the last placeholder, so data needs one more entry than extra.
        resultBuilder.append(((ArrayList<String>) data).get(componentTypes.size()));
        return resultBuilder.toString();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.data);
                builder.append('{');
                String separator = "";
                // extra is the head node holding no value, so the walk starts at its next node.
                for (Loader node = (Loader) ((Loader) this.extra).next; node != null; node = (Loader) node.next) {
                    Object key = node.value;
                    builder.append(separator);
                    if (key == null || !key.getClass().isArray()) {
                        builder.append(key);
                    } else {
                        // Arrays are wrapped and deep-printed with the outer brackets stripped.
                        // The name "Foo" with values 1 and int[]{2,3} prints as "Foo{1, [2, 3]}".
                        String nestedArray =
                                Arrays.deepToString(new Object[] {key});
                        builder.append(nestedArray, 1, nestedArray.length() - 1);
                    }
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            // Only kind 0 has a custom form; every other kind falls back to Object.toString.
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Always seeks the extractor to position 0 with the given offset.
     */
    @Override
    public void seekTo(long positionMs, long offsetIntoAd) {
        ((ExtractorAdapter) data).seek(0L, offsetIntoAd);
    }

    /**
     * Moves playback to the next flag of the current result when switching is allowed. Past the
     * last flag it falls back to refresh(false), which may move on to the next result.
     */
    public void selectNext() {
        SearchPresenter searchPresenter = (SearchPresenter) cache;
        searchPresenter.canSwitch();
        boolean interceptKey = searchPresenter.canSwitch();
        if (!interceptKey) {
            return;
        }
        SearchState searchState = (SearchState) extra;
        int currentChIdx = searchState.getFlagIndex() + 1;
        searchState.getFlagIndex();
        ArrayList availableChs = searchState.flags;
        availableChs.size();
        if (currentChIdx >= availableChs.size()) {
            refresh(false);
            return;
        }
        Flag channel = (Flag) availableChs.get(currentChIdx);
        searchPresenter.selectFlag(channel);
        ((DetailController) data).switchFlag(channel);
    }

    /**
     * Starts a search over the registered sites that are searchable. While the current state has
     * auto-switch on, sites must also be changeable.
     */
    public void search(String keyword, boolean quick) {
        ArrayList list = new ArrayList<>();
        Iterator iterator = SiteRegistry.shared.getSites().iterator();
        while (iterator.hasNext()) {
            Site site = (Site) iterator.next();
            // The filter reads autoSwitch before it is overwritten with quick below, so it
            // reflects the previous search.
            if ((!((SearchState) extra).autoSwitch || site.isChangeable()) && site.isSearchable()) {
                list.add(site);
            }
        }
        list.size();
        SearchState searchState = (SearchState) extra;
        searchState.getClass();
        // A null keyword is stored as an empty string in both the local state and the globals.
        searchState.keyword = keyword == null ? "" : keyword;
        SearchState searchState2 = (SearchState) extra;
        searchState2.autoSwitch = quick;
        searchState2.switching = quick;
        int pendingCount = list.size();
        String keyword2 = keyword == null ? "" : keyword;
        SearchGlobals.keyword = keyword2;
        // Global progress restarts: finished is reset to 0, the total is set to the site count,
        // and active is true only when at least one site qualifies.
        SearchGlobals.totalSites = Math.max(0, pendingCount);
        SearchGlobals.finishedSites = 0;
        SearchGlobals.active = SearchGlobals.totalSites > 0;
        // A non-empty keyword is removed from the recent list.
        if (!SearchGlobals.keyword.isEmpty()) {
            SearchGlobals.recentKeywords.remove(SearchGlobals.keyword);
        }
        // Results and failures from the previous search are cleared before the presenter is
        // notified and the search starts.
        SearchGlobals.results.clear();
        SearchGlobals.failedSites.clear();
        ((SearchPresenter) cache).onSearchStart(keyword);
        ((SearchPresenter) cache).startSearch(list, keyword);
    }

    /**
     * With no pending results, it starts a quick search using the presenter keyword when no
     * keyword is stored, or shows no results otherwise. With pending results it plays the next one
     * only when auto-switch is on or the call is manual.
     */
    public void refresh(boolean isManual) {
        SearchState state = (SearchState) extra;
        state.pendingVods.isEmpty();
        if (state.pendingVods.isEmpty()) {
            String keyword = state.keyword;
            if (TextUtils.isEmpty(keyword == null ? "" : keyword)) {
                SearchPresenter searchPresenter = (SearchPresenter) cache;
                search(searchPresenter.getKeyword(), true);
            } else {
                ((SearchPresenter) cache).showNoResult();
            }
            return;
        }
        if (!state.autoSwitch && !isManual) {
            return;
        }
        playNext();
    }

    /**
     * Prefers resolving the attribute's resource id through ColorResolver. It falls back to the
     * TypedArray's own value when there is no id or the resolver returns null.
     */
    public ColorStateList resolveColorStateList(int attr) {
        TypedArray data3 = (TypedArray) this.extra;
        if (data3.hasValue(attr)) {
            int rid = data3.getResourceId(attr, 0);
            if (rid != 0) {
                ColorStateList result = ColorResolver.getColorStateList(rid, (Context) this.data);
                if (result != null) {
                    return result;
                }
            }
        }

        return data3.getColorStateList(attr);
    }

    /**
     * Same lookup order as for colors, except that a non-zero resource id returns the resolver's
     * result, even null, without any fallback.
     */
    public Drawable resolveDrawable(int attr) {
        TypedArray impl = (TypedArray) this.extra;
        if (impl.hasValue(attr)) {
            int rid = impl.getResourceId(attr, 0);
            if (rid != 0) {
                return ColorResolver.getDrawable(rid, (Context) this.data);
            }
        }

        return impl.getDrawable(attr);
    }

    /**
     * Only resource references are resolved, through the shared cache under its lock; inline
     * values and missing attributes give null.
     */
    public Drawable resolveDrawableCached(int attr) {
        if (((TypedArray) this.extra).hasValue(attr)) {
            int drawableResId = ((TypedArray) this.extra).getResourceId(attr, 0);
            if (drawableResId != 0) {
                ResourceCache resourceCache = ResourceCache.get();
                Context context = (Context) this.data;
                synchronized (resourceCache) {
                    return resourceCache.manager.getDrawable(context, drawableResId, true);
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted. The
     * TypedValue is created once in cache and reused on later calls.
     */
    public Typeface resolveTypeface(int attrId, int style, FontCallback callback) {
        int fontFamilyResId = ((TypedArray) this.extra).getResourceId(attrId, 0);
        if (fontFamilyResId != 0) {
            if ((TypedValue) this.cache == null) {
                this.cache = new TypedValue();
            }

            Context context = (Context) this.data;
            TypedValue temp = (TypedValue) this.cache;
            ThreadLocal localTypedValue = TypefaceResolver.TEMP_VALUE;
            if (!context.isRestricted()) {
                return TypefaceResolver.getFont(context, fontFamilyResId, temp, style, callback, true, false);
            }
        }

        return null;
    }
}
