/*
 * Holds the personal settings screen's rows, found once from an inflated root. Most settings pair
 * a row layout with a TextView for the current value (tmdb, tmdbHome, tmdbKeep, posterCache,
 * speedTest, keepConfig, quickSearch); theme and home are layouts only. The fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tvy.R;

/**
 * The views of the personal settings screen (activity_setting_personal).
 */
public final class ActivitySettingPersonalBinding implements ViewBinding {
    public final View root;
    public final View tmdbLayout;
    public final TextView tmdbText;
    public final View themeLayout;
    public final View tmdbHomeLayout;
    public final TextView tmdbHomeText;
    public final View tmdbKeepLayout;
    public final TextView tmdbKeepText;
    public final View posterCacheLayout;
    public final TextView posterCacheText;
    public final View speedTestLayout;
    public final TextView speedTestText;
    public final View homeLayout;
    public final View keepConfigLayout;
    public final TextView keepConfigText;
    public final View quickSearchLayout;
    public final TextView quickSearchText;

    /**
     * Every lookup searches this root only. An id the layout lacks leaves its field null, and a
     * TextView id bound to another view type fails here with ClassCastException.
     */
    public ActivitySettingPersonalBinding(View root) {
        this.root = root;
        this.tmdbLayout = root.findViewById(R.id.tmdbLayout);
        this.tmdbText = (TextView) root.findViewById(R.id.tmdbText);
        this.themeLayout = root.findViewById(R.id.themeLayout);
        this.tmdbHomeLayout = root.findViewById(R.id.tmdbHomeLayout);
        this.tmdbHomeText = (TextView) root.findViewById(R.id.tmdbHomeText);
        this.tmdbKeepLayout = root.findViewById(R.id.tmdbKeepLayout);
        this.tmdbKeepText = (TextView) root.findViewById(R.id.tmdbKeepText);
        this.posterCacheLayout = root.findViewById(R.id.posterCacheLayout);
        this.posterCacheText = (TextView) root.findViewById(R.id.posterCacheText);
        this.speedTestLayout = root.findViewById(R.id.speedTestLayout);
        this.speedTestText = (TextView) root.findViewById(R.id.speedTestText);
        this.homeLayout = root.findViewById(R.id.homeLayout);
        this.keepConfigLayout = root.findViewById(R.id.keepConfigLayout);
        this.keepConfigText = (TextView) root.findViewById(R.id.keepConfigText);
        this.quickSearchLayout = root.findViewById(R.id.quickSearchLayout);
        this.quickSearchText = (TextView) root.findViewById(R.id.quickSearchText);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so nothing is attached yet; the root's
     * layout params come from whatever container later receives getRoot.
     */
    public static ActivitySettingPersonalBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingPersonalBinding(inflater.inflate(R.layout.activity_setting_personal, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
