/*
 * On confirm, turns the seek bar's progress into a size in MB. It stores that size and updates the
 * settings row only when the size changed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.SeekBar;

import com.tornerix.android.tv.ui.activity.SettingPersonalActivity;

import java.util.Locale;

/**
 * Stores the poster cache limit chosen on the seek bar, when it differs from the one shown as the
 * dialog opened, and shows it on the settings row.
 */
public final class CacheSizeConfirmListener implements DialogInterface.OnClickListener {
    public final SettingPersonalActivity activity;
    public final SeekBar seekBar;
    public final int oldSize;

    public CacheSizeConfirmListener(SettingPersonalActivity activity, SeekBar seekBar, int oldSize) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.oldSize = oldSize;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int size = CacheSizeListener.toSize(seekBar.getProgress());
        // Leaving the bar where it started stores nothing and leaves the row as it was.
        if (size == oldSize) return;
        // The value comes first, then the key.
        Prefs.put(size, "poster_cache_size");
        activity.binding.posterCacheText.setText(String.format(Locale.getDefault(), "%d MB", size));
    }
}
