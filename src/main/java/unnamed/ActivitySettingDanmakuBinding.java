/*
 * Holds the danmaku settings rows, found once from an inflated root. The option and show rows are
 * layouts alone; the api, auto, load and spiderFirst rows each pair a layout with a value view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.tornerix.android.tvy.R;

/**
 * The views of the danmaku settings screen (activity_setting_danmaku).
 */
public final class ActivitySettingDanmakuBinding implements ViewBinding {
    public final View root;
    public final View optionLayout;
    public final View apiLayout;
    /**
     * The value views are typed View, not TextView, so a caller that sets their text must cast
     * them itself.
     */
    public final View apiText;
    public final View autoLayout;
    public final View autoText;
    public final View loadLayout;
    public final View loadText;
    public final View spiderFirstLayout;
    public final View spiderFirstText;
    public final View showLayout;

    /**
     * No casts are made, so any view type under these ids is accepted; a missing id leaves its
     * field null.
     */
    public ActivitySettingDanmakuBinding(View root) {
        this.root = root;
        this.optionLayout = root.findViewById(R.id.optionLayout);
        this.apiLayout = root.findViewById(R.id.apiLayout);
        this.apiText = root.findViewById(R.id.apiText);
        this.autoLayout = root.findViewById(R.id.autoLayout);
        this.autoText = root.findViewById(R.id.autoText);
        this.loadLayout = root.findViewById(R.id.loadLayout);
        this.loadText = root.findViewById(R.id.loadText);
        this.spiderFirstLayout = root.findViewById(R.id.spiderFirstLayout);
        this.spiderFirstText = root.findViewById(R.id.spiderFirstText);
        this.showLayout = root.findViewById(R.id.showLayout);
    }

    public static ActivitySettingDanmakuBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingDanmakuBinding(inflater.inflate(R.layout.activity_setting_danmaku, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
