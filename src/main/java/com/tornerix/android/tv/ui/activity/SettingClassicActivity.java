/*
 * Shows the settings of the classic screens and sends each row's click to SettingClickListener
 * with the row's number, 0 for theme through 4 for auto play. initView writes each stored value
 * into its row once, and getManager exposes the support fragment manager.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.tornerix.android.tvy.R;

import unnamed.ActivitySettingClassicBinding;
import unnamed.BaseActivity;
import unnamed.Formatter;
import unnamed.Prefs;
import unnamed.Settings;
import unnamed.SettingClickListener;
import unnamed.ViewBinding;

/**
 * Settings of the classic screens: theme colour, history on home, search layout, card size and
 * auto play. Each row's click is SettingClickListener of its action.
 */
public class SettingClassicActivity extends BaseActivity {

    public static int STATIC_INIT;

    public ActivitySettingClassicBinding binding;
    // Card sizes, by the stored "size" 0..3.
    public String[] sizes;

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivitySettingClassicBinding.inflate(getLayoutInflater());
        return binding;
    }

    public FragmentManager getManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sizes = getResources().getStringArray(R.array.setting_sizes);
        // Home history counts as on when it was never set.
        binding.homeHistoryText.setText(Formatter.switchText(Prefs.getBoolean("home_history", true)));
        // The stored flag picks one of two fixed labels; vertical search counts as off when never
        // set.
        binding.searchVerticalText.setText(Prefs.getBoolean("search_vertical", false) ? "\u7eb5\u5411" : "\u6a2a\u5411");
        // The modulo keeps an out-of-range stored size inside the array: a stored 5 with four
        // labels shows the label at index 1.
        binding.sizeText.setText(sizes[Settings.getSize() % sizes.length]);
        binding.playerAutoPlayText.setText(Formatter.switchText(Settings.isPlayerAutoPlay()));
    }

    @Override
    public void initEvent() {
        binding.themeLayout.setOnClickListener(new SettingClickListener(this, 0));
        binding.homeHistoryLayout.setOnClickListener(new SettingClickListener(this, 1));
        binding.searchVerticalLayout.setOnClickListener(new SettingClickListener(this, 2));
        binding.sizeLayout.setOnClickListener(new SettingClickListener(this, 3));
        binding.playerAutoPlayLayout.setOnClickListener(new SettingClickListener(this, 4));
    }
}
