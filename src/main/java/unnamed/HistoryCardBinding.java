/*
 * Keeps views looked up once by ID, so callers can cast and use them directly. Each factory wraps
 * one root and fills only its own group of fields. The two inflate overloads check every ID and
 * throw at once if one is missing, while forDanmakuDelays takes views the caller already holds and
 * checks nothing. The site dialog's aliases are set by plain assignment chains, so reassigning one
 * field later does not change its partner.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tornerix.android.tvy.R;

/**
 * One binding name for three layouts: the site dialog (dialog_site, read by HomeWarmer and
 * PoolWarmer), the history card (adapter_history_card, HistoryPresenter) and the danmaku delay
 * settings page (DanmakuPanel). Fields of the other layouts stay null. The site dialog's views are
 * read under two names each by its two dialogs, so both names point at the same view.
 */
public final class HistoryCardBinding implements ViewBinding {

    /**
     * The inflated or supplied root. HistoryHolder and the list adapter's Holder hand it to their
     * view holder superclass.
     */
    public final View root;

    // Site dialog.
    public CustomRecyclerView recycler;
    /**
     * After the site-dialog inflate, recycler, recyclerView and danmakuList are all the same
     * R.id.recycler view. In the other two bindings they are null.
     */
    public CustomRecyclerView recyclerView;
    public CustomRecyclerView danmakuList;
    public View content;
    public View actionFirst;
    /**
     * Holds the same view as actionFirst (R.id.selectAll). Each mode and action pair below follows
     * the same rule.
     */
    public View firstActionButton;
    public View actionSecond;
    public View secondActionButton;
    public View modeFirst;
    public View modeOneButton;
    public View modeSecond;
    public View modeTwoButton;

    // History card.
    public View poster;
    /**
     * The history card fields are typed View. The adapters cast title, site and remarks to
     * TextView and poster to ImageView.
     */
    public View title;
    public View site;
    public View remarks;
    public View badge;
    public View progress;

    // Danmaku delay settings.
    public View offsetSlider;
    public View offsetLabel;
    public View durationSlider;
    public View durationLabel;
    public View fixedDurationSlider;
    public View fixedDurationLabel;

    /**
     * Private, so every binding comes from one of the three factories below.
     */
    private HistoryCardBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The site dialog: a row of mode and action buttons over the site grid. */
    public static HistoryCardBinding inflate(LayoutInflater inflater) {
        // With a null parent there is nothing to build layout params from, so this root's layout_
        // attributes are not turned into LayoutParams.
        View view = inflater.inflate(R.layout.dialog_site, null, false);
        HistoryCardBinding binding = new HistoryCardBinding(view);
        binding.content = require(view, R.id.content);
        // The cast throws ClassCastException if R.id.recycler is not a CustomRecyclerView. The
        // chain assigns that one view to all three fields.
        binding.recycler = binding.recyclerView = binding.danmakuList = (CustomRecyclerView) require(view, R.id.recycler);
        binding.actionFirst = binding.firstActionButton = require(view, R.id.selectAll);
        binding.actionSecond = binding.secondActionButton = require(view, R.id.selectNone);
        binding.modeFirst = binding.modeOneButton = require(view, R.id.modeSearch);
        binding.modeSecond = binding.modeTwoButton = require(view, R.id.modeChange);
        return binding;
    }

    /** The history card: poster with a progress strip, title, site and remarks. */
    public static HistoryCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root LayoutParams without adding it
        // to the parent. Both adapters read getLayoutParams() right after this to set the width,
        // which would fail on a null.
        View view = inflater.inflate(R.layout.adapter_history_card, parent, false);
        HistoryCardBinding binding = new HistoryCardBinding(view);
        binding.poster = require(view, R.id.poster);
        binding.title = require(view, R.id.title);
        binding.site = require(view, R.id.site);
        binding.remarks = require(view, R.id.remarks);
        binding.badge = require(view, R.id.badge);
        binding.progress = require(view, R.id.progress);
        return binding;
    }

    /**
     * A missing ID throws NullPointerException naming the resource, so a layout change shows up at
     * inflate time rather than as a later null access.
     */
    private static View require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
    /** The danmaku panel's timing tab: offset, scroll duration and fixed duration sliders. */
    public static HistoryCardBinding forDanmakuDelays(View root, View offsetSlider, View offsetLabel, View durationSlider, View durationLabel, View fixedDurationSlider, View fixedDurationLabel) {
        HistoryCardBinding binding = new HistoryCardBinding(root);
        binding.offsetSlider = offsetSlider;
        binding.offsetLabel = offsetLabel;
        binding.durationSlider = durationSlider;
        binding.durationLabel = durationLabel;
        binding.fixedDurationSlider = fixedDurationSlider;
        binding.fixedDurationLabel = fixedDurationLabel;
        return binding;
    }
}
