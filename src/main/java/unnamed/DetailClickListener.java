/*
 * Each click is dispatched by kind to the detail activity, which reads the activity's episode
 * lists and record helpers directly. Kind 0 plays an episode and kind 1 toggles the favourite
 * through toggleKeep. Every other kind calls showPlayerChooser.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.DetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The detail page's buttons, by kind: 0 play plays the selected episode (else the first of the
 * page), 1 keep adds the video to the favourites or takes it out, 2 change opens the search for
 * the same title on other sites.
 */
public final class DetailClickListener implements View.OnClickListener {

    public final DetailActivity activity;
    public final int kind;

    public DetailClickListener(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The first selected episode of the full list wins; when episodes is null the
                // search is skipped.
                Episode episode = null;
                if (activity.episodes != null) {
                    for (Episode item : activity.episodes) {
                        if (item.isSelected()) {
                            episode = item;
                            break;
                        }
                    }
                }
                // Fallback to the adapter's first item; with both lists empty, nothing is played.
                if (episode == null && !activity.episodeAdapter.items.isEmpty()) episode = activity.episodeAdapter.items.get(0);
                if (episode != null) activity.onEpisodeClick(episode);
                break;
            case 1:
                toggleKeep(activity);
                break;
            default:
                activity.showPlayerChooser();
                break;
        }
    }

    private static void toggleKeep(DetailActivity activity) {
        String key = activity.getHistoryKey();
        // A favourite exists when a Keep is stored under the history key, so the click deletes it;
        // otherwise a new one is saved.
        Keep keep = Keep.find(key);
        if (keep != null) {
            keep.delete();
        } else {
            // Without a loaded Vod, the name and picture come from the activity and the remarks
            // are empty; a missing site gives an empty site name.
            Vod vod = activity.currentVod;
            Site site = SiteRegistry.shared.findSite(activity.siteKey);
            keep = new Keep();
            keep.setKey(key);
            keep.setCid(SiteConfig.getCid());
            keep.setSiteName(site == null ? "" : site.getName());
            keep.setVodName(vod == null ? activity.getVodName() : vod.getName());
            keep.setVodPic(vod == null ? activity.getVodPic() : vod.getPic());
            keep.setVodRemarks(vod == null ? "" : vod.getRemarks());
            keep.setCreateTime(System.currentTimeMillis());
            keep.save();
        }
        // This runs after either branch, so the page shows the new state.
        activity.updateKeepState();
        // The favourites screen and the home page reload their lists.
        EventBus.getDefault().post(new SettingEvent(4));
    }
}
