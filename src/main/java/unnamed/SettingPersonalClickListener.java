/*
 * Click handler for the personal settings screen: one class serves several buttons, and the action
 * number chosen at construction decides what a click does. Some actions open dialog fragments
 * through the activity's fragment manager. Others build a confirmation or slider dialog, and the
 * rest flip a boolean preference and refresh the matching label from the stored value.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.SettingPersonalActivity;
import com.tornerix.android.tvy.R;

import java.util.Locale;

public final class SettingPersonalClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 select their own case; any other value falls through to the quick-search
     * toggle.
     */
    public final int action;
    public final SettingPersonalActivity activity;

    public SettingPersonalClickListener(SettingPersonalActivity settingPersonalActivity, int i) {
        this.action = i;
        this.activity = settingPersonalActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        SettingPersonalActivity settingPersonalActivity = this.activity;
        switch (i) {
            case 0: {
                int id = SettingPersonalActivity.ID;
                new TmdbEventHost().show(settingPersonalActivity.getSupportFragmentManager());
                return;
            }
            case 1: {
                int id = SettingPersonalActivity.ID;
                new ClassicDialog().show(settingPersonalActivity.getSupportFragmentManager());
                return;
            }
            case 2: {
                int id = SettingPersonalActivity.ID;
                // Confirmation dialog whose positive button gives the activity to
                // DialogClickListener with mode 1; case 3 does the same with mode 0 and a
                // different message.
                DialogBuilder dialogBuilder = new DialogBuilder(settingPersonalActivity, 0);
                dialogBuilder.params.message = dialogBuilder.params.context.getText(R.string.setting_tmdb_keep_confirm);
                AppAlertDialog create = dialogBuilder.setPositive(new DialogClickListener(settingPersonalActivity, 1)).setNegative().create();
                create.show();
                // The adjustment is applied to the dialog after it has been shown.
                BundleFactory.adjustDialog(create);
                return;
            }
            case 3: {
                int id = SettingPersonalActivity.ID;
                DialogBuilder dialogBuilder2 = new DialogBuilder(settingPersonalActivity, 0);
                dialogBuilder2.params.message = dialogBuilder2.params.context.getText(R.string.setting_tmdb_home_confirm);
                AppAlertDialog create2 = dialogBuilder2.setPositive(new DialogClickListener(settingPersonalActivity, 0)).setNegative().create();
                create2.show();
                BundleFactory.adjustDialog(create2);
                return;
            }
            case 4: {
                int id = SettingPersonalActivity.ID;
                int v = Settings2.getPosterCacheSize();
                // the seek bar steps through sizes of 50 MB
                int i2 = (v - 50) / 50;
                SeekBar seekBar = new SeekBar(settingPersonalActivity);
                seekBar.setMax(9);
                seekBar.setProgress(i2);
                TextView textView = new TextView(settingPersonalActivity);
                // The label starts at the stored size, and CacheSizeListener receives it to update
                // it while the bar moves.
                textView.setText(String.format(Locale.getDefault(), "%d MB", Integer.valueOf(v)));
                textView.setTextColor(-1);
                textView.setTextSize(16.0f);
                LinearLayout linearLayout = new LinearLayout(settingPersonalActivity);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(8388613);
                textView.setPadding(0, 0, 0, 8);
                linearLayout.addView(textView);
                TextView textView2 = new TextView(settingPersonalActivity);
                textView2.setText("调整首页海报缓存上限");
                textView2.setTextColor(-1);
                textView2.setTextSize(18.0f);
                textView2.setPadding(0, 0, 0, 16);
                LinearLayout linearLayout2 = new LinearLayout(settingPersonalActivity);
                linearLayout2.setOrientation(1);
                linearLayout2.setPadding(48, 32, 48, 0);
                linearLayout2.addView(textView2);
                linearLayout2.addView(linearLayout);
                linearLayout2.addView(seekBar);
                seekBar.setOnSeekBarChangeListener(new CacheSizeListener(textView));
                // The confirm listener receives the seek bar and the size that was read before the
                // dialog opened.
                AppAlertDialog create3 = new DialogBuilder(settingPersonalActivity, 0).setView(linearLayout2).setPositive(new CacheSizeConfirmListener(settingPersonalActivity, seekBar, v)).setNegative().create();
                create3.show();
                BundleFactory.adjustDialog(create3);
                return;
            }
            case 5: {
                int id = SettingPersonalActivity.ID;
                // Writes the inverted value, then reads the preference back so the label and the
                // cursor state follow what was stored; true turns CursorUtil on for this activity
                // and false turns it off.
                Prefs.put(!Prefs.getBoolean("speed_test", false), "speed_test");
                settingPersonalActivity.binding.speedTestText.setText(Formatter.switchText(Prefs.getBoolean("speed_test", false)));
                if (Prefs.getBoolean("speed_test", false)) {
                    CursorUtil.enable(settingPersonalActivity);
                } else {
                    CursorUtil.disable();
                }
                return;
            }
            case 6: {
                int id = SettingPersonalActivity.ID;
                new SettingDialog().show(settingPersonalActivity.getSupportFragmentManager());
                return;
            }
            case 7: {
                int id = SettingPersonalActivity.ID;
                // Toggles keep_config, then updateSwitch refreshes keepConfigText using the same
                // key and the same false default.
                Prefs.put(!Prefs.getBoolean("keep_config", false), "keep_config");
                StringFormatter.updateSwitch("keep_config", false, settingPersonalActivity.binding.keepConfigText);
                return;
            }
            default: {
                int id = SettingPersonalActivity.ID;
                // Toggles the long-press setting, then reads it back through Formatter to choose
                // between the long and single labels.
                Prefs.put(!Formatter.isQuickSearchLongPress(), "quick_search_long_press");
                settingPersonalActivity.binding.quickSearchText.setText(settingPersonalActivity.getString(Formatter.isQuickSearchLongPress() ? R.string.quick_search_long : R.string.quick_search_single));
                return;
            }
        }
    }
}
