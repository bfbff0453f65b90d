/*
 * On confirm, runs a TmdbCacheCleaner for the personal settings screen through TaskRunner, off the
 * calling thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.tornerix.android.tv.ui.activity.SettingPersonalActivity;

/**
 * The confirm button of the personal settings' cache clearing: kind 1 clears the favourites'
 * TMDB cache, kind 0 the home one, off the main thread.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SettingPersonalActivity activity;
    public final int kind;

    public DialogClickListener(SettingPersonalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, kind 1 gives cleaner kind 2, and kind 0 (or any other) gives 3. The dialog
        // and button are not read.
        TaskRunner.execute(new TmdbCacheCleaner(activity, kind == 1 ? 2 : 3));
    }
}
