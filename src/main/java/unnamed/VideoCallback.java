/*
 * Each instance serves the player screen for one kind, fixed at construction. It is registered as
 * a Runnable for button presses, as an Observer of the view model's results, as the range row's
 * position listener and as a String consumer. Each entry point switches on the kind to pick its
 * branch. All branches work on the shared VideoActivity: its History holds the marks and speed,
 * its service holds the player, and its presenter (DetailController) takes the loaded results.
 * Calls that come before the binding or service exists, or after the screen is destroyed, return
 * without effect.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The player screen's callbacks, by kind. Up/down on its buttons (run): 0 ending mark earlier,
 * 1 opening mark later, 2 faster, 3 slower, 4 ending mark later, 5 opening mark earlier,
 * 9 larger subtitles, 12 smaller subtitles. Its view model's answers (onChanged): 6 the detail,
 * 7 the play address, 8 a site's search results. 11 a click in the range row (onPosition): the
 * column, title and order switches, then the pages. 13 a title part was picked (accept): the
 * sites are searched for it.
 */
public final class VideoCallback implements Runnable, Observer<Result>, SegmentListener, Consumer<String> {

    /** How far one press moves the opening or ending mark. */
    public static final long MARK_STEP = 5000L;

    public final VideoActivity activity;
    /**
     * Selects the branch. A kind with no case of its own does nothing in run but takes the
     * search-result path in onChanged.
     */
    public final int kind;

    public VideoCallback(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoActivity a = this.activity;
        // Every branch below can reach a.service.player or the binding's control, so a press
        // before both exist is dropped.
        if (a.binding == null || !a.isServiceReady()) return;
        History history = a.history;
        switch (kind) {
            case 0:
                // The mark moves 5000 ms and is clamped at zero. For example, an ending of 3000
                // gives max(0, -2000) = 0.
                if (history != null) a.setEnding(Math.max(0L, history.getEnding() - MARK_STEP));
                break;
            case 1:
                // Unlike the earlier-moving cases, this one has no upper clamp.
                if (history != null) a.setOpening(history.getOpening() + MARK_STEP);
                break;
            case 2:
            case 3: {
                // Kind 2 steps up and kind 3 steps down. stepSpeed returns the label shown on the
                // speed button, and the new speed is also written to the history when there is
                // one.
                Players player = a.service.player;
                ((ControlActionBinding) ((MultiHolder) a.binding.control).second).speed.setText(player.stepSpeed(kind == 2));
                if (history != null) history.setSpeed(player.speed);
                break;
            }
            case 4:
                if (history != null) a.setEnding(history.getEnding() + MARK_STEP);
                break;
            case 5:
                // This branch has the same zero clamp as kind 0. For example, an opening of 4000
                // becomes 0.
                if (history != null) a.setOpening(Math.max(0L, history.getOpening() - MARK_STEP));
                break;
            case 9:
                // The factor 1.1 enlarges the subtitles and 1/1.1 (about 0.909) shrinks them, so
                // one larger press and one smaller press return to about the same size.
                SubtitleDialog.resize(a.getPlayerView().getSubtitleView(), 1.1f);
                break;
            case 12:
                SubtitleDialog.resize(a.getPlayerView().getSubtitleView(), 1 / 1.1f);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(Result result) {
        VideoActivity a = this.activity;
        // Results that arrive after the screen is gone, or before a presenter exists, are ignored.
        if (result == null || a.destroyed || a.isDestroyedOrFinishing() || a.presenter == null) return;
        DetailController presenter = a.presenter;
        switch (kind) {
            case 6:
                // The detail arrived, so the screen's timeout is cancelled before the presenter
                // handles the result.
                a.cancelTimeout();
                presenter.onDetailLoaded(result);
                break;
            case 7: {
                // A result is applied only to the episode it was asked for.
                EpisodeKey key = ((PlayState) presenter.state).pendingKey;
                // When no episode is waiting, the play address has nowhere to go and is dropped.
                if (key == null) break;
                presenter.applyResult(result, key);
                break;
            }
            default: {
                // This default path serves kind 8 and any other kind. The vod already on screen
                // (same site key and id) and folders are left out of the quick list, but the
                // presenter still gets the whole result.
                ArrayList<Vod> list = new ArrayList<>();
                for (Vod vod : result.getList()) {
                    boolean same = java.util.Objects.equals(vod.getSiteKey(), a.getSiteKey()) && vod.getId().equals(a.getId());
                    if (!same && !vod.isFolder()) list.add(vod);
                }
                // appendQuick runs only when at least one vod is left after the filter.
                if (!list.isEmpty()) a.appendQuick(list);
                presenter.onSearchResult(result);
                break;
            }
        }
    }

    /** Kind 11: entry position of the range row. */
    @Override
    public void onPosition(int position) {
        // The switches come before the pages, and their positions shift with the vod type. For a
        // series, columns is 0, compact 1, order 2 and pages start at 3. For a movie, columns is
        // -1, which no click matches, compact 0, order 1 and pages start at 2. For example,
        // position 5 in a series selects page 5 - 2 - 1 = 2.
        VideoActivity a = this.activity;
        if (a.binding == null || a.episodes == null) return;
        boolean series = a.isSeries();
        int columns = series ? 0 : -1;
        int compact = columns + 1;
        int order = compact + 1;
        if (position == columns) {
            // The flipped flag is saved first, so setEpisodes rebuilds the list with the new
            // column setting.
            a.episodesNarrow = !a.episodesNarrow;
            Prefs.put(a.episodesNarrow, "episodes_narrow");
            a.setEpisodes(a.episodes);
        } else if (position == compact) {
            String key = series ? "compact_episode_title_series" : "compact_episode_title_movie";
            // The stored value is the negation of the current one, so each click toggles it.
            // Series and movies keep separate keys. The adapter rebinds and the ranges are rebuilt
            // to match the new titles.
            Prefs.put(!Utils.isCompact(series), key);
            a.episodeAdapter.notifyDataSetChanged();
            a.buildEpisodeRanges();
        } else if (position == order) {
            History history = ((PlayState) a.presenter.state).history;
            // The history's flag is flipped only when there is a history, but the presenter
            // reverses the list either way.
            if (history != null) history.setRevSort(!history.isRevSort());
            a.presenter.reverseEpisodes(false);
        } else if (position > order) {
            a.selectRange(position - order - 1);
        }
    }

    /** Kind 13: the sites that can search are searched for part. */
    @Override
    public void accept(String part) {
        VideoActivity a = this.activity;
        ArrayList<Site> sites = new ArrayList<>();
        // Only searchable sites are collected. With none, no search starts.
        for (Site site : SiteRegistry.shared.getSites()) if (site.isSearchable()) sites.add(site);
        if (!sites.isEmpty()) a.startQuickSearch(sites, part);
    }
}
