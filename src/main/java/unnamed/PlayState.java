/*
 * Adds, on top of the inherited SearchState, the retry count for the current source and the
 * pending parse request. isReady controls whether another address of the result may be chosen.
 * reset puts every field, inherited and own, back to its empty value before the next vod is
 * loaded.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;

/**
 * The player screen's detail state (VideoViewModel.source): the detail state DetailController
 * works on, plus the retry count of the current source and the parse request of its result.
 */
public final class PlayState extends SearchState {
    /** Failures of the current source in a row; back to 0 once it plays. */
    public int retry;
    /** The parse request of the current result, while one is needed. */
    public Tuple parseInfo;

    /** A play result is in, so another address of it can be chosen. */
    public boolean isReady() {
        // A result with no selected episode still counts as not ready; both are required.
        return this.result != null && hasEpisode();
    }

    public Episode getEpisode() {
        return selectedEpisode();
    }

    public Flag getFlag() {
        return selectedFlag();
    }

    /** Forgets the vod: another one is about to be loaded. */
    public void reset() {
        this.flags.clear();
        this.history = null;
        this.result = null;
        this.episodeKey = null;
        this.pendingKey = null;
        this.useParse = false;
        this.urlState = 0;
        this.index = 0;
        this.detail = null;
        this.episode = null;
        this.flag = null;
        this.position = 0;
        this.retryCount = 0;
        this.retry = 0;
        this.parseInfo = null;
        this.keyword = "";
        this.autoSwitch = false;
        this.switching = false;
        this.hasMore = false;
        // vods gets a new list instead of being cleared, while pendingVods and triedKeys are
        // cleared in place.
        this.vods = new java.util.ArrayList<>();
        this.pendingVods.clear();
        this.triedKeys.clear();
    }
}
