/*
 * Builds a bottom-aligned bar of three 48dp buttons over the player, plus one focusable popup
 * whose list is swapped between the settings menu, the speed choices and the track lists.
 * setPlayer attaches a Player.Listener, so each track change rebuilds the audio and text lists
 * through updateTrackLists, while select pushes a chosen speed to the player and mirrors it in the
 * menu. settingsAdapter.subTexts is the shared state: index SETTINGS_SPEED holds the speed label
 * and SETTINGS_AUDIO the selected audio track's name. showSettingsWindow must call refreshPopup
 * before computing its offsets, because those offsets read the popup's new size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The player's control bar: subtitle, settings and full-screen buttons, and the settings popup.
 * The popup's main list (SettingsAdapter) leads to the speed list (ChoiceList) and the audio
 * track list (TrackSelectionAdapter type 0); the subtitle button opens the text track list
 * (type 1). The same popup is also read as popupWindow and dialog.
 */
public class ViewHolderHelper extends FrameLayout {

    /**
     * Row positions in the main settings list; they index settingsAdapter.subTexts and follow the
     * order of mainTexts and icons built in the constructor.
     */
    public static final int SETTINGS_SPEED = 0;
    public static final int SETTINGS_AUDIO = 1;

    /**
     * Collects the bar's buttons so they are shown or hidden together; every button made by
     * button() is registered here.
     */
    public final Controls controller = new Controls();
    public final ImageView subtitleButton;
    public final ImageView settingsButton;
    public final ImageView fullscreenButton;
    public final Drawable subtitleOnIcon;
    public final Drawable subtitleOffIcon;
    public final String subtitleOnDescription;
    public final String subtitleOffDescription;
    public final RecyclerView settingsView;
    public final PopupWindow settingsWindow;
    /**
     * popupWindow and dialog are the same object as settingsWindow, so showing, sizing or
     * dismissing through any of them acts on the one popup.
     */
    public final PopupWindow popupWindow;
    public final PopupWindow dialog;
    /**
     * Pixel gap kept between the popup and this view's edges, read from a dimension resource.
     */
    public final int popupOffset;
    public final SettingsAdapter settingsAdapter;
    public final ChoiceList speedAdapter;
    public final TrackSelectionAdapter audioAdapter;
    public final TrackSelectionAdapter textAdapter;
    /**
     * Null until setPlayer is given one; select and setPlayer check for null before using it.
     */
    public Player player;
    /**
     * Set by setFullscreen, which also swaps the button's icon and description.
     */
    public boolean fullscreen;
    // Told the new full-screen state when the button is clicked.
    public Consumer<Boolean> fullscreenListener;

    public ViewHolderHelper(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // -1 and -2 are match_parent and wrap_content, so the bar spans the full width at the
        // bottom; with END gravity the buttons line up on the right.
        addView(bar, new LayoutParams(-1, -2, Gravity.BOTTOM));
        // Buttons are added in this order, so from left to right they read subtitle, settings,
        // full screen; the subtitle button starts with the off icon.
        subtitleButton = button(bar, R.drawable.exo_ic_subtitle_off);
        settingsButton = button(bar, R.drawable.exo_ic_settings);
        fullscreenButton = button(bar, R.drawable.exo_ic_fullscreen_enter);
        subtitleOnIcon = ContextCompat.getDrawable(context, R.drawable.exo_ic_subtitle_on);
        subtitleOffIcon = ContextCompat.getDrawable(context, R.drawable.exo_ic_subtitle_off);
        subtitleOnDescription = context.getString(R.string.exo_controls_cc_enabled_description);
        subtitleOffDescription = context.getString(R.string.exo_controls_cc_disabled_description);
        settingsButton.setContentDescription(context.getString(R.string.exo_controls_settings_description));
        fullscreenButton.setContentDescription(context.getString(R.string.exo_controls_fullscreen_enter_description));

        // Both arrays follow SETTINGS_SPEED then SETTINGS_AUDIO, so entry 0 is the speed row and
        // entry 1 the audio row.
        String[] mainTexts = {context.getString(R.string.exo_controls_playback_speed), context.getString(R.string.exo_track_selection_title_audio)};
        Drawable[] icons = {ContextCompat.getDrawable(context, R.drawable.exo_ic_speed), ContextCompat.getDrawable(context, R.drawable.exo_ic_audiotrack)};
        settingsAdapter = new SettingsAdapter(this, mainTexts, icons);
        // speeds and speedTexts pair by index, so choice 2 is 1.0f shown as "1.0x"; both arrays
        // must keep the same length and order.
        float[] speeds = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
        String[] speedTexts = {"0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x"};
        speedAdapter = new ChoiceList(this, speedTexts, speeds);
        // Marks 1.0x as selected before any player exists, so the speed row has a label at once;
        // setPlayer later replaces it with the player's own speed.
        speedAdapter.updateSelectedIndex(1.0f);
        settingsAdapter.subTexts[SETTINGS_SPEED] = speedAdapter.getSelectedText();
        // Type 0 lists audio tracks and type 1 text tracks; updateTrackLists fills both.
        audioAdapter = new TrackSelectionAdapter(this, 0);
        textAdapter = new TrackSelectionAdapter(this, 1);

        settingsView = new RecyclerView(context);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        settingsView.setAdapter(settingsAdapter);
        // -2 by -2 means wrap_content; the true makes the popup focusable so key events reach its
        // list.
        settingsWindow = new PopupWindow(settingsView, -2, -2, true);
        popupWindow = settingsWindow;
        dialog = settingsWindow;
        popupOffset = getResources().getDimensionPixelSize(R.dimen.exo_settings_offset);

        // The subtitle button opens the text track list directly, while the settings button opens
        // the main menu; both go through the same popup.
        subtitleButton.setOnClickListener(view -> showSettingsWindow(textAdapter, view));
        settingsButton.setOnClickListener(view -> showSettingsWindow(settingsAdapter, view));
        // The full-screen click goes to ActionClickListener kind 6 and layout changes go to
        // LayoutChangeHandler kind 2, each given this helper.
        fullscreenButton.setOnClickListener(new ActionClickListener(this, 6));
        addOnLayoutChangeListener(new LayoutChangeHandler(this, 2));
    }

    /**
     * Makes a focusable 48dp square icon, appends it to the bar after the buttons already there,
     * and registers it with controller so it shows and hides with the bars.
     */
    private ImageView button(LinearLayout bar, int icon) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setFocusable(true);
        int size = DisplayUtil.dp2px(48);
        bar.addView(button, new LinearLayout.LayoutParams(size, size));
        controller.register(button, true);
        return button;
    }

    /** Applies speed to the player and shows it as the speed row's current value. */
    public static void select(ViewHolderHelper helper, float speed) {
        Player player = helper.player;
        // With no player, or without the speed command, nothing is sent to a player, yet the lines
        // below still move the selection and the label.
        if (player != null && player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
        helper.speedAdapter.updateSelectedIndex(speed);
        helper.settingsAdapter.subTexts[SETTINGS_SPEED] = helper.speedAdapter.getSelectedText();
        // Redraws only the speed row instead of the whole menu.
        helper.settingsAdapter.notifyItemChanged(SETTINGS_SPEED);
    }

    /**
     * Moves the track listener from the old player to the new one, so only the current player
     * drives the lists; passing null detaches it and keeps the last speed and track lists.
     */
    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(listener);
        this.player = player;
        if (player != null) {
            player.addListener(listener);
            // The selection follows the new player's current speed; for example, a player already
            // at 1.5f selects "1.5x".
            speedAdapter.updateSelectedIndex(player.getPlaybackParameters().speed);
            updateTrackLists(player.getCurrentTracks());
        }
        // This runs even for null, so the row's label always matches the selection kept in
        // speedAdapter.
        settingsAdapter.subTexts[SETTINGS_SPEED] = speedAdapter.getSelectedText();
    }

    /**
     * Held in a field so the same instance can later be removed from a previous player.
     */
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onTracksChanged(Tracks tracks) {
            updateTrackLists(tracks);
        }
    };

    /** Lists the audio and text tracks the player offers; the audio row shows the selected one. */
    public void updateTrackLists(Tracks tracks) {
        // Both lists gather TrackOption entries in group order, then in track order within each
        // group.
        List<Object> audio = new ArrayList<>();
        List<Object> text = new ArrayList<>();
        String audioSelected = null;
        for (Tracks.Group group : tracks.getGroups()) {
            // Video and other group types are skipped; one TrackGroupEntry per group is shared by
            // all of that group's options.
            if (group.getType() != C.TRACK_TYPE_AUDIO && group.getType() != C.TRACK_TYPE_TEXT) continue;
            TrackGroupEntry entry = new TrackGroupEntry(group);
            for (int i = 0; i < group.length; i++) {
                // Tracks the device cannot play are left out, so list positions need not match
                // group indices; each option keeps its own index i.
                if (!group.isTrackSupported(i)) continue;
                TrackOption option = new TrackOption(entry, i, trackName(group.getTrackFormat(i), i));
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    audio.add(option);
                    // When several audio tracks are selected, the last one found wins; with none
                    // selected, the audio row's subtitle becomes null.
                    if (group.isTrackSelected(i)) audioSelected = option.name;
                } else {
                    text.add(option);
                }
            }
        }
        // Both adapters get fresh arrays, so the earlier lists are not changed in place.
        audioAdapter.items = new ArrayBackedList(audio.toArray());
        textAdapter.setItems(new ArrayBackedList(text.toArray()));
        settingsAdapter.subTexts[SETTINGS_AUDIO] = audioSelected;
        // A full refresh is used so the audio row shows its new subtitle.
        settingsAdapter.notifyDataSetChanged();
    }

    // The label, else the language, else the track's number.
    private static String trackName(Format format, int index) {
        if (format.label != null && !format.label.isEmpty()) return format.label;
        if (format.language != null && !format.language.isEmpty()) return format.language;
        // Numbers count from 1, so an unnamed first track is shown as "1".
        return String.valueOf(index + 1);
    }

    /** Switches the full-screen state, its button and tells the listener. */
    public void setFullscreen(boolean fullscreen) {
        // The listener is told even when the state does not change.
        this.fullscreen = fullscreen;
        fullscreenButton.setImageResource(fullscreen ? R.drawable.exo_ic_fullscreen_exit : R.drawable.exo_ic_fullscreen_enter);
        fullscreenButton.setContentDescription(getContext().getString(fullscreen ? R.string.exo_controls_fullscreen_exit_description : R.string.exo_controls_fullscreen_enter_description));
        if (fullscreenListener != null) fullscreenListener.accept(fullscreen);
    }

    /** Shows adapter's list in the popup, above anchor's right edge. */
    public void showSettingsWindow(RecyclerView.Adapter adapter, View anchor) {
        // Swapping the adapter before measuring lets refreshPopup size the popup for the list
        // about to be shown.
        settingsView.setAdapter(adapter);
        refreshPopup();
        // A popup that is already showing is dismissed and shown again, so the new size and
        // position take effect.
        if (settingsWindow.isShowing()) settingsWindow.dismiss();
        // Offsets are relative to this view's bottom-left corner, where showAsDropDown anchors.
        // With a width of 1920, a 600-wide popup and an offset of 12, x is 1308, so the popup's
        // right edge sits 12 px in from the right. With a 400-high popup, y is -412, which lifts
        // the popup's bottom 12 px above this view's bottom.
        int x = getWidth() - settingsWindow.getWidth() - popupOffset;
        int y = -settingsWindow.getHeight() - popupOffset;
        settingsWindow.showAsDropDown(this, x, y);
    }

    /** Measures the popup's list so the popup fits it, at most the control view's height. */
    public void refreshPopup() {
        // UNSPECIFIED in both directions lets the list report its full natural size before any cap
        // is applied.
        settingsView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Before layout this view's height is 0, so maxHeight is not positive and the full list
        // height is used. For example, a height of 720 and an offset of 12 give 696, so a 900 px
        // list is capped at 696 and scrolls.
        int maxHeight = getHeight() - popupOffset * 2;
        int height = settingsView.getMeasuredHeight();
        // The width is at least 200dp, even for narrow lists.
        settingsWindow.setWidth(Math.max(settingsView.getMeasuredWidth(), DisplayUtil.dp2px(200)));
        settingsWindow.setHeight(maxHeight > 0 ? Math.min(maxHeight, height) : height);
    }

    /** The views shown and hidden with the control bars. */
    public static final class Controls {

        /**
         * Views are kept in the order registered; registering the same view twice adds it twice.
         */
        public final List<View> shownWithBars = new ArrayList<>();

        /** Adds view to the control bars; showWithBars makes it follow their visibility. */
        public void register(View view, boolean showWithBars) {
            // Passing false removes one earlier registration of the view, if there is one.
            if (showWithBars) shownWithBars.add(view);
            else shownWithBars.remove(view);
        }

        public void setVisible(boolean visible) {
            // INVISIBLE rather than GONE keeps each button's space, so the bar's layout does not
            // shift when the buttons show again.
            for (View view : shownWithBars) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
