/*
 * Runnable that formats one cache's title count, file count and byte total into a string and puts
 * it in one of two text views on the personal settings screen. It is posted with the numbers
 * already gathered and only touches views when it runs.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.SettingPersonalActivity;
import com.tornerix.android.tvy.R;

/**
 * Shows one TMDB cache's counts on the personal settings screen, on the main thread: kind 1 the
 * home cache (titles, poster files, bytes), kind 0 the favourites cache.
 */
public final class StatsUpdate implements Runnable {
    public final SettingPersonalActivity activity;
    public final int titles;
    public final int files;
    public final long bytes;
    public final int kind;

    public StatsUpdate(SettingPersonalActivity activity, int titles, int files, long bytes, int kind) {
        this.activity = activity;
        this.titles = titles;
        this.files = files;
        this.bytes = bytes;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The activity may have finished, or its binding may be gone, by the time this runs; in
        // either case there is nothing to update.
        if (activity.isFinishing() || activity.binding == null) return;
        // The byte total is turned into readable size text by CursorUtil.formatSize before it goes
        // into the string resource.
        String text = activity.getString(R.string.setting_tmdb_stats, titles, files, CursorUtil.formatSize(bytes));
        // Any kind other than 1 updates the favourites text, not only kind 0.
        if (kind == 1) activity.binding.tmdbHomeText.setText(text);
        else activity.binding.tmdbKeepText.setText(text);
    }
}
