/*
 * Handles clicks on the classic settings screen, with the action code choosing which setting
 * changes. Codes 1 and 2 and the default flip a stored boolean and show its new state in the
 * matching text view. Code 3 moves the size setting to the next label, wrapping around, and posts
 * a setting event. Code 0 opens a dialog.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.SettingClassicActivity;
import com.google.android.material.textview.MaterialTextView;

import org.greenrobot.eventbus.EventBus;

public final class SettingClickListener implements View.OnClickListener
{
    public final SettingClassicActivity activity;
    public final int action;
    
    public SettingClickListener(final SettingClassicActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final SettingClassicActivity activity = this.activity;
        switch (action) {
            default: {
                int i = SettingClassicActivity.STATIC_INIT;
                // The auto-play flag is read again after writing, so the label shows the value
                // just stored.
                Prefs.put(!Settings.isPlayerAutoPlay(), "player_auto_play");
                ((MaterialTextView) activity.binding.playerAutoPlayText).setText(Formatter.switchText(Settings.isPlayerAutoPlay()));
                return;
            }
            case 3: {
                int i = SettingClassicActivity.STATIC_INIT;
                final int next = Settings.getSize() + 1;
                final String[] sizes = activity.sizes;
                // With four size labels and a stored size of 3, next is 4 and the index wraps to
                // 0, so the first label is shown and 0 is saved.
                final int index = next % sizes.length;
                ((MaterialTextView) activity.binding.sizeText).setText(sizes[index]);
                // The saved index is clamped to the range 0 to 3, whatever the number of size
                // labels.
                Prefs.put((int) Math.min(3L, Math.max(index, 0L)), "size");
                EventBus.getDefault().post(new SettingEvent(5));
                return;
            }
            case 2: {
                int i = SettingClassicActivity.STATIC_INIT;
                // search_vertical defaults to false when unset, so the first click stores true.
                Prefs.put(!Prefs.getBoolean("search_vertical", false), "search_vertical");
                ((MaterialTextView) activity.binding.searchVerticalText).setText(Prefs.getBoolean("search_vertical", false) ? "\u7eb5\u5411" : "\u6a2a\u5411");
                return;
            }
            case 1: {
                int i = SettingClassicActivity.STATIC_INIT;
                // home_history defaults to true when unset, so the first click turns it off before
                // the refresh.
                Prefs.put(!Prefs.getBoolean("home_history", true), "home_history");
                ((MaterialTextView) activity.binding.homeHistoryText).setText(Formatter.switchText(Prefs.getBoolean("home_history", true)));
                SettingEvent.refresh();
                return;
            }
            case 0: {
                int i = SettingClassicActivity.STATIC_INIT;
                new ClassicDialog().show(activity.getManager());
                return;
            }
        }
    }
}
