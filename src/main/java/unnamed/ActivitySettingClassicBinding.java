/*
 * Holds the views of the classic-screen settings, found once from an inflated root. Each setting
 * except the theme comes as a row layout and a TextView for its current value; the theme row has
 * no text field here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tvy.R;

/**
 * The views of the classic-screen settings (activity_setting_classic).
 */
public final class ActivitySettingClassicBinding implements ViewBinding {
    public final View root;
    public final View themeLayout;
    public final View homeHistoryLayout;
    public final TextView homeHistoryText;
    public final View searchVerticalLayout;
    public final TextView searchVerticalText;
    public final View sizeLayout;
    public final TextView sizeText;
    public final View playerAutoPlayLayout;
    public final TextView playerAutoPlayText;

    /**
     * A lookup that misses leaves its field null; the TextView casts accept null but fail with
     * ClassCastException on a view of another type.
     */
    public ActivitySettingClassicBinding(View root) {
        this.root = root;
        this.themeLayout = root.findViewById(R.id.themeLayout);
        this.homeHistoryLayout = root.findViewById(R.id.homeHistoryLayout);
        this.homeHistoryText = (TextView) root.findViewById(R.id.homeHistoryText);
        this.searchVerticalLayout = root.findViewById(R.id.searchVerticalLayout);
        this.searchVerticalText = (TextView) root.findViewById(R.id.searchVerticalText);
        this.sizeLayout = root.findViewById(R.id.sizeLayout);
        this.sizeText = (TextView) root.findViewById(R.id.sizeText);
        this.playerAutoPlayLayout = root.findViewById(R.id.playerAutoPlayLayout);
        this.playerAutoPlayText = (TextView) root.findViewById(R.id.playerAutoPlayText);
    }

    /**
     * Inflates with no parent and without attaching; the caller attaches getRoot and keeps this
     * binding for the rows.
     */
    public static ActivitySettingClassicBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingClassicBinding(inflater.inflate(R.layout.activity_setting_classic, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
