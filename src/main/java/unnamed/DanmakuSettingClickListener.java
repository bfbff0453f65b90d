/*
 * One click listener serves several rows of the danmaku settings screen, and the integer given at
 * construction picks which row's behaviour runs. Action 0 opens an option dialog. Every other
 * action flips a boolean preference, then reads the stored value back to refresh the matching
 * text, and for some rows the layout or the activity's own refresh method.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.ui.activity.SettingDanmakuActivity;
import com.google.android.material.textview.MaterialTextView;

public final class DanmakuSettingClickListener implements View.OnClickListener {
    /**
     * 0 opens the dialog, 1 toggles "danmaku_auto", 2 toggles loading, and any other value,
     * negative ones included, toggles "danmaku_spider_first".
     */
    public final int action;
    public final SettingDanmakuActivity activity;

    public DanmakuSettingClickListener(SettingDanmakuActivity settingDanmakuActivity, int i) {
        this.action = i;
        this.activity = settingDanmakuActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int visibility = 0;
        int action = this.action;
        SettingDanmakuActivity settingDanmakuActivity = this.activity;
        switch (action) {
            case 0: {
                int code = SettingDanmakuActivity.CODE;
                new OptionDialog().show(settingDanmakuActivity.fragmentManager());
                return;
            }
            case 1: {
                int code = SettingDanmakuActivity.CODE;
                // The toggle reads with default false, so a key that was never set becomes true on
                // the first click; the label is then set from the value just written.
                Prefs.put(!Prefs.getBoolean("danmaku_auto", false), "danmaku_auto");
                ((MaterialTextView) settingDanmakuActivity.binding.autoText).setText(Formatter.switchText(Prefs.getBoolean("danmaku_auto", false)));
                settingDanmakuActivity.refreshAuto();
                return;
            }
            case 2: {
                int code = SettingDanmakuActivity.CODE;
                boolean loaded = ViewHost.isDanmakuLoad();
                Prefs.put(!loaded, "danmaku_load");
                // When loading is being switched on, "danmaku_show" is forced to true as well, so
                // turning loading back on also re-enables showing.
                if (!loaded) {
                    Prefs.put(Boolean.TRUE, "danmaku_show");
                }
                MaterialTextView materialTextView = (MaterialTextView) settingDanmakuActivity.binding.loadText;
                boolean loadedNow = ViewHost.isDanmakuLoad();
                materialTextView.setText(Formatter.switchText(loadedNow));
                // The load state is queried again after the write rather than reusing the old
                // flag, so the label and layout follow whatever isDanmakuLoad now reports.
                boolean showLayout = ViewHost.isDanmakuLoad();
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) settingDanmakuActivity.binding.loadLayout;
                // 8 is View.GONE: the load options layout is hidden while loading is off and shown
                // (0, VISIBLE) while it is on.
                if (!showLayout) {
                    visibility = 8;
                }
                linearLayoutCompat.setVisibility(visibility);
                settingDanmakuActivity.refreshLoad();
                return;
            }
            default: {
                int code = SettingDanmakuActivity.CODE;
                // Same read-invert-write pattern as action 1; SwitchTexts.bind then refreshes the
                // label from the same key and default.
                Prefs.put(!Prefs.getBoolean("danmaku_spider_first", false), "danmaku_spider_first");
                SwitchTexts.bind("danmaku_spider_first", false, (MaterialTextView) settingDanmakuActivity.binding.spiderFirstText);
                return;
            }
        }
    }
}
