/*
 * Holds the key settings screen's one row, a layout and the TextView showing its value, found once
 * from an inflated root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tvy.R;

/**
 * The views of the key settings screen (activity_setting_key).
 */
public final class ActivitySettingKeyBinding implements ViewBinding {
    public final View root;
    public final View keyLayout;
    public final TextView keyText;

    public ActivitySettingKeyBinding(View root) {
        this.root = root;
        this.keyLayout = root.findViewById(R.id.keyLayout);
        this.keyText = (TextView) root.findViewById(R.id.keyText);
    }

    /**
     * Inflates activity_setting_key without a parent; the caller attaches getRoot and keeps this
     * binding for the two views.
     */
    public static ActivitySettingKeyBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingKeyBinding(inflater.inflate(R.layout.activity_setting_key, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
