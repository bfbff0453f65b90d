/*
 * A dialog built in code that lists the player's current tracks of one type as focusable rows. Set
 * type and player before it is shown. onCreateDialog reads the player's tracks and parameters
 * once, so the list is a snapshot. A click on a row applies new track selection parameters through
 * select or disable, and then closes the dialog.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tvy.R;

import java.util.Collections;

/**
 * Lists the tracks of one type (C.TRACK_TYPE_AUDIO, _VIDEO or _TEXT) of what the player plays;
 * the selected one is marked. Picking a track selects it; for subtitles the first entry turns
 * them off.
 */
public final class TrackDialog extends BaseDialogFragment {

    public int type = C.TRACK_TYPE_AUDIO;
    public Players player;

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    @Override
    public DialogBuilder onCreateDialog() {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = DisplayUtil.dp2px(16);
        list.setPadding(padding, padding, padding, padding);
        // With no player the dialog shows an empty list instead of failing.
        if (player == null) return createBuilder().setView(list);
        if (type == C.TRACK_TYPE_TEXT) {
            // The off row is marked when text tracks are disabled in the current parameters.
            boolean off = player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT);
            list.addView(item(getString(R.string.play_track_off), off, this::disable));
        }
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != type) continue;
            for (int i = 0; i < group.length; i++) {
                // Unsupported tracks are skipped, so fallback numbers count only the rows shown.
                if (!group.isTrackSupported(i)) continue;
                int index = i;
                // The fallback name numbers each row from the child count. For subtitles the off
                // row is 1, so the first track with no label or language is named "2".
                list.addView(item(name(group.getTrackFormat(i), list.getChildCount() + 1), group.isTrackSelected(i), () -> select(group, index)));
            }
        }
        // With nothing to pick, a single unmarked row appears, and clicking it only closes the
        // dialog.
        if (list.getChildCount() == 0) list.addView(item(getString(R.string.none), false, this::dismiss));
        return createBuilder().setView(list);
    }

    private MaterialTextView item(String text, boolean selected, Runnable action) {
        MaterialTextView view = new MaterialTextView(requireContext());
        int padding = DisplayUtil.dp2px(12);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        view.setSelected(selected);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.selector_control);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each row runs its action first and then dismisses, so the parameters change before the
        // dialog closes.
        view.setOnClickListener(v -> {
            action.run();
            dismiss();
        });
        return view;
    }

    /** A track's label, else its language, else its number; with its codec or size when known. */
    private static String name(Format format, int number) {
        // Label comes before language. Video adds its size, e.g. "en 1920x1080". Otherwise the
        // MIME subtype is added, e.g. "audio/mp4a-latm" gives "en (mp4a-latm)".
        String name = format.label != null ? format.label : format.language != null ? format.language : String.valueOf(number);
        if (format.width > 0 && format.height > 0) return name + " " + format.width + "x" + format.height;
        if (format.sampleMimeType != null) return name + " (" + format.sampleMimeType.replaceAll(".*/", "") + ")";
        return name;
    }

    private void select(Tracks.Group group, int index) {
        // Re-enables the type in case subtitles were off. It then replaces any override for this
        // type with one on just this track, and buildUpon keeps every other setting.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(type, false)
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), Collections.singletonList(index)))
                .build());
    }

    private void disable() {
        // Turns off the whole type. Overrides stay in the parameters, and a later select
        // re-enables the type with a new override.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(type, true).build());
    }
}
