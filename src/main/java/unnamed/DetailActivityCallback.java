/*
 * One object acts as three DetailActivity listeners: it handles menu option indices, a newly
 * loaded vod and fetched Results, and mode decides how onResult routes a Result. Each path updates
 * the activity's fields and then either re-renders the episode views or hands the work to the
 * activity's presenter or view model.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.DetailActivity;

/** 多接口匿名类整合。 */
public final class DetailActivityCallback implements OptionSelectedListener, VodLoadedListener, ResultListener {
    public final int mode;
    public final DetailActivity activity;

    public DetailActivityCallback(DetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onOptionSelected(int i) {
        DetailActivity activity = this.activity;
        // episodeSpan is 1 in compact mode and 0 otherwise, and i2 is its opposite. In non-compact
        // mode, index 0 toggles narrow episodes, 1 is the title option, 2 reverses sorting and 3
        // onward are segments. In compact mode the narrow option does not exist and every later
        // index shifts down by one.
        int episodeSpan = activity.isCompact ? 1 : 0;
        int i2 = episodeSpan ^ 1;
        if (episodeSpan == 0 && i == 0) {
            activity.episodesNarrow ^= true;
            Prefs.put(activity.episodesNarrow, "episodes_narrow");
            // segmentOffset is rounded down to a multiple of the span that getEpisodeSpan returns
            // after the toggle, so the page starts on a whole segment: an offset of 25 with a span
            // of 10 becomes 20.
            activity.segmentOffset = (activity.segmentOffset / activity.getEpisodeSpan()) * activity.getEpisodeSpan();
            activity.renderSegments();
            activity.renderEpisodePage();
            return;
        }
        if (i == i2) {
            // The stored flag is the negation of the current compact-title setting. Its key is the
            // series key when the activity is not compact and the movie key when it is.
            boolean z = !FileUtil.isCompactEpisodeTitle(i2 != 0);
            Prefs.put(z, episodeSpan == 0 ? "compact_episode_title_series" : "compact_episode_title_movie");
            ListUtil.setReversed(activity.episodes, i2 != 0);
            activity.renderSegments();
            activity.renderEpisodePage();
            return;
        }
        if (i == i2 + 1) {
            DetailController controller = activity.presenter;
            History history = activity.currentHistory;
            // The new sort flag is the opposite of currentHistory's flag, and a null history
            // counts as not reversed, so the result is true. The flag is written only to the
            // history held by the controller state, if there is one.
            boolean z = !(history != null && history.isRevSort());
            History current = ((SearchState) controller.state).history;
            if (current != null) {
                current.setRevSort(z);
            }
            activity.presenter.reverseEpisodes(false);
            return;
        }
        // Indices after the fixed options map to segments from zero, e.g. non-compact index 5
        // selects segment 2.
        activity.selectSegment(i - i2 - 2);
    }

    @Override
    public void onVodLoaded(Vod vod) {
        DetailActivity activity = this.activity;
        // The image URL is read under the old site key and vod id, falling back to the old vod
        // name, before those fields are overwritten. It is then stored again under the new vod's
        // key.
        String imageUrl = TmdbCache.getImageUrl(activity.siteKey, activity.vodId);
        if (imageUrl == null) {
            imageUrl = activity.vodName;
        }
        TmdbCache.copyInfo(imageUrl, vod.getName());
        activity.siteKey = vod.getSiteKey();
        activity.vodId = vod.getId();
        TmdbCache.putImageUrl(vod.getSiteKey(), vod.getId(), imageUrl);
        TmdbCache.applyImageUrl(activity.siteKey, activity.vodId, vod.getName());
        activity.binding.titleText.setText(vod.getSiteName());
        // Existing episodes are cleared before the new vod is applied; after that, the detail load
        // and the timeout are started.
        activity.clearEpisodes();
        activity.applyVod(vod);
        activity.viewModel.loadDetail(activity.siteKey, activity.vodId);
        activity.scheduleTimeout();
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.mode;
        DetailActivity activity = this.activity;
        Result result = (Result) obj;
        // Mode 0 handles a detail Result. Any other mode forwards a non-null Result as a search
        // result, and a null Result is ignored in both modes.
        switch (i) {
            case 0:
                if (result != null) {
                    // An empty detail list triggers the fallback load, except when vodId starts
                    // with "msearch:" or the site's key or name contains "douban" or "豆瓣"; in
                    // those cases the empty result is still passed on. An unknown site gives empty
                    // strings, so it takes the fallback path.
                    if (result.getList().isEmpty()) {
                        if (!activity.vodId.startsWith("msearch:")) {
                            Site site = SiteRegistry.shared.findSite(activity.siteKey);
                            String lowerCase = site == null ? "" : site.getKey().toLowerCase();
                            String name = site == null ? "" : site.getName();
                            if (!lowerCase.contains("douban") && !lowerCase.contains("豆瓣") && !name.contains("douban") && !name.contains("豆瓣")) {
                                activity.loadFallback();
                                return;
                            }
                        }
                        activity.presenter.onDetailLoaded(result);
                        return;
                    }
                    activity.presenter.onDetailLoaded(result);
                    return;
                }
                return;
            default:
                if (result != null) {
                    activity.presenter.onSearchResult(result);
                }
                return;
        }
    }
}
