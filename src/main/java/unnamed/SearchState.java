/*
 * One mutable holder for two uses that share few fields. The no-argument constructor gives the
 * detail state that DetailController changes in place, while the long constructor fills only the
 * snapshot fields for SearchGlobals.saveState and leaves the detail fields at their defaults.
 * Selection is not stored as an index: selectedFlag, getFlagIndex and selectedEpisode rescan the
 * flags' own isSelected marks each time, so marking a flag or episode selected is enough for them
 * to see it. The class is not synchronized, so one thread should own an instance.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of a detail page and of the searches that feed it. The no-argument constructor gives the
 * live detail state that DetailController works on: the source lines (flags) with their selected
 * episode, the history record, the play result, and the auto-switch search (keyword, results
 * found, results still to try). The long constructor makes a snapshot of a search dialog (sites,
 * results per site, folder stack, scroll position), kept in SearchGlobals.snapshots.
 */
public class SearchState implements SearchSession {

    // ---- detail state ----
    public final ArrayList<Flag> flags = new ArrayList<>();
    /**
     * The detail fields start empty or zero and are filled in as the detail and play results
     * arrive.
     */
    public History history;
    public Result result;
    public EpisodeKey episodeKey;
    /** Identifies the episode whose play result is being loaded. */
    public EpisodeKey pendingKey;
    public boolean useParse;
    /** The chosen address of a result with several (Url.set). */
    public int urlState;
    public int index;
    public int page;
    public boolean prepared;
    public Vod detail;
    public Episode episode;
    public Flag flag;
    public long position;
    public int retryCount;

    // ---- auto-switch search ----
    public String keyword = "";
    public boolean autoSwitch;
    public boolean switching;
    public boolean hasMore;
    /** Results found so far, in arrival order. */
    public ArrayList<Vod> vods = new ArrayList<>();
    /** Results still to try when the current source fails. */
    public final ArrayList<Vod> pendingVods = new ArrayList<>();
    /** Site keys already tried. */
    public final HashSet<String> triedKeys = new HashSet<>();

    // ---- search dialog snapshot ----
    public ArrayList sites = new ArrayList();
    /**
     * An insertion-ordered map by default, so iterating follows the order of arrival; the snapshot
     * constructor replaces it with the map it is given.
     */
    public Map results = new LinkedHashMap();
    public String siteKey;
    public String vodId;
    public List folderStack = new ArrayList();
    public String folderVodId;
    public String folderSiteKey;
    public int firstPosition;
    public int firstOffset;
    public boolean atEnd;
    /**
     * Sites that have answered, kept so a restored dialog knows which ones still owe a result.
     */
    public Set respondedSites = new HashSet();

    public SearchState() {
    }

    public SearchState(ArrayList sites, Map results, String siteKey, String vodId, ArrayList vods, List folderStack, String folderVodId, String folderSiteKey, int firstPosition, int firstOffset, boolean atEnd, Set respondedSites) {
        // Every argument is kept by reference; copying is left to the caller, as saveState does
        // for sites and vods.
        this.sites = sites;
        this.results = results;
        this.siteKey = siteKey;
        this.vodId = vodId;
        this.vods = vods;
        this.folderStack = folderStack;
        this.folderVodId = folderVodId;
        this.folderSiteKey = folderSiteKey;
        this.firstPosition = firstPosition;
        this.firstOffset = firstOffset;
        this.atEnd = atEnd;
        this.respondedSites = respondedSites;
    }

    public boolean hasFlags() {
        return !this.flags.isEmpty();
    }

    /** The flags arrived from a loaded detail. */
    public boolean isLoaded() {
        // Counts as loaded as soon as any flag is present; it is the same test as hasFlags.
        return hasFlags();
    }

    /** The selected flag, or null when none is selected. */
    public Flag selectedFlag() {
        int index = getFlagIndex();
        // Both lookups go through getFlagIndex, so they agree on which flag is selected.
        return index < 0 ? null : this.flags.get(index);
    }

    /** Position of the selected flag, or -1. */
    public int getFlagIndex() {
        // The first selected flag wins if several are marked. For example, with flags [A, B*, C*]
        // the index is 1.
        for (int i = 0; i < this.flags.size(); i++) {
            if (this.flags.get(i).isSelected()) return i;
        }
        return -1;
    }

    /** The selected episode of the selected flag, or null. */
    public Episode selectedEpisode() {
        Flag flag = selectedFlag();
        if (flag == null) return null;
        // Only the selected flag's episodes are searched, so an episode marked in another flag is
        // never returned.
        for (Episode episode : flag.getEpisodes()) {
            if (episode.isSelected()) return episode;
        }
        return null;
    }

    public boolean hasEpisode() {
        // False both when no flag is selected and when the selected flag has no selected episode.
        return selectedEpisode() != null;
    }
}
