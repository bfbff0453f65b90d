/*
 * Handles a tap on one track row. When the player accepts new track selection parameters, it
 * rebuilds the current ones with a single-track override on the row's group and that type enabled
 * again. For the audio list it also updates the settings adapter's audio subtext and refreshes
 * that row. The popup window is dismissed in every case, even when the player does not accept the
 * command.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import java.util.Collections;

/**
 * A click on a track row of a TrackSelectionAdapter: plays that track of its group (an override
 * for the group's type, the type enabled again), shows its name as the audio row's value when it
 * is the audio list, and closes the popup.
 */
public final class TrackOptionClickListener implements View.OnClickListener {

    public final TrackSelectionAdapter adapter;
    public final Player player;
    public final TrackGroup group;
    public final TrackOption option;

    public TrackOptionClickListener(TrackSelectionAdapter adapter, Player player, TrackGroup group, TrackOption option) {
        this.adapter = adapter;
        this.player = player;
        this.group = group;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // Without this command the player takes no new parameters, so both the selection and the
        // subtext stay unchanged.
        if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            // buildUpon keeps every other parameter. setOverrideForType replaces any earlier
            // override for this track type, and clearing the disabled flag keeps a disabled type
            // from ignoring the new override.
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setOverrideForType(new TrackSelectionOverride(group, Collections.singletonList(option.index)))
                    .setTrackTypeDisabled(group.type, false)
                    .build());
            // Type 0 is the audio list, whose choice shows in the settings' audio row.
            if (adapter.type == 0) {
                adapter.host.settingsAdapter.subTexts[ViewHolderHelper.SETTINGS_AUDIO] = option.name;
                // Only the audio row is redrawn, which is enough for the new subtext to appear.
                adapter.host.settingsAdapter.notifyItemChanged(ViewHolderHelper.SETTINGS_AUDIO);
            }
        }
        adapter.host.settingsWindow.dismiss();
    }
}
