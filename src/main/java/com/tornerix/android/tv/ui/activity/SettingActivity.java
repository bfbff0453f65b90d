package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tvy.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import unnamed.ActivitySettingBinding;
import unnamed.BaseActivity;
import unnamed.ContentType;
import unnamed.DnsConfig;
import unnamed.Notify;
import unnamed.Prefs;
import unnamed.SingleValueHolder;
import unnamed.SiteConfig;
import unnamed.SiteRegistry;
import unnamed.TaskCallback;
import unnamed.ViewBinding;

/**
 * The settings screen: the VOD config and live playlist addresses, the DoH server, and the sub-screens for personal,
 * danmaku, key and classic-screen settings.
 */
public class SettingActivity extends BaseActivity {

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
        binding.vodLayout.setOnClickListener(v -> showVodInput());
        binding.liveLayout.setOnClickListener(v -> showLiveInput());
        binding.dohLayout.setOnClickListener(v -> showDoh());
        binding.personalLayout.setOnClickListener(v -> startActivity(new Intent(this, SettingPersonalActivity.class)));
        binding.danmakuLayout.setOnClickListener(v -> SettingDanmakuActivity.start(this));
        binding.keyLayout.setOnClickListener(v -> startActivity(new Intent(this, SettingKeyActivity.class)));
        binding.classicLayout.setOnClickListener(v -> startActivity(new Intent(this, SettingClassicActivity.class)));
    }

    public void refresh() {
        Config config = Config.vod();
        binding.vodText.setText(!TextUtils.isEmpty(config.getName()) ? config.getName() : config.getUrl());
        binding.liveText.setText(Config.live().getUrl());
        binding.dohText.setText(getDohName());
    }

    // The stored DoH server's name, or none.
    private String getDohName() {
        String doh = Prefs.getString("doh");
        if (TextUtils.isEmpty(doh)) return getString(R.string.none);
        DnsConfig config = DnsConfig.objectFrom(doh);
        return config == null ? getString(R.string.none) : config.getName();
    }

    // Asks for a config address and loads it.
    private void showVodInput() {
        EditText input = new EditText(this);
        input.setSingleLine();
        input.setHint(R.string.setting_vod_hint);
        input.setText(Config.vod().getUrl());
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_vod)
                .setView(input)
                .setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                    String url = input.getText().toString().trim();
                    if (!url.isEmpty()) setConfig(Config.find(url, 0));
                })
                .setNegativeButton(R.string.dialog_negative, null)
                .show();
    }

    // Asks for the live playlist address; the live screen reads it when it opens.
    private void showLiveInput() {
        EditText input = new EditText(this);
        input.setSingleLine();
        input.setHint(R.string.setting_vod_hint);
        input.setText(Config.live().getUrl());
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_live)
                .setView(input)
                .setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                    String url = input.getText().toString().trim();
                    if (url.isEmpty()) return;
                    Config config = Config.find(url, 1);
                    config.save();
                    refresh();
                })
                .setNegativeButton(R.string.dialog_negative, null)
                .show();
    }

    // Picks the DoH server among the config's list; the choice is stored under "doh".
    private void showDoh() {
        List<DnsConfig> items = SiteRegistry.shared.getDohList();
        if (items.isEmpty()) {
            Notify.show(getString(R.string.none));
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).getName();
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_doh)
                .setItems(names, (dialog, which) -> {
                    Prefs.put(items.get(which).toString(), "doh");
                    binding.dohText.setText(items.get(which).getName());
                })
                .show();
    }

    // Loads config as the VOD config; the rows show it once loaded.
    public void setConfig(Config config) {
        SiteConfig.load(config, new TaskCallback(0) {
            @Override
            public void onSuccess() {
                refresh();
            }

            @Override
            public void onError(String msg) {
                Notify.show(TextUtils.isEmpty(msg) ? getString(R.string.setting_vod_error) : msg);
                refresh();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigEvent(SingleValueHolder event) {
        if (event.value == ContentType.VOD) refresh();
    }
}
