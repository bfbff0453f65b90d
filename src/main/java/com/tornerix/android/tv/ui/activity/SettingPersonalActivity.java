/*
 * Fills the personal settings rows with their current values, gives each row a click handler
 * chosen by an action number, and keeps the TMDB row up to date. initView shows the stored values
 * directly and starts two background tasks that count the cache sizes. initEvent attaches one
 * SettingPersonalClickListener to each row. refreshTmdb rereads the TMDB switch at start and again
 * whenever a ConfigurationChangedEvent arrives.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Locale;

import unnamed.ActivitySettingPersonalBinding;
import unnamed.BaseActivity;
import unnamed.ConfigurationChangedEvent;
import unnamed.Formatter;
import unnamed.Prefs;
import unnamed.Settings;
import unnamed.Settings2;
import unnamed.SettingPersonalClickListener;
import unnamed.StringFormatter;
import unnamed.TaskRunner;
import unnamed.TmdbCacheCleaner;
import unnamed.ViewBinding;

/**
 * Personal settings: TMDB, theme colour, the TMDB poster caches of home and favourites (with
 * their sizes), the poster cache limit, speed test, the screens used, keeping the config and how
 * quick search is triggered. Each row's click is SettingPersonalClickListener of its action.
 */
public class SettingPersonalActivity extends BaseActivity {

    public static final int ID = 0;
    // Request code of this screen when started for a result.
    public static final int CODE = 1007;

    public ActivitySettingPersonalBinding binding;

    // The number of files in dir, 0 when it is missing.
    public static int countFiles(File dir) {
        // A null dir, or a path that listFiles cannot read as a directory, gives a null array and
        // so a count of 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return 0;
        int count = 0;
        // Only plain files directly inside dir are counted; subdirectories and their contents are
        // skipped. For example, a dir holding two files and one folder gives 2.
        for (File file : files) if (file.isFile()) count++;
        return count;
    }

    @Override
    public ViewBinding getBinding() {
        // The binding is inflated on the first call and reused afterwards, so the views used by
        // initView and initEvent all come from one inflation.
        if (binding == null) binding = ActivitySettingPersonalBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshTmdb();
        // The size is shown as a whole number followed by a fixed MB unit, with digits formatted
        // for the default locale.
        binding.posterCacheText.setText(String.format(Locale.getDefault(), "%d MB", Settings2.getPosterCacheSize()));
        binding.speedTestText.setText(Formatter.switchText(Prefs.getBoolean("speed_test", false)));
        StringFormatter.updateSwitch("keep_config", false, binding.keepConfigText);
        binding.quickSearchText.setText(getString(Formatter.isQuickSearchLongPress() ? R.string.quick_search_long : R.string.quick_search_single));
        // The cache sizes are counted off the main thread and shown when known.
        TaskRunner.execute(new TmdbCacheCleaner(this, 0));
        TaskRunner.execute(new TmdbCacheCleaner(this, 1));
    }

    @Override
    public void initEvent() {
        // Each row passes its own action number, 0 to 8 in row order, together with this activity,
        // to the same listener type.
        binding.tmdbLayout.setOnClickListener(new SettingPersonalClickListener(this, 0));
        binding.themeLayout.setOnClickListener(new SettingPersonalClickListener(this, 1));
        binding.tmdbKeepLayout.setOnClickListener(new SettingPersonalClickListener(this, 2));
        binding.tmdbHomeLayout.setOnClickListener(new SettingPersonalClickListener(this, 3));
        binding.posterCacheLayout.setOnClickListener(new SettingPersonalClickListener(this, 4));
        binding.speedTestLayout.setOnClickListener(new SettingPersonalClickListener(this, 5));
        binding.homeLayout.setOnClickListener(new SettingPersonalClickListener(this, 6));
        binding.keepConfigLayout.setOnClickListener(new SettingPersonalClickListener(this, 7));
        binding.quickSearchLayout.setOnClickListener(new SettingPersonalClickListener(this, 8));
    }

    public void refreshTmdb() {
        binding.tmdbText.setText(Formatter.switchText(Settings.isEnabled()));
    }

    /**
     * EventBus calls this on the main thread, which setText needs. It only rereads the TMDB switch
     * and ignores what the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTmdbEvent(ConfigurationChangedEvent event) {
        refreshTmdb();
    }
}
