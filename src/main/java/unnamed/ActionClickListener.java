/*
 * One click listener serves many screens: the kind fixed at construction picks a branch in
 * onClick. That branch casts the stored target to the one type it expects and runs a single
 * action. Actions include saving a page of danmaku settings, reopening a watch-history entry,
 * revealing password-protected live groups, resetting player tracks or offsets, and opening a site
 * picker. Pairing a kind with a target of another type ends in a ClassCastException at click time.
 * Any kind outside 0 to 14 reaches the default branch, which expects a TaskHolder.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.CollectActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.tornerix.android.tv.ui.activity.SettingKeyActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.CustomLiveListView;
import com.tornerix.android.tv.ui.custom.CustomMic;
import com.tornerix.android.tv.ui.custom.CustomTitleView;
import com.tornerix.android.tvy.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.Iterator;

/**
 * Holds nothing but its two final fields, so an instance attached to several views repeats the
 * same action on each click.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Read on every click; values 0 to 14 have their own cases and every other value re-posts a
     * pending task.
     */
    public final int kind;
    /**
     * The object the selected branch casts and acts on; its runtime type must match what that
     * kind's case expects.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Passed as the last argument of HistoryLoadCallback in the history branch; no other
        // branch reads it.
        int i = 1;
        final Object obj = this.target;
        switch (kind) {
            case 0:
                TitleCallback callback = (TitleCallback) obj;
                int titleState = CustomTitleView.STATE;
                // Only the HomeActivity cast matters here; the getClass call below throws
                // NullPointerException for a null target before any adapter work starts.
                HomeActivity homeActivity = (HomeActivity) callback;
                homeActivity.getClass();
                // A new PoolWarmer is built on every click and handed the activity, so nothing
                // carries over between clicks.
                new PoolWarmer().initAdapter(homeActivity);
                return;
            case 1:
                SettingsDialog dialog = (SettingsDialog) obj;
                // The page decides which group of the singleton's current danmaku values is
                // written: 0 text style, 1 timing, 2 on-screen limits and areas, 3 type filters.
                // Any other page writes nothing and leaves the dialog open.
                int page = dialog.page;
                if (page == 0) {
                    DanmakuSettings settings = DanmakuSettings.INSTANCE;
                    ViewHost.putTextSize(settings.textSize);
                    ViewHost.putTextAlpha(settings.textAlpha);
                    Prefs.put(settings.textBold, "danmaku_text_bold");
                    Prefs.put(settings.styleMode, "danmaku_style_mode");
                    ViewHost.putStrokeWidth(settings.strokeWidth);
                    ViewHost.putShadowSize(settings.shadowSize);
                    ViewHost.putTextScale(settings.textScale);
                    ViewHost.putLineSpacing(settings.lineSpacing);
                    ViewHost.putMargin(settings.margin);
                    Prefs.put(settings.colorMode, "danmaku_color_mode");
                    // On every page that saves, listeners are notified before the dialog closes.
                    dialog.notifyChanged();
                    dialog.close();
                    return;
                }
                if (page != 1) {
                    if (page != 2) {
                        if (page != 3) {
                            return;
                        }
                        DanmakuSettings filterSettings = DanmakuSettings.INSTANCE;
                        Prefs.put(filterSettings.showScroll, "danmaku_show_scroll");
                        Prefs.put(filterSettings.showTop, "danmaku_show_top");
                        Prefs.put(filterSettings.showBottom, "danmaku_show_bottom");
                        Prefs.put(filterSettings.showReverse, "danmaku_show_reverse");
                        Prefs.put(filterSettings.showPositioned, "danmaku_show_positioned");
                        Prefs.put(filterSettings.showSubtitle, "danmaku_show_subtitle");
                        Prefs.put(filterSettings.showSpecial, "danmaku_show_special");
                        dialog.notifyChanged();
                        // Only the filter page also calls refreshFilters, between notifying and
                        // closing.
                        dialog.refreshFilters();
                        dialog.close();
                        return;
                    } else {
                        DanmakuSettings limitSettings = DanmakuSettings.INSTANCE;
                        // Clamped in long arithmetic to 10..500 before the int cast, so 5 is saved
                        // as 10 and 800 as 500.
                        Prefs.put((int) Math.min(500L, Math.max(limitSettings.maxOnScreen, 10L)), "danmaku_max_on_screen");
                        ViewHost.putScrollArea(limitSettings.scrollArea);
                        ViewHost.putTopArea(limitSettings.topArea);
                        ViewHost.putBottomArea(limitSettings.bottomArea);
                        // Scroll lines are kept to 0..20 and the top and bottom line counts below
                        // to 0..10; a negative count is saved as 0.
                        Prefs.put((int) Math.min(20L, Math.max(limitSettings.maxScrollLines, 0L)), "danmaku_max_scroll_lines");
                        Prefs.put((int) Math.min(10L, Math.max(limitSettings.maxTopLines, 0L)), "danmaku_max_top_lines");
                        Prefs.put((int) Math.min(10L, Math.max(limitSettings.maxBottomLines, 0L)), "danmaku_max_bottom_lines");
                        dialog.notifyChanged();
                        dialog.close();
                        return;
                    }
                } else {
                    DanmakuSettings timingSettings = DanmakuSettings.INSTANCE;
                    // Duration is clamped to 3000..15000 and fixed duration to 2000..10000, so
                    // 2500 becomes 3000 and 20000 becomes 15000.
                    Prefs.put(Math.min(15000L, Math.max(timingSettings.duration, 3000L)), "danmaku_duration");
                    Prefs.put(Math.min(10000L, Math.max(timingSettings.fixedDuration, 2000L)), "danmaku_fixed_duration");
                    // The offset range is symmetric, -300000 to 300000; -400000 is saved as
                    // -300000.
                    Prefs.put(Math.min(300000L, Math.max(timingSettings.timeOffset, -300000L)), "danmaku_time_offset");
                    dialog.notifyChanged();
                    dialog.close();
                    return;
                }
            case 2:
                HistoryActivityV2 historyActivity = (HistoryActivityV2) obj;
                int index = historyActivity.selectedPosition;
                // A selection of -1 or one past the end does nothing, which also covers an empty
                // adapter.
                if (index >= 0 && index < historyActivity.adapter.size()) {
                    Object item = historyActivity.adapter.get(historyActivity.selectedPosition);
                    // Rows that are not History entries are ignored.
                    if (item instanceof History) {
                        History history = (History) item;
                        // A null result means no config with the entry's id exists, and the title
                        // is then searched for by name instead.
                        Config find = Config.find(history.getCid());
                        if (find != null) {
                            // For an entry from a config other than the loaded one, that config is
                            // loaded first and HistoryLoadCallback carries on afterwards;
                            // otherwise the video screen opens at once.
                            if (history.getCid() != SiteConfig.getCid()) {
                                SiteConfig.load(find, new HistoryLoadCallback(historyActivity, history, i));
                                return;
                            } else {
                                VideoActivity.start(historyActivity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null, false, false, true);
                                return;
                            }
                        }
                        CollectActivity.start(historyActivity, history.getVodName());
                        return;
                    }
                    return;
                }
                return;
            case 3:
                HomeActivityV2 homeActivityV2 = (HomeActivityV2) obj;
                int homeState = HomeActivityV2.startMode;
                // The sheet gets an adapter pointing back at itself and a reference to the
                // activity before it is shown on the activity's fragment manager.
                SiteSheetFragment siteSheetFragment = new SiteSheetFragment();
                siteSheetFragment.adapter = new ClickAdapter(siteSheetFragment);
                siteSheetFragment.activity = homeActivityV2;
                siteSheetFragment.show(homeActivityV2.fragmentManager());
                return;
            case 4:
                SettingsDialog offsetDialog = (SettingsDialog) obj;
                // Page 1 drives the primary slider and value text, every other page the secondary
                // ones; both are set to zero, the text through SettingsDialog.formatValue.
                PlayerScreen screen = (PlayerScreen) offsetDialog.controller;
                int offsetPage = offsetDialog.page;
                LayoutBinding layoutBinding = (LayoutBinding) offsetDialog.binding;
                ((Slider) (offsetPage == 1 ? layoutBinding.primarySlider : layoutBinding.secondarySlider)).setValue(0.0f);
                ((MaterialTextView) (offsetPage == 1 ? layoutBinding.primaryValue : layoutBinding.secondaryValue)).setText(SettingsDialog.formatValue(0.0f));
                // The player itself is reset only on page 3 (secondary offset) or page 1 (primary
                // offset), and only when it reports command 37 or 39 available; otherwise just the
                // controls show zero.
                if (offsetPage == 3 && screen.player.isCommandAvailable(37)) {
                    screen.player.setSecondaryOffset(0L);
                }
                if (offsetPage == 1 && screen.player.isCommandAvailable(39)) {
                    screen.player.setPrimaryOffset(0L);
                }
                return;
            case 5:
                PassDialog passDialog = (PassDialog) obj;
                String trim = ((TextInputEditText) passDialog.binding.passInput).getText().toString().trim();
                // An empty or whitespace-only password skips the search and only dismisses the
                // dialog.
                if (!trim.isEmpty()) {
                    LiveActivity liveActivity = (LiveActivity) passDialog.currentActivity();
                    // The size is read before any insert, so it is where the first revealed group
                    // lands: with 4 visible groups and two hidden ones sharing the password, they
                    // go to 4 and 5 and the list selects 4.
                    int size = liveActivity.groupAdapter.items.size();
                    boolean first = true;
                    // Reveal every hidden group with this password; the first one gets selected.
                    Iterator it = liveActivity.hiddenGroups.iterator();
                    while (it.hasNext()) {
                        Group group = (Group) it.next();
                        if (trim.equals(group.getPass())) {
                            GroupAdapter groupAdapter = liveActivity.groupAdapter;
                            int position = groupAdapter.items.size();
                            // Each match is appended at the end and announced with
                            // notifyItemInserted so only that row is added to the list.
                            groupAdapter.items.add(position, group);
                            groupAdapter.notifyItemInserted(position);
                            if (first) {
                                ((CustomLiveListView) liveActivity.binding.groupList).setSelectedPosition(size);
                            }
                            // Only the first match becomes the current group and is selected;
                            // later matches are only shown.
                            if (first) {
                                liveActivity.currentGroup = group;
                                liveActivity.selectGroup(group);
                            }
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException and keeps a revealed group from
                            // being revealed twice.
                            it.remove();
                            first = false;
                        }
                    }
                }
                // Runs whether or not any group matched.
                passDialog.dismissDialog();
                return;
            case 6:
                ViewHolderHelper viewHolderHelper = (ViewHolderHelper) obj;
                viewHolderHelper.setFullscreen(!viewHolderHelper.fullscreen);
                return;
            case 7:
                TrackSelectionAdapter trackAdapter = (TrackSelectionAdapter) obj;
                ViewHolderHelper viewHolderHelper2 = trackAdapter.owner;
                Player audioPlayer = viewHolderHelper2.player;
                // With no player or without command 29 nothing happens and the settings window
                // stays open.
                if (audioPlayer != null && audioPlayer.isCommandAvailable(29)) {
                    TrackSelectionParameters audioParameters = viewHolderHelper2.player.getTrackSelectionParameters();
                    Player audioPlayer2 = viewHolderHelper2.player;
                    String tag = ArrayUtil.TAG;
                    // Track type 1 is media3's audio type: any manual audio override is dropped
                    // and audio re-enabled, leaving the choice to the selector.
                    audioPlayer2.setTrackSelectionParameters(audioParameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    SettingsAdapter settingsAdapter = viewHolderHelper2.settingsAdapter;
                    // Index 1 of the sub-texts is the audio row, the row that position 1 opens in
                    // the settings branch, so its label now reads auto.
                    String autoText = viewHolderHelper2.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) settingsAdapter.subTexts)[1] = autoText;
                    viewHolderHelper2.settingsWindow.dismiss();
                    return;
                }
                return;
            case 8:
                SettingViewHolder settingHolder = (SettingViewHolder) obj;
                ViewHolderHelper viewHolderHelper3 = settingHolder.owner;
                // Row 0 opens the speed list and row 1 the audio list, both anchored to the
                // settings button; any other row just closes the window.
                int bindingAdapterPosition = settingHolder.getBindingAdapterPosition();
                View view2 = viewHolderHelper3.settingsButton;
                if (bindingAdapterPosition == 0) {
                    // Throws NullPointerException before any window opens if the settings button
                    // is null.
                    view2.getClass();
                    viewHolderHelper3.showSettingsWindow(viewHolderHelper3.speedAdapter, view2);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    view2.getClass();
                    viewHolderHelper3.showSettingsWindow(viewHolderHelper3.audioAdapter, view2);
                    return;
                } else {
                    viewHolderHelper3.settingsWindow.dismiss();
                    return;
                }
            case 9:
                TrackSelectionAdapter textAdapter = (TrackSelectionAdapter) obj;
                ViewHolderHelper viewHolderHelper4 = textAdapter.owner;
                Player textPlayer = viewHolderHelper4.player;
                if (textPlayer != null && textPlayer.isCommandAvailable(29)) {
                    TrackSelectionParameters textParameters = viewHolderHelper4.player.getTrackSelectionParameters();
                    // Track type 3 is text: overrides, preferred languages and role flags are
                    // cleared and every selection flag except forced is ignored, so only the
                    // forced flag still counts when a subtitle track is picked.
                    viewHolderHelper4.player.setTrackSelectionParameters(textParameters.buildUpon().clearOverridesOfType(3).setPreferredTextLanguages().setPreferredTextRoleFlags(0).setIgnoredTextSelectionFlags(~androidx.media3.common.C.SELECTION_FLAG_FORCED).build());
                    viewHolderHelper4.settingsWindow.dismiss();
                    return;
                }
                return;
            case 10:
                OverflowController overflowController = (OverflowController) obj;
                // Done first on every click, including clicks from views that are neither the show
                // nor the hide button.
                overflowController.resetHideCallbacks();
                // The clicked view's id, not the kind, decides which animator runs.
                if (view.getId() == R.id.exo_overflow_show) {
                    overflowController.showAnimator.start();
                    return;
                } else {
                    if (view.getId() == R.id.exo_overflow_hide) {
                        overflowController.hideAnimator.start();
                        return;
                    }
                    return;
                }
            case 11:
                ((CustomMic) ((SearchActivity) obj).binding.mic).listen();
                return;
            case 12:
                SettingKeyActivity settingKeyActivity = (SettingKeyActivity) obj;
                int keyState = SettingKeyActivity.STATE;
                // The index wraps round the names array: if ControlKeySetting.t() gives 1 and
                // there are 2 names, the next index is 0.
                int nextKey = (ControlKeySetting.t() + 1) % settingKeyActivity.keyNames.length;
                // The saved value is clamped to 0..1 in long arithmetic before the int cast.
                Prefs.put((int) Math.min(1L, Math.max(nextKey, 0L)), "control_key");
                ((MaterialTextView) settingKeyActivity.binding.keyText).setText(settingKeyActivity.keyNames[nextKey]);
                return;
            case 13:
                TouchDialog touchDialog = (TouchDialog) obj;
                // Only a cancelable dialog that is showing reacts.
                if (touchDialog.cancelable && touchDialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside is read once, defaulting to true when
                    // absent, and cached with the checked flag so later clicks skip the lookup.
                    if (!touchDialog.closeOnTouchOutsideChecked) {
                        TypedArray obtainStyledAttributes = touchDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        touchDialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // A TypedArray must be recycled once its values are read.
                        obtainStyledAttributes.recycle();
                        touchDialog.closeOnTouchOutsideChecked = true;
                    }
                    if (touchDialog.closeOnTouchOutside) {
                        // Cancel rather than dismiss, so the dialog's cancel listener runs as
                        // well.
                        touchDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                SiteSearchDialog siteSearchDialog = (SiteSearchDialog) obj;
                // The new list dialog reports back through DialogAction with selector 3 on the
                // search dialog, and its adapter wraps a Mapper with selector 18 on the list
                // dialog itself.
                SiteListDialog siteListDialog = new SiteListDialog();
                siteListDialog.callback = new DialogAction(siteSearchDialog, 3);
                BaseActivity host = siteSearchDialog.hostActivity();
                siteListDialog.adapter = new ClickAdapter(new Mapper(siteListDialog, 18));
                siteListDialog.show(host.fragmentManager());
                return;
            default:
                PendingTask task = ((TaskHolder) obj).task;
                App.removeCallbacks(task);
                // Removing the task before posting it with zero delay moves an already scheduled
                // run to now instead of adding a second one.
                App.postDelayed(task, 0L);
                return;
        }
    }
}
