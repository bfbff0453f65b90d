/*
 * Dialog listing danmaku entries grouped by source name, one tab per group. Callers fill groups
 * and selectedSource, then buildTabs makes the tabs and selectSource points shown at one group's
 * list and refreshes the adapter, which reads shown directly. Picking a row passes its Danmaku to
 * consumer and dismisses the dialog. setEmpty and showError swap the list for the message text,
 * and every view method returns early until onCreateDialog has created binding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the danmaku found for a video, one tab per source; picking an entry hands it to the
 * consumer and closes the dialog. DispatchTask kinds 12 to 14 fill it with a search's outcome.
 */
public final class DanmakuDialog extends BaseDialogFragment {
    /**
     * May be null, as the no-argument constructor passes; a click then only dismisses.
     */
    public final DanmakuConsumer consumer;
    public final ArrayList<MaterialTextView> tabViews = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, which becomes the tab order.
     */
    public final LinkedHashMap<String, List<Danmaku>> groups = new LinkedHashMap<>();
    /**
     * Compared with tab text, so it must equal a groups key for a tab to show as active.
     */
    public String selectedSource;
    /**
     * The list the adapter reads; it is a groups list itself, not a copy.
     */
    public List shown = new ArrayList();
    public Binding binding;

    // The dialog's views: the tab strip (tabScroll holding tabs), the list and the message text.
    public static final class Binding {
        public final LinearLayout root;
        /**
         * Typed Object, so the code casts it back to HorizontalScrollView wherever it is used.
         */
        public final Object tabScroll;
        public final LinearLayout tabs;
        /**
         * Typed Object; it is cast back to CustomRecyclerView at each use.
         */
        public final Object list;
        public final TextView message;

        public Binding(Context context) {
            this.root = new LinearLayout(context);
            this.root.setOrientation(LinearLayout.VERTICAL);
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            this.tabs = new LinearLayout(context);
            this.tabs.setOrientation(LinearLayout.HORIZONTAL);
            scroll.addView(this.tabs);
            // Hidden until buildTabs finds at least one group.
            scroll.setVisibility(View.GONE);
            this.tabScroll = scroll;
            CustomRecyclerView recycler = new CustomRecyclerView(context);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            this.list = recycler;
            this.message = new TextView(context);
            this.message.setGravity(Gravity.CENTER);
            this.message.setVisibility(View.GONE);
            this.root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 gives the list all space left by the tab strip and the
            // message.
            this.root.addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            this.root.addView(this.message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public DanmakuDialog() {
        this(null);
    }

    public DanmakuDialog(DanmakuConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public DialogBuilder onCreateDialog() {
        this.binding = new Binding(requireActivity());
        ((CustomRecyclerView) this.binding.list).setAdapter(new Adapter());
        return createBuilder().setView(this.binding.root);
    }

    /**
     * Needed before rebuilding, since buildTabs only appends and tabs would otherwise be
     * duplicated.
     */
    public void clearTabs() {
        this.tabViews.clear();
        if (this.binding != null) {
            this.binding.tabs.removeAllViews();
        }
    }

    /** One tab per group, in order; the strip shows only when there is a group. */
    public void buildTabs() {
        if (this.binding == null) {
            return;
        }
        Context context = this.binding.root.getContext();
        for (String source : this.groups.keySet()) {
            MaterialTextView tab = new MaterialTextView(context);
            tab.setText(source);
            tab.setFocusable(true);
            // Padding is in raw pixels, not dp.
            tab.setPadding(24, 12, 24, 12);
            tab.setActivated(source.equals(this.selectedSource));
            // The lambda captures this tab's source, so each tab selects its own group.
            tab.setOnClickListener(view -> selectSource(source));
            this.binding.tabs.addView(tab);
            this.tabViews.add(tab);
        }
        ((HorizontalScrollView) this.binding.tabScroll).setVisibility(this.groups.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void selectSource(String source) {
        this.selectedSource = source;
        List<Danmaku> list = this.groups.get(source);
        // An unknown source shows an empty list rather than failing.
        this.shown = list == null ? new ArrayList() : list;
        for (MaterialTextView tab : this.tabViews) {
            tab.setActivated(source.equals(tab.getText().toString()));
        }
        refresh();
    }

    public void refresh() {
        if (this.binding != null) {
            RecyclerView.Adapter adapter = ((CustomRecyclerView) this.binding.list).getAdapter();
            if (adapter != null) {
                // The whole list is rebound, since shown may now be a list of another size.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setEmpty(boolean empty) {
        if (this.binding == null) {
            return;
        }
        // Shows the fixed no-danmaku text when empty and clears it otherwise.
        this.binding.message.setText(empty ? "\u6ca1\u6709\u5f39\u5e55" : "");
        this.binding.message.setVisibility(empty ? View.VISIBLE : View.GONE);
        ((CustomRecyclerView) this.binding.list).setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void showError(Exception error) {
        if (this.binding == null) {
            return;
        }
        // Falls back to String.valueOf(error): a null error shows the text null, one with an empty
        // message shows its toString.
        String text = error == null || TextUtils.isEmpty(error.getMessage()) ? String.valueOf(error) : error.getMessage();
        ((HorizontalScrollView) this.binding.tabScroll).setVisibility(View.GONE);
        ((CustomRecyclerView) this.binding.list).setVisibility(View.GONE);
        this.binding.message.setText(text);
        this.binding.message.setVisibility(View.VISIBLE);
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MaterialTextView text = new MaterialTextView(parent.getContext());
            text.setFocusable(true);
            text.setPadding(24, 16, 24, 16);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Danmaku danmaku = (Danmaku) shown.get(position);
            MaterialTextView text = (MaterialTextView) holder.itemView;
            // URL alone when there is no source name, otherwise the name, two spaces, then the
            // URL.
            text.setText(TextUtils.isEmpty(danmaku.getSourceName()) ? danmaku.getRealUrl() : danmaku.getSourceName() + "  " + danmaku.getRealUrl());
            text.setOnClickListener(view -> {
                if (consumer != null) {
                    consumer.accept(danmaku);
                }
                dismissInternal(false, false);
            });
        }

        @Override
        public int getItemCount() {
            // Follows shown, so refresh must run after shown is replaced.
            return shown.size();
        }
    }
}
