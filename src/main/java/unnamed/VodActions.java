/*
 * Shows a titled dialog with two actions for a video card: a manual match through TmdbMatchDialog,
 * or toggling the card's favourite. Favourites are Keep records found by a key built from the
 * site, the video id and the config id. Adding fills a new record from the video and its site,
 * removing deletes the record found, and both then post a SettingEvent and show a notice.
 */
package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.EventBus;

import java.util.function.Consumer;

/**
 * A card's long-press menu: match the title with TMDB by hand (TmdbMatchDialog; onChanged hears
 * the new match), and add the video to the favourites or remove it. folder names the list the
 * card is from ("home").
 */
public final class VodActions {

    private VodActions() {
    }

    /**
     * onChanged is passed only to the match dialog; the keep toggle never calls it.
     */
    public static void open(FragmentActivity host, Vod vod, String folder, Consumer<Vod> onChanged) {
        // Whether the video is kept is read once, when the menu opens; the item's label and the
        // later toggle both use that value.
        String key = keepKey(vod);
        boolean kept = Keep.find(key) != null;
        CharSequence[] items = {host.getString(R.string.vod_action_match), host.getString(kept ? R.string.vod_action_unkeep : R.string.vod_action_keep)};
        new AlertDialog.Builder(host)
                .setTitle(vod.getName())
                .setItems(items, (dialog, which) -> {
                    // which is the tapped row: 0 is the match item, and anything else is the keep
                    // item.
                    if (which == 0) {
                        TmdbMatchDialog.show(host, vod, vod.getName(), onChanged);
                    } else {
                        toggleKeep(vod, key, kept);
                    }
                })
                .show();
    }

    // The favourite's key: site, video id and the config's id; a card without a site is the home
    // site's.
    public static String keepKey(Vod vod) {
        // For example, site key a, video id 42 and config id 3 give a@@@42@@@3.
        return siteKey(vod) + "@@@" + vod.getId() + "@@@" + SiteConfig.getCid();
    }

    private static String siteKey(Vod vod) {
        return TextUtils.isEmpty(vod.getSiteKey()) ? SiteRegistry.shared.getHome().getKey() : vod.getSiteKey();
    }

    private static void toggleKeep(Vod vod, String key, boolean kept) {
        if (kept) {
            // The record is looked up again, since it may have been removed after the menu opened;
            // a missing record is skipped.
            Keep keep = Keep.find(key);
            if (keep != null) keep.delete();
        } else {
            Site site = SiteRegistry.shared.getSite(siteKey(vod));
            Keep keep = new Keep();
            keep.setKey(key);
            keep.setCid(SiteConfig.getCid());
            keep.setSiteName(site.getName());
            keep.setVodName(vod.getName());
            keep.setVodPic(vod.getPic());
            keep.setVodRemarks(vod.getRemarks());
            keep.setType(0);
            // The creation time is stored in milliseconds.
            keep.setCreateTime(System.currentTimeMillis());
            keep.save();
        }
        // Type 4: the favourites changed.
        EventBus.getDefault().post(new SettingEvent(4));
        // The notice names the action just taken; kept holds the state from before the toggle.
        Notify.show(App.context.getString(kept ? R.string.vod_action_unkept : R.string.vod_action_kept));
    }
}
