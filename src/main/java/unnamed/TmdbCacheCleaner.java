/*
 * Runs one step of clearing or reporting the poster caches, chosen by action. Action 0 gathers
 * counts and disk usage for the home cache and 1 does the same for favorites; both post a
 * StatsUpdate. Action 2 clears favorites and posts 4, while 3 prunes home entries and posts 5.
 * Those follow-ups show a toast and queue stats action 1 or 0 through TaskRunner, so each clear
 * ends by refreshing the numbers for the cache it touched.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.SettingPersonalActivity;
import com.tornerix.android.tvy.R;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** TMDB缓存清理任务 */
public final class TmdbCacheCleaner implements Runnable {
  public final int action;
  public final SettingPersonalActivity activity;

  public TmdbCacheCleaner(SettingPersonalActivity activity, int action) {
    this.action = action; this.activity = activity;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0: {
        SettingPersonalActivity activity = this.activity;
        int code = SettingPersonalActivity.CODE;

        // Home cache stats
        int unique_posters = (int) TmdbCache.posterCache.keySet().stream().filter(new CachePredicate(27)).count();
        int home = SettingPersonalActivity.countFiles(PosterCache.getDir("home"));

        long home_used = CursorUtil.sizeOf(PosterCache.getDir("home"));

        // The final argument is 1 for home stats and 0 for favorites stats.
        App.post(new StatsUpdate(activity, unique_posters, home, home_used, 1));
        return;
      }

      case 1: {
        SettingPersonalActivity activity = this.activity;
        int code = SettingPersonalActivity.CODE;

        // Favorites cache stats
        int keep = TmdbCache.favorited.size();
        File favorites = PosterCache.getDir("favorites");
        File[] fav_files = favorites.listFiles();
        // listFiles returns null for a missing or unreadable directory, which is counted as zero
        // files.
        int keep_items = (fav_files != null) ? fav_files.length : 0;

        long keep_used = CursorUtil.sizeOf(PosterCache.getDir("favorites"));

        App.post(new StatsUpdate(activity, keep, keep_items, keep_used, 0));
        return;
      }

      case 2: {
        SettingPersonalActivity activity = this.activity;
        int code = SettingPersonalActivity.CODE;

        Map poster = TmdbCache.posterCache;
        Collection keys = poster.keySet();
        ConcurrentHashMap.KeySetView favorited = TmdbCache.favorited;
        Objects.requireNonNull(favorited);
        // Poster keys are filtered by the favorited set before that set is cleared below, so this
        // must come first.
        keys.removeIf(new MembershipPredicate(1, favorited));

        Map keep_ids = TmdbCache.keepIds;
        // keep_ids is cleared before being serialized, so an empty map is what gets stored.
        keep_ids.clear();
        favorited.clear();

        // Manual names are trimmed to keys still present in the poster cache.
        TmdbCache.manualNames.retainAll(poster.keySet());
        TmdbCache.reset();
        TmdbCache.savePosterCache();
        try { Prefs.put(App.instance.gson.toJson(keep_ids), "tmdb_keep_ids"); }
        catch (Exception ex) { }
        TmdbCache.saveFavorited();
        TmdbCache.saveManualNames();

        // Existence flags are dropped together with the files, so no cached flag refers to a
        // deleted file.
        PosterCache.existsFlags.clear();
        File[] fav_files = PosterCache.getDir("favorites").listFiles();
        if (fav_files != null) {
        for (File file : fav_files) {
          file.delete();
        }
        }

        // Action 4 shows the cleared toast and then recomputes the favorites stats.
        App.post(new TmdbCacheCleaner(activity, 4));
        return;
      }

      case 3: {
        SettingPersonalActivity activity = this.activity;
        int code = SettingPersonalActivity.CODE;

        Map poster = TmdbCache.posterCache;
        // Removes entries selected by CachePredicate(28); the time maps and manual names below are
        // then trimmed to the keys that remain.
        poster.entrySet().removeIf(new CachePredicate(28));

        Map episodesTime = TmdbCache.episodesTime;
        episodesTime.keySet().retainAll(poster.keySet());
        Map backdropTime = TmdbCache.backdropTime;
        backdropTime.keySet().retainAll(poster.keySet());

        TmdbCache.manualNames.retainAll(poster.keySet());
        TmdbCache.reset();
        TmdbCache.savePosterCache();

        try { Prefs.put(App.instance.gson.toJson(episodesTime), "tmdb_episodes_time"); }
          catch (Exception ex) { }
        try { Prefs.put(App.instance.gson.toJson(backdropTime), "tmdb_backdrop_time"); }
        catch (Exception ex) { }

        TmdbCache.saveManualNames();

        PosterCache.existsFlags.clear();
        File[] home_files = PosterCache.getDir("home").listFiles();
        if (home_files != null) {
          for (File file : home_files) {
            file.delete();
          }
        }

        // Action 5 falls into the default branch, which shows the home toast and recomputes the
        // home stats.
        App.post(new TmdbCacheCleaner(activity, 5));
        return;
      }

      case 4: {
        SettingPersonalActivity activity = this.activity;
        int code = SettingPersonalActivity.CODE;

        // Refreshes the favorites counts after a favorites clear.
        TaskRunner.execute(new TmdbCacheCleaner(activity, 1));
        Loader.toast(R.string.setting_tmdb_keep_cleared);
        return;
      }

      default: {
        SettingPersonalActivity activity = this.activity;
        int code = SettingPersonalActivity.CODE;

        // Refreshes the home counts after a home clear.
        TaskRunner.execute(new TmdbCacheCleaner(activity, 0));
        Loader.toast(R.string.setting_tmdb_home_cleared);
      }
  }
}

}
