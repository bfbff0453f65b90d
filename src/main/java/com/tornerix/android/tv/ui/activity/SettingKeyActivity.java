/*
 * Shows the remote control key setting and cycles it. initView reads the stored index and shows
 * its name, and each click on the row stores the following index and shows that name.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;

import com.tornerix.android.tvy.R;

import unnamed.ActivitySettingKeyBinding;
import unnamed.BaseActivity;
import unnamed.Prefs;
import unnamed.ViewBinding;

/**
 * Remote key settings: which key the player's controls use, stored as "control_key" (0 or 1).
 * A click on the row moves to the next key name.
 */
public class SettingKeyActivity extends BaseActivity {

    public static int STATE;

    public ActivitySettingKeyBinding binding;
    public String[] keyNames;

    public static int getControlKey() {
        // Any stored value is clamped into 0..1, so 5 reads as 1 and -3 reads as 0. Both initView
        // and the click handler read the setting through here.
        return Math.min(1, Math.max(0, Prefs.getInt(0, "control_key")));
    }

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivitySettingKeyBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyNames = getResources().getStringArray(R.array.setting_control_key_names);
        binding.keyText.setText(keyNames[getControlKey() % keyNames.length]);
    }

    @Override
    public void initEvent() {
        // The same cycle as ActionClickListener kind 12.
        binding.keyLayout.setOnClickListener(v -> {
            // With two names, the cycle goes from 0 to 1 and from 1 to (1+1)%2 = 0. The index is
            // clamped once more before it is stored.
            int next = (getControlKey() + 1) % keyNames.length;
            Prefs.put(Math.min(1, Math.max(next, 0)), "control_key");
            binding.keyText.setText(keyNames[next]);
        });
    }
}
