/*
 * Sends focus that lands on the player's episode list on to the selected episode, through the
 * activity's scrollToSelectedEpisode.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Focus changes on the player screen, by kind: 7 the episode list itself took focus (not one of
 * its items), so focus goes on to the selected episode.
 */
public final class FocusListener implements View.OnFocusChangeListener {

    public final VideoActivity activity;
    public final int kind;

    public FocusListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Acts only when focus is gained and the adapter exists and holds episodes. A missing or
        // empty list keeps the focus where it landed.
        if (hasFocus && activity.episodeAdapter != null && activity.episodeAdapter.getItemCount() > 0) activity.scrollToSelectedEpisode();
    }
}
