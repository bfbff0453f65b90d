/*
 * Shows the danmaku settings and keeps their rows consistent with each other. initView writes the
 * stored values, then refreshApiState, refreshAuto and refreshLoad decide which rows can be used:
 * automatic search needs an API, the spider-first row needs automatic search, and the group of
 * rows needs danmaku loading on. The four option rows send their clicks to
 * DanmakuSettingClickListener by number, and the API row opens DanmakuApiDialog.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tornerix.android.tvy.R;

import unnamed.ActivitySettingDanmakuBinding;
import unnamed.BaseActivity;
import unnamed.DanmakuApiDialog;
import unnamed.DanmakuSettingClickListener;
import unnamed.Formatter;
import unnamed.Prefs;
import unnamed.SwitchTexts;
import unnamed.ViewBinding;
import unnamed.ViewHost;

/**
 * Danmaku settings: display options, the search API, automatic search, loading and whether a
 * site's own danmaku come first. Each row shows its stored value.
 */
public class SettingDanmakuActivity extends BaseActivity {
    // Request code of this screen when started for a result.
    public static final int CODE = 1006;

    public ActivitySettingDanmakuBinding binding;

    public static void start(Activity activity) {
        // Started for a result, so closing this screen returns to the caller's onActivityResult
        // with CODE.
        activity.startActivityForResult(new Intent(activity, SettingDanmakuActivity.class), CODE);
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivitySettingDanmakuBinding.inflate(getLayoutInflater());
        return binding;
    }

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) binding.apiText).setText(getString(TextUtils.isEmpty(ViewHost.getDanmakuApi()) ? R.string.none : R.string.yes));
        ((TextView) binding.autoText).setText(Formatter.switchText(Prefs.getBoolean("danmaku_auto", false)));
        ((TextView) binding.loadText).setText(Formatter.switchText(ViewHost.isDanmakuLoad()));
        SwitchTexts.bind("danmaku_spider_first", false, (TextView) binding.spiderFirstText);
        // Run after the texts are written, so the rows' visibility and enabled state match the
        // stored values.
        refreshApiState();
        refreshAuto();
        refreshLoad();
    }

    @Override
    public void initEvent() {
        // Row numbers passed to the listener: 0 for the option row, 1 for auto, 2 for show and 3
        // for spider first.
        binding.optionLayout.setOnClickListener(new DanmakuSettingClickListener(this, 0));
        binding.autoLayout.setOnClickListener(new DanmakuSettingClickListener(this, 1));
        binding.showLayout.setOnClickListener(new DanmakuSettingClickListener(this, 2));
        binding.spiderFirstLayout.setOnClickListener(new DanmakuSettingClickListener(this, 3));
        binding.apiLayout.setOnClickListener(v -> new DanmakuApiDialog().show(fragmentManager()));
    }

    // Automatic search needs an API: without one its row is dimmed and off.
    public void refreshApiState() {
        boolean hasApi = !TextUtils.isEmpty(ViewHost.getDanmakuApi());
        // The row is disabled rather than hidden and stays visible at 0.38 alpha.
        binding.autoLayout.setEnabled(hasApi);
        binding.autoLayout.setAlpha(hasApi ? 1.0f : 0.38f);
        // The spider-first row depends on the API too, so it is recomputed whenever the API state
        // is.
        refreshAuto();
    }

    // Whether a site's own danmaku come first only matters while automatic search is on.
    public void refreshAuto() {
        // Both the stored flag and a non-empty API are needed; a stored true with no API still
        // hides the row.
        boolean auto = Prefs.getBoolean("danmaku_auto", false) && !TextUtils.isEmpty(ViewHost.getDanmakuApi());
        binding.spiderFirstLayout.setVisibility(auto ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    // The API, automatic search and spider-first rows sit in loadLayout, shown only while
    // danmaku are loaded.
    public void refreshLoad() {
        binding.loadLayout.setVisibility(ViewHost.isDanmakuLoad() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
