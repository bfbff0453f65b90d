/*
 * Shows the current settings and routes each row to the dialog, task or screen that changes it.
 * refresh reads the stored VOD, live and wallpaper configs, the DoH entry and the cache size into
 * the rows, and runs again after each change that can alter them: a config picked in a dialog
 * arrives through setConfig, a cleared cache through onCacheCleared, a restore through onRestored,
 * and config events from the bus through onConfigEvent. Backup and restore run as background tasks
 * whose outcomes come back as notices through BackupCallback and the RestoreListener methods.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import unnamed.ActionRunnable;
import unnamed.ActivityCallback;
import unnamed.ActivitySettingBinding;
import unnamed.BackupTask;
import unnamed.BaseActivity;
import unnamed.CacheHost;
import unnamed.ConfigCallback;
import unnamed.ConfigDialog;
import unnamed.ConfigFragment;
import unnamed.ConfigRegistry;
import unnamed.ContentType;
import unnamed.CursorUtil;
import unnamed.DebugLogDialog;
import unnamed.DispatchTask;
import unnamed.DnsConfig;
import unnamed.DohDialog;
import unnamed.FileUtil;
import unnamed.Formatter;
import unnamed.MpvConfigDialog;
import unnamed.Notify;
import unnamed.Prefs;
import unnamed.RestoreListener;
import unnamed.ServerAddressFragment;
import unnamed.SingleValueHolder;
import unnamed.SiteConfig;
import unnamed.TaskCallback;
import unnamed.TaskRunner;
import unnamed.ViewBinding;
import unnamed.WallpaperTask;

/**
 * The settings screen: the VOD, live and wallpaper configs (each with its history), the DoH server, the User-Agent,
 * backup and restore, the cache, the debug log and mpv config dialogs, and the sub-screens for personal, danmaku, key
 * and classic-screen settings.
 */
public class SettingActivity extends BaseActivity implements ConfigFragment, CacheHost, RestoreListener {

    // Request code of the backup file pick.
    public static final int RESTORE = 1008;

    public static int startMode;

    public ActivitySettingBinding binding;

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refresh();
    }

    @Override
    public void initEvent() {
        // The number given to ConfigDialog is 0 for the VOD row, 1 for live and 2 for wallpaper,
        // the same numbering as the config types setConfig switches on.
        binding.vodLayout.setOnClickListener(v -> new ConfigDialog(new ConfigCallback(this, 0), 0).show(fragmentManager()));
        binding.liveLayout.setOnClickListener(v -> new ConfigDialog(new ConfigCallback(this, 0), 1).show(fragmentManager()));
        binding.wallLayout.setOnClickListener(v -> new ConfigDialog(new ConfigCallback(this, 0), 2).show(fragmentManager()));
        binding.dohLayout.setOnClickListener(v -> new DohDialog().show(fragmentManager()));
        binding.uaLayout.setOnClickListener(v -> new ServerAddressFragment().show(fragmentManager()));
        // Backup runs off the main thread; BackupCallback reports how it ended.
        binding.backupLayout.setOnClickListener(v -> TaskRunner.execute(new BackupTask(0, new BackupCallback())));
        // The file screen opens in the backup folder, and its pick returns through
        // onActivityResult under RESTORE.
        binding.restoreLayout.setOnClickListener(v -> startActivityForResult(new Intent(this, FileActivity.class).putExtra("path", FileUtil.backupDir().getAbsolutePath()), RESTORE));
        // Cache clearing runs off the main thread with this screen as its CacheHost, whose
        // onCacheCleared refreshes the size row.
        binding.cacheLayout.setOnClickListener(v -> TaskRunner.execute(new ActionRunnable(this, 0)));
        binding.debugLayout.setOnClickListener(v -> new DebugLogDialog().show(fragmentManager()));
        binding.mpvLayout.setOnClickListener(v -> new MpvConfigDialog().show(fragmentManager()));
        binding.personalLayout.setOnClickListener(v -> startActivity(new Intent(this, SettingPersonalActivity.class)));
        binding.danmakuLayout.setOnClickListener(v -> SettingDanmakuActivity.start(this));
        binding.keyLayout.setOnClickListener(v -> startActivity(new Intent(this, SettingKeyActivity.class)));
        binding.classicLayout.setOnClickListener(v -> startActivity(new Intent(this, SettingClassicActivity.class)));
    }

    public void refresh() {
        Config config = Config.vod();
        // A config without a name shows its URL instead.
        binding.vodText.setText(!TextUtils.isEmpty(config.getName()) ? config.getName() : config.getUrl());
        binding.liveText.setText(Config.live().getUrl());
        binding.wallText.setText(Config.wall().getUrl());
        binding.dohText.setText(getDohName());
        // Measured again on every refresh, so any change to the cache shows up after the next one.
        binding.cacheText.setText(CursorUtil.formatSize(CursorUtil.sizeOf(Formatter.cacheDir())));
    }

    // The stored DoH server's name, or none.
    private String getDohName() {
        String doh = Prefs.getString("doh");
        // Nothing stored, and text that DnsConfig cannot turn into a config, both show the none
        // label.
        if (TextUtils.isEmpty(doh)) return getString(R.string.none);
        DnsConfig config = DnsConfig.objectFrom(doh);
        return config == null ? getString(R.string.none) : config.getName();
    }

    // Loads config, the one a config dialog picked, by its type: the VOD config (home reloads on
    // it), the live config (the live screen reads it when it opens) or the wallpaper.
    @Override
    public void setConfig(Config config) {
        // A live config is only stored here; nothing loads until the live screen opens and reads
        // Config.live.
        if (config.getType() == 1) {
            config.save();
            refresh();
            return;
        }
        TaskCallback callback = new TaskCallback(0) {
            @Override
            public void onSuccess() {
                // The VOD loader keeps its config itself; a wallpaper that loaded is kept here.
                if (config.getType() == 2) config.save();
                refresh();
            }

            @Override
            public void onError(String msg) {
                // An error without a message falls back to the VOD error text, for a wallpaper as
                // well.
                Notify.show(TextUtils.isEmpty(msg) ? getString(R.string.setting_vod_error) : msg);
                refresh();
            }
        };
        // VOD configs load through SiteConfig; any type other than 0 and 1 goes to the wallpaper
        // task.
        if (config.getType() == 0) {
            SiteConfig.load(config, callback);
            return;
        }
        // The shared wallpaper task gets the picked config before load, so the load uses it.
        WallpaperTask wall = ConfigRegistry.instance;
        wall.setConfig(config);
        wall.load(callback);
    }

    @Override
    public void onCacheCleared() {
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored.
        if (requestCode == RESTORE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked URI's path is used as a file path; DispatchTask restores from it off the
            // main thread with this screen as its listener.
            TaskRunner.execute(new DispatchTask(new File(data.getData().getPath()), this, 2));
        }
    }

    // The restored database and settings hold the VOD config to load again.
    @Override
    public void onRestored() {
        Notify.show(getString(R.string.restore_success));
        // Running setConfig with the restored VOD config loads it, and its callback refreshes the
        // rows.
        setConfig(Config.vod());
    }

    @Override
    public void onRestoreFailed() {
        Notify.show(getString(R.string.restore_fail));
    }

    // Tells how a backup ended.
    private class BackupCallback extends ActivityCallback {

        BackupCallback() {
            super(0);
        }

        @Override
        public void onSuccess() {
            Notify.show(getString(R.string.backup_success));
        }

        @Override
        public void onFailed() {
            Notify.show(getString(R.string.backup_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(SingleValueHolder event) {
        // The two checks are independent: a VOD change refreshes the rows, and a wallpaper change
        // is applied through applyWall.
        if (event.value == ContentType.VOD) refresh();
        if (event.value == ContentType.WALL) applyWall();
    }
}
