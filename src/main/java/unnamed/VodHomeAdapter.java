/*
 * One RecyclerView adapter for six list kinds, chosen by which constructor runs: sites, DoH
 * entries, quick results, segments, theme colours and classes. The kind field routes getItemCount,
 * onCreateViewHolder and both onBindViewHolder methods to the matching holder type and binding,
 * and items is an ArrayList for every kind except theme colours, where it is an int array.
 * selected changes meaning with the kind: edit mode for sites, cell width for quick results, a
 * colour for themes, and the highlighted position otherwise. Static counters shared by all
 * instances time the creation and binding of site holders for a debug log.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tvy.R;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public final class VodHomeAdapter extends RecyclerView.Adapter {
    /**
     * When true, site holders created in onCreateViewHolder count as warm-up in warmCount and
     * totalWarmCost instead of the normal create counters.
     */
    public static volatile boolean warming;
    /**
     * Profiling counters shared by every instance; costs are milliseconds from elapsedRealtime,
     * and the site constructor resets them all.
     */
    public static int createCount;
    public static int createIndex;
    public static int bindCount;
    public static int bindIndex;
    public static int warmCount;
    public static long totalCreateCost;
    public static long totalBindCost;
    public static long totalWarmCost;
    /**
     * Used as the change payload in setAllChecked, which sends the refresh down the partial bind
     * path.
     */
    public static final Object lock = new Object();
    // list type: 0 sites, 1 DoH entries, 2 quick results, 3 segments, 4 theme colors, otherwise classes
    public final int kind;
    public final Object owner;
    /**
     * ArrayList for kinds 0, 1, 2, 3 and 5 and an int array for kind 4; every cast in this class
     * depends on that pairing.
     */
    public final Object items;
    /**
     * Kind 0: edit mode, 0 none, 1 searchable, 2 changeable. Kinds 1, 3, 5: highlighted position,
     * -1 for none. Kind 2: cell width in pixels. Kind 4: the chosen colour value.
     */
    public int selected;

    /**
     * Site list: keeps only sites that are not hidden, in registry order, and starts in edit mode
     * 0 since selected defaults to 0.
     */
    public VodHomeAdapter(HomeWarmer homeWarmer) {
        this.kind = 0;
        this.owner = homeWarmer;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        for (Site site : (List<Site>) SiteRegistry.shared.getSites()) {
            if (!site.isHide()) {
                arrayList.add(site);
            }
        }
        // Resetting the statics, including the warming flag, restarts the timing log with each new
        // site adapter.
        bindCount = 0;
        createCount = 0;
        createIndex = 0;
        totalBindCost = 0L;
        totalCreateCost = 0L;
        warmCount = 0;
        totalWarmCost = 0L;
        warming = false;
    }

    /**
     * Replaces the contents in place and, where selected is a position, clears it to -1. Only list-backed types can
     * use this; type 4 holds an int array.
     */
    public final void setItems(List list) {
        ArrayList arrayList = (ArrayList) this.items;
        arrayList.clear();
        arrayList.addAll(list);
        // Kind 0 keeps its edit mode and kind 2 its computed cell width, since for them selected
        // is not a position.
        if (this.kind != 0 && this.kind != 2) {
            this.selected = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Only valid for the class list, whose items are Class objects; any other kind fails the cast.
     */
    public final com.tornerix.android.tv.bean.Class getClassAt(int i) {
        return (com.tornerix.android.tv.bean.Class) ((ArrayList) this.items).get(i);
    }

    /**
     * Binds one site row, including its name, edit check box, selection, divider and handlers,
     * then adds the elapsed time to the bind counters.
     */
    public void bindSite(SiteViewHolder holder, int position) {
        ArrayList arrayList = (ArrayList) this.items;
        Site site = (Site) arrayList.get(position);
        long startNs = android.os.SystemClock.elapsedRealtime();
        BundleBuilder binding = holder.binding;
        ((TextView) binding.fourth).setText(site.getName());
        boolean isEditMode = this.selected != 0;
        ((CheckBox) binding.first).setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        CheckBox checkBox = (CheckBox) binding.first;
        int mode = this.selected;
        // Mode 1 mirrors the searchable flag and mode 2 the changeable flag; any other mode leaves
        // the box unchecked, and only mode 0 hides it.
        boolean checked = false;
        if (mode == 1) {
            checked = site.isSearchable();
        } else if (mode == 2) {
            checked = site.isChangeable();
        }
        checkBox.setChecked(checked);
        LinearLayout linearLayout = (LinearLayout) binding.second;
        // Activated follows focus at bind time, so a rebound row's highlight matches whether it is
        // focused now.
        linearLayout.setActivated(linearLayout.isFocused());
        ((TextView) binding.fourth).setSelected(site.isSelected());
        ((View) binding.third).setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        // The divider above is hidden only on the last row, e.g. position 4 of 5 sites; handlers
        // are rebuilt each bind so they carry this site and position.
        linearLayout.setOnLongClickListener(new LongClickDispatcher(this, site, 4));
        linearLayout.setOnClickListener(new PositionClickDispatcher(this, site, position, 3));
        long endNs = android.os.SystemClock.elapsedRealtime();
        long cost = endNs - startNs;
        totalBindCost += cost;
        int n = ++bindCount;
        bindIndex = n;
        // Logs the first five binds, then every 20th: 1 to 5, 20, 40 and so on.
        if (n <= 5 || n % 20 == 0) {
            SpiderDebug.log("VodHomeBind", "bind #%d pos=%d cost=%dms 累计=%dms", n, position, cost, totalBindCost);
        }
    }

    /**
     * Sets the current edit mode's flag on every listed site, saves the list through the site DAO
     * on the database executor, then refreshes all rows with the lock payload so only their check
     * boxes rebind.
     */
    public final void setAllChecked(boolean flag) {
        ArrayList arrayList = (ArrayList) this.items;
        // Mode 0 shows no check boxes, so there is nothing to set.
        if (this.selected == 0) {
            return;
        }
        for (Site site : (ArrayList<Site>) arrayList) {
            if (this.selected == 1) {
                site.setSearchable(flag);
            }
            if (this.selected == 2) {
                site.setChangeable(flag);
            }
        }
        SiteCacheTask dao = AppDatabase.get().getSiteDao();
        DbExecutor.execute(dao.database, false, true, new SiteTask(dao, arrayList, 0));
        notifyItemRangeChanged(0, arrayList.size(), lock);
    }

    /**
     * Does nothing when the mode is unchanged; otherwise stores it and hands a ModeChangeTask
     * carrying the old and new modes to App.post.
     */
    public void setSelectedMode(int mode) {
        int previousMode = this.selected;
        if (previousMode == mode) {
            return;
        }
        this.selected = mode;
        App.post(new ModeChangeTask(this, previousMode, mode, 2));
    }

    /**
     * DoH list: items is whatever list the registry returns, and since selected starts at 0 the
     * first entry shows as selected until it is changed.
     */
    public VodHomeAdapter(DohListener dohListener) {
        this.kind = 1;
        this.owner = dohListener;
        this.items = SiteRegistry.shared.getDohList();
    }

    /**
     * Quick results: selected holds the cell width, a quarter of the screen width after 24dp and
     * 32dp are taken off. Example: 1920 px at density 2 gives (1920 - 112) / 4 = 452 px.
     */
    public VodHomeAdapter(VideoActivity videoActivity) {
        this.kind = 2;
        this.owner = videoActivity;
        this.items = new ArrayList();
        int padding = ScreenUtil.dp(24) + ScreenUtil.dp(32);
        this.selected = (ScreenUtil.getScreenWidth(App.instance) - padding) / 4;
    }

    /**
     * Segments start with none highlighted.
     */
    public VodHomeAdapter(SegmentListener segmentListener) {
        this.kind = 3;
        this.selected = -1;
        this.owner = segmentListener;
        this.items = new ArrayList();
    }

    /**
     * Theme colours: items is the colour array and selected the current colour value, compared
     * against each entry rather than a position.
     */
    public VodHomeAdapter(ClassicDialog classicDialog, int[] colors, int i) {
        this.kind = 4;
        this.owner = classicDialog;
        this.selected = i;
        this.items = colors;
    }

    public VodHomeAdapter(ClassListener classListener) {
        this.kind = 5;
        this.selected = -1;
        this.owner = classListener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Kind 4 counts array slots; every other kind counts list entries.
        switch (this.kind) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((int[]) this.items).length;
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Full bind for each kind; the payload overload below comes here whenever it has no
        // partial work to do.
        switch (this.kind) {
            case 0:
                bindSite((SiteViewHolder) viewHolder, position);
                break;
            case 1:
                DohViewHolder dohHolder = (DohViewHolder) viewHolder;
                DnsConfig dnsConfig = (DnsConfig) ((ArrayList) this.items).get(position);
                ((MaterialTextView) dohHolder.binding.text).setText(dnsConfig.getName());
                MaterialTextView materialTextView = (MaterialTextView) dohHolder.binding.text;
                materialTextView.setSelected(this.selected == position);
                ((MaterialTextView) dohHolder.binding.text).setOnClickListener(new ClickDispatcher(this, dnsConfig, 3));
                break;
            case 2:
                QuickViewHolder quickHolder = (QuickViewHolder) viewHolder;
                Vod vod = (Vod) ((ArrayList) this.items).get(position);
                ((MaterialTextView) quickHolder.binding.first).setText(vod.getName());
                ((MaterialTextView) quickHolder.binding.third).setText(vod.getSiteName());
                ((MaterialTextView) quickHolder.binding.second).setText(vod.getRemarks());
                ((LinearLayoutCompat) quickHolder.binding.root).setOnClickListener(new ClickDispatcher(this, vod, 22));
                break;
            case 3:
                SegmentViewHolder segmentHolder = (SegmentViewHolder) viewHolder;
                segmentHolder.binding.text.setText((CharSequence) ((ArrayList) this.items).get(position));
                TextItemBinding segmentBinding = segmentHolder.binding;
                MaterialTextView materialTextView2 = (MaterialTextView) segmentBinding.text;
                View view = (View) segmentBinding.root;
                materialTextView2.setSelected(this.selected == position);
                // Zero minimum height and no font padding let the segment shrink to its text.
                materialTextView2.setMinHeight(0);
                materialTextView2.setIncludeFontPadding(false);
                view.setOnClickListener(new ItemClickListener(this, position, 4));
                ThemeDrawables.setViewDrawables(view, R.drawable.selector_segment_round, 0);
                break;
            case 4:
                ThemeViewHolder themeHolder = (ThemeViewHolder) viewHolder;
                int[] colors = (int[]) this.items;
                int color = colors[position];
                TripleBinding themeBinding = themeHolder.binding;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(1);
                drawable.setStroke(3, 1308622847);
                // Forcing the alpha byte to 0xff draws each colour fully opaque, whatever alpha
                // the array entry holds.
                drawable.setColor(0xff000000 | color);
                ((View) themeBinding.second).setBackground(drawable);
                // Selection compares colour values, so duplicate colours in the array would all
                // show the check; INVISIBLE keeps the mark's space so cells do not shift.
                boolean isSelected = color == this.selected;
                ((TextView) themeBinding.first).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                ((FrameLayout) themeBinding.root).setOnClickListener(new ItemClickListener(this, color, 5));
                break;
            default:
                ClassViewHolder classHolder = (ClassViewHolder) viewHolder;
                com.tornerix.android.tv.bean.Class cls = (com.tornerix.android.tv.bean.Class) ((ArrayList) this.items).get(position);
                classHolder.binding.title.setText(cls.getTypeName());
                ClassItemBinding classBinding = classHolder.binding;
                classBinding.title.setSelected(this.selected == position);
                classHolder.binding.title.setListener(new ClassItemListener(this, cls));
                classHolder.binding.root.setOnClickListener(new ClickDispatcher(this, cls, 29));
                ThemeDrawables.setViewDrawables(classHolder.binding.root, R.drawable.selector_item_round, 0);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                // Site rows are timed in three parts for the log: from is getting the inflater,
                // inflate is inflation plus finding the child views, bind is building the holder
                // and its focus listener.
                long startNs = android.os.SystemClock.elapsedRealtime();
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                long inflateStart = android.os.SystemClock.elapsedRealtime();
                View view = inflater.inflate(R.layout.adapter_vod_home, viewGroup, false);
                // missingId follows the lookups, so the failure message names the first required
                // view that is missing.
                int missingId = R.id.check;
                CheckBox checkBox = (CheckBox) Formatter.findView(R.id.check, view);
                if (checkBox != null) {
                    missingId = R.id.item;
                    LinearLayout linearLayout = (LinearLayout) Formatter.findView(R.id.item, view);
                    if (linearLayout != null) {
                        missingId = R.id.line;
                        View lineView = Formatter.findView(R.id.line, view);
                        if (lineView != null) {
                            missingId = R.id.text;
                            TextView textView = (TextView) Formatter.findView(R.id.text, view);
                            if (textView != null) {
                                BundleBuilder binding = new BundleBuilder((LinearLayout) view, checkBox, linearLayout, lineView, textView, 5);
                                long inflateEnd = android.os.SystemClock.elapsedRealtime();
                                SiteViewHolder holder = new SiteViewHolder(binding);
                                ((LinearLayout) holder.binding.second).setOnFocusChangeListener(new FocusChangeAction(8));
                                long endNs = android.os.SystemClock.elapsedRealtime();
                                long cost = endNs - startNs;
                                // -1 when the parent is not a RecyclerView; otherwise the count of
                                // recycled holders waiting for view type 0.
                                int poolSize = -1;
                                if (viewGroup instanceof RecyclerView) {
                                    RecyclerView recyclerView = (RecyclerView) viewGroup;
                                    poolSize = recyclerView.getRecycledViewPool().getRecycledViewCount(0);
                                }
                                if (warming) {
                                    warmCount++;
                                    totalWarmCost += cost;
                                    // Logs warm-ups 1, 13, 25 and so on.
                                    if (warmCount % 12 == 1) {
                                        SpiderDebug.log("VodHomeWarm", "warm #%d cost=%dms inflate=%dms 累计=%dms pool=%d",
                                                warmCount, cost, inflateEnd - inflateStart, totalWarmCost, poolSize);
                                    }
                                } else {
                                    createCount++;
                                    createIndex = createCount;
                                    totalCreateCost += cost;
                                    // Logs creates 1 to 5, then every 20th.
                                    if (createCount <= 5 || createCount % 20 == 0) {
                                        SpiderDebug.log("VodHomeBind", "createHolder #%d cost=%dms (from=%d inflate=%d bind=%d) 累计=%dms pool=%d",
                                                createCount, cost, inflateStart - startNs, inflateEnd - inflateStart, endNs - inflateEnd, totalCreateCost, poolSize);
                                    }
                                }
                                return holder;
                            }
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            case 1:
                View dohView = StringUtil.inflate(viewGroup, R.layout.adapter_doh, viewGroup, false);
                if (dohView != null) {
                    MaterialTextView materialTextView = (MaterialTextView) dohView;
                    // The inflated root is itself the text view, so it fills both binding slots.
                    TextItemBinding dohBinding = new TextItemBinding(materialTextView, materialTextView, 0);
                    return new DohViewHolder(dohBinding);
                }
                BindingErrors.fail("rootView");
                return null;
            case 2:
                View view2 = StringUtil.inflate(viewGroup, R.layout.adapter_quick, viewGroup, false);
                int quickMissingId = R.id.name;
                MaterialTextView materialTextView2 = (MaterialTextView) Formatter.findView(R.id.name, view2);
                if (materialTextView2 != null) {
                    quickMissingId = R.id.remark;
                    MaterialTextView materialTextView3 = (MaterialTextView) Formatter.findView(R.id.remark, view2);
                    if (materialTextView3 != null) {
                        quickMissingId = R.id.site;
                        MaterialTextView materialTextView4 = (MaterialTextView) Formatter.findView(R.id.site, view2);
                        if (materialTextView4 != null) {
                            Object sharedInstance = PosterCallback.INSTANCE;
                            PosterCallback quickBinding = new PosterCallback((LinearLayoutCompat) view2, materialTextView2, materialTextView3, materialTextView4, 8);
                            // Each quick cell takes the width the constructor computed into
                            // selected.
                            QuickViewHolder quickHolder = new QuickViewHolder(quickBinding);
                            ((LinearLayoutCompat) quickHolder.binding.root).getLayoutParams().width = this.selected;
                            return quickHolder;
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view2.getResources().getResourceName(quickMissingId)));
                return null;
            case 3:
                View segmentView = StringUtil.inflate(viewGroup, R.layout.adapter_segment, viewGroup, false);
                if (segmentView != null) {
                    MaterialTextView materialTextView5 = (MaterialTextView) segmentView;
                    TextItemBinding segmentBinding = new TextItemBinding(materialTextView5, materialTextView5, 6);
                    return new SegmentViewHolder(segmentBinding);
                }
                BindingErrors.fail("rootView");
                return null;
            case 4:
                View themeView = StringUtil.inflate(viewGroup, R.layout.adapter_theme, viewGroup, false);
                int themeMissingId = R.id.check;
                TextView textView2 = (TextView) Formatter.findView(R.id.check, themeView);
                if (textView2 != null) {
                    themeMissingId = R.id.circle;
                    View circleView = Formatter.findView(R.id.circle, themeView);
                    if (circleView != null) {
                        TripleBinding themeBinding = new TripleBinding(17, (FrameLayout) themeView, textView2, circleView);
                        return new ThemeViewHolder(themeBinding);
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(themeView.getResources().getResourceName(themeMissingId)));
                return null;
            default:
                ClassItemBinding classBinding = ClassItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new ClassViewHolder(classBinding);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // A non-empty payload, such as lock from setAllChecked, refreshes only the site check box;
        // an empty one does the full bind.
        switch (this.kind) {
            case 0:
                SiteViewHolder siteHolder = (SiteViewHolder) viewHolder;
                if (list.isEmpty()) {
                    bindSite(siteHolder, i);
                    break;
                } else {
                    ArrayList arrayList = (ArrayList) this.items;
                    Site site = (Site) arrayList.get(i);
                    ((CheckBox) siteHolder.binding.first).setVisibility(this.selected == 0 ? View.GONE : View.VISIBLE);
                    ((CheckBox) siteHolder.binding.first).setChecked(this.selected == 1 ? site.isSearchable() : this.selected == 2 ? site.isChangeable() : false);
                    break;
                }
            // Other kinds ignore payloads; the base implementation falls back to the full bind.
            default:
                super.onBindViewHolder(viewHolder, i, list);
                break;
        }
    }

    /** Kind 3: highlights the segment at position (-1 for none), redrawing the two that changed. */
    public void setSelected(int position) {
        int previous = this.selected;
        if (previous == position) return;
        this.selected = position;
        // Bounds checks skip -1 and stale positions, e.g. going from -1 to 3 redraws only row 3.
        if (previous >= 0 && previous < getItemCount()) notifyItemChanged(previous);
        if (position >= 0 && position < getItemCount()) notifyItemChanged(position);
    }
}
