/*
 * Builds a side sheet of danmaku controls around a DanmakuLoader. setupViews reads the binding
 * field that createBinding fills, so it must run after createBinding; it wires those views into a
 * fresh DanmakuPanel, styles them and logs timing. onStart attaches a pre-draw listener to the
 * sheet container, and getPanelWidth bounds the sheet's width.
 */
package unnamed;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;

/**
 * Side sheet with the danmaku settings panel.
 */
public final class DanmakuPanelFragment extends BottomSheetFragment {

    public final DanmakuLoader presenter;
    public ValueHolder binding;

    public DanmakuPanelFragment(DanmakuLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        super.onStart();
        FrameLayout sheet = (FrameLayout) dialog.findViewById(com.tornerix.android.tvy.R.id.m3_side_sheet);
        if (sheet == null) return;
        sheet.getViewTreeObserver().addOnPreDrawListener(new BackgroundPreDrawListener(sheet, 0));
    }

    @NonNull
    @Override
    public final BindingRoot createBinding(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        // Storing before returning matters: setupViews reads this field rather than the returned
        // value.
        binding = PanelInflater.inflate(inflater, container);
        return binding;
    }

    @Override
    public final int getPanelWidth() {
        // Cap the danmaku drawer at 420dp and at half the screen width.
        int cap = DisplayUtil.dp2px(420);
        int half = DisplayUtil.getScreenWidth(App.instance) / 2;
        // Example: if dp2px(420) gives 840 px on a 1920 px wide screen, half is 960 and the width
        // is 840; on a 1280 px screen half is 640, which wins.
        return Math.min(cap, half);
    }

    @Override
    public final void setupViews() {
        long t0 = SystemClock.uptimeMillis();
        DanmakuPanel panel = new DanmakuPanel();
        panel.binding = binding;
        panel.loader = presenter;
        // releasePlayback (off) reads the loader as the panel's source.
        panel.source = presenter;
        panel.bindRows();
        panel.bindDanmakuDelays();
        panel.bindLimitSliders();
        panel.bindDanmakuSwitches();

        // The holder's generic fields are cast to the concrete view types this layout must supply;
        // a layout with other types would throw ClassCastException here.
        MaterialTextView tabPos = (MaterialTextView) binding.period;
        MaterialTextView tabTime = (MaterialTextView) binding.handler;
        MaterialTextView tabLimit = (MaterialTextView) binding.option;
        MaterialTextView tabApi = (MaterialTextView) binding.extra;
        MaterialTextView send = (MaterialTextView) binding.action;
        LinearLayoutCompat listContainer = (LinearLayoutCompat) binding.content;

        // Array order, not declaration order, sets each tab's index: tabApi is 1, tabTime 2,
        // tabLimit 3. Focus and click both select, so moving focus alone switches tabs.
        TextView[] tabs = { tabPos, tabApi, tabTime, tabLimit };
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) panel.selectTabAndRefresh(index);
            });
            tabs[i].setOnClickListener(v -> panel.selectTabAndRefresh(index));
        }

        // Tab 0 is selected before focus is requested, so the focus listener may repeat the same
        // selection for index 0.
        panel.selectTabAndRefresh(0);
        tabPos.requestFocus();
        send.setOnClickListener(v -> panel.handleSendAction());
        panel.selectRow(0);

        // getIdentifier returns 0 when a drawable is absent, so looking up by name lets the
        // styling below be skipped instead of failing; only the switch drawable is passed on, the
        // other two merely gate it.
        int rowStandardBg = listContainer.getContext().getResources().getIdentifier("selector_danmaku_row", "drawable", listContainer.getContext().getPackageName());
        int chipFocusBg = listContainer.getContext().getResources().getIdentifier("selector_chip_round", "drawable", listContainer.getContext().getPackageName());
        int switchFocusBg = listContainer.getContext().getResources().getIdentifier("selector_danmaku_switch", "drawable", listContainer.getContext().getPackageName());

        if (rowStandardBg != 0 && chipFocusBg != 0 && switchFocusBg != 0) {
            panel.applyFocusStyles(switchFocusBg, listContainer);
        }

        DanmakuPanel.tintButtons(listContainer);
        ThemeDrawables.setViewDrawables(send, com.tornerix.android.tvy.R.drawable.selector_item_round, 0);
        ThemeDrawables.setViewDrawables(tabPos, com.tornerix.android.tvy.R.drawable.selector_item_round, 0);
        ThemeDrawables.setViewDrawables(tabTime, com.tornerix.android.tvy.R.drawable.selector_item_round, 0);
        ThemeDrawables.setViewDrawables(tabLimit, com.tornerix.android.tvy.R.drawable.selector_item_round, 0);
        ThemeDrawables.setViewDrawables(tabApi, com.tornerix.android.tvy.R.drawable.selector_item_round, 0);
        int rowPad = DanmakuPanel.dpToPx(20, send);
        send.setPadding(rowPad, send.getPaddingTop(), rowPad, send.getPaddingBottom());
        send.setTextColor(0xFFFFFFFF);
        long bindMs = SystemClock.uptimeMillis() - t0;
        // Inflation time and the open counter are read from static fields on PanelInflater rather
        // than measured here.
        long inflateMs = PanelInflater.inflateMs;
        int seq = PanelInflater.openCount;
        SpiderDebug.log("DKPanel", "open#%d inflate=%dms bind=%dms", seq, inflateMs, bindMs);
    }
}
