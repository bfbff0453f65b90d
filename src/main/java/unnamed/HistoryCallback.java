/*
 * Called back with a Vod by a history screen's TMDB requests. It checks that the activity is still
 * live and, under kind 9, redraws the card of the answered title. It then re-reads the adapter's
 * selected position and refreshes the hero only if that selection still matches the answer. The
 * hero data is read from TmdbCache by the selected record's name, so the Vod only decides whether
 * to act. It shares binding, adapter, selectedPosition and logoKey with the activity, and posts
 * the activity's logoTask through App.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;

import java.util.function.Consumer;

/**
 * TMDB data for a title arrived on the history screen. Kind 1 answers the selected record's own
 * request; kind 9 answers the batch around the selection. When the title is still the selected
 * one the hero takes the new backdrop, logo, meta line and description; under kind 9 its card
 * is redrawn too. It never asks TMDB again, since the cache answers every request at once.
 */
public final class HistoryCallback implements Consumer<Vod> {

    public final HistoryActivityV2 activity;
    /**
     * Only kind 1 reads this, comparing it by identity. It is null from the two-argument
     * constructor, and under kind 1 a null never matches a row.
     */
    public final History history;
    /**
     * Any value other than 1 takes the name-matching path in accept. Only 9 also redraws the card.
     */
    public final int kind;

    public HistoryCallback(HistoryActivityV2 activity, History history, int kind) {
        this.activity = activity;
        this.history = history;
        this.kind = kind;
    }

    public HistoryCallback(HistoryActivityV2 activity, int kind) {
        this(activity, null, kind);
    }

    @Override
    public void accept(Vod vod) {
        HistoryActivityV2 activity = this.activity;
        // A callback can arrive after the screen has closed or before its views and adapter exist.
        // Reading binding or adapter then would throw or draw on a dead screen.
        if (activity.isFinishing() || activity.isDestroyed() || activity.binding == null || activity.adapter == null) return;
        if (kind == 9 && vod != null) {
            // A negative index means the title is no longer listed, and the redraw is skipped.
            int index = activity.findPosition(vod.getName());
            if (index >= 0) activity.adapter.notifyArrayItemRangeChanged(index, 1);
        }
        int position = activity.selectedPosition;
        // The selection may be stale, or the list may have shrunk since the request, so the index
        // is checked against the size before get.
        if (position < 0 || position >= activity.adapter.size()) return;
        Object item = activity.adapter.get(position);
        if (!(item instanceof History)) return;
        History selected = (History) item;
        // Kind 1 acts only if the selected row is the same History object that made the request.
        // Kind 9 acts only if the Vod's name equals the selected title, and a null Vod never does.
        // Example: a request is made for row 3, the user moves to row 5, and when the answer
        // arrives the hero stays as it is.
        if (kind == 1 ? selected != history : vod == null || !TextUtils.equals(selected.getVodName(), vod.getName())) return;
        showHero(activity, selected, position);
    }

    /**
     * Everything is read from TmdbCache by the record's name, so it does not matter which answer
     * triggered the call. Repeated calls for one title redo the texts but not an unchanged
     * backdrop or logo.
     */
    private static void showHero(HistoryActivityV2 activity, History history, int position) {
        ActivityHistoryV2Binding binding = activity.binding;
        String name = history.getVodName();
        String backdrop = TmdbCache.getBackdrop(name);
        // An empty backdrop, or the one already shown, is skipped, so repeated answers do not
        // reload the image. When a backdrop does load, the poster card is hidden.
        if (!TextUtils.isEmpty(backdrop) && !backdrop.equals(binding.heroImage.getLastUrl())) {
            binding.heroImage.load(backdrop, position, null);
            binding.posterCard.setVisibility(View.GONE);
        }
        binding.subtitleView.setText(HistoryActivityV2.getMetaText(history));
        // INVISIBLE, unlike GONE, keeps the view's space in the layout when the text is empty.
        binding.subtitleView.setVisibility(TextUtils.isEmpty(binding.subtitleView.getText()) ? View.INVISIBLE : View.VISIBLE);
        binding.descView.setText(TmdbCache.getOverview(name));
        binding.descView.setVisibility(TextUtils.isEmpty(binding.descView.getText()) ? View.INVISIBLE : View.VISIBLE);
        // A newly known logo is fetched and shown by the logo task.
        String logoKey = TmdbCache.getLogo(name);
        // Only a non-empty key that differs from the last one restarts the logo task. Removing it
        // before posting leaves a single pending run.
        if (!TextUtils.isEmpty(logoKey) && !logoKey.equals(activity.logoKey)) {
            activity.logoKey = logoKey;
            App.removeCallbacks(activity.logoTask);
            App.post(activity.logoTask, 0L);
        }
    }
}
