/*
 * Finds every row of the settings screen once from the inflated root and exposes the rows as final
 * fields. Rows that show a current value come as a layout paired with a TextView (vod, live, wall,
 * doh, cache). The others (ua, backup, restore, debug, mpv, personal, danmaku, key, classic) are a
 * layout only.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tvy.R;

/**
 * The views of the settings screen (activity_setting): one row per setting or sub-screen.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final View root;
    public final View vodLayout;
    public final TextView vodText;
    public final View liveLayout;
    public final TextView liveText;
    public final View wallLayout;
    public final TextView wallText;
    public final View dohLayout;
    public final TextView dohText;
    public final View uaLayout;
    public final View backupLayout;
    public final View restoreLayout;
    public final View cacheLayout;
    public final TextView cacheText;
    public final View debugLayout;
    public final View mpvLayout;
    public final View personalLayout;
    public final View danmakuLayout;
    public final View keyLayout;
    public final View classicLayout;

    /**
     * A lookup returns null when the id is missing from the inflated layout, and the TextView
     * casts pass that null through. A view of the wrong type under a text id fails here with
     * ClassCastException rather than later.
     */
    public ActivitySettingBinding(View root) {
        this.root = root;
        this.vodLayout = root.findViewById(R.id.vodLayout);
        this.vodText = (TextView) root.findViewById(R.id.vodText);
        this.liveLayout = root.findViewById(R.id.liveLayout);
        this.liveText = (TextView) root.findViewById(R.id.liveText);
        this.wallLayout = root.findViewById(R.id.wallLayout);
        this.wallText = (TextView) root.findViewById(R.id.wallText);
        this.dohLayout = root.findViewById(R.id.dohLayout);
        this.dohText = (TextView) root.findViewById(R.id.dohText);
        this.uaLayout = root.findViewById(R.id.uaLayout);
        this.backupLayout = root.findViewById(R.id.backupLayout);
        this.restoreLayout = root.findViewById(R.id.restoreLayout);
        this.cacheLayout = root.findViewById(R.id.cacheLayout);
        this.cacheText = (TextView) root.findViewById(R.id.cacheText);
        this.debugLayout = root.findViewById(R.id.debugLayout);
        this.mpvLayout = root.findViewById(R.id.mpvLayout);
        this.personalLayout = root.findViewById(R.id.personalLayout);
        this.danmakuLayout = root.findViewById(R.id.danmakuLayout);
        this.keyLayout = root.findViewById(R.id.keyLayout);
        this.classicLayout = root.findViewById(R.id.classicLayout);
    }

    /**
     * Inflates activity_setting with no parent and without attaching, so the caller must attach
     * the root, typically through getRoot. The root's layout params from XML are dropped because
     * there is no parent to build them.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
