/*
 * An Object array of fixed length; get and set outside 0 to size-1 throw
 * ArrayIndexOutOfBoundsException from the array itself. The two static helpers stand apart from
 * the slots and share no state with them.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;

/**
 * A fixed number of slots, set at construction. Also holds two statics of the play flow: writing
 * the chosen line and episode into a history record, and telling pushed links apart.
 */
public final class FixedArray {
    public final Object[] slots;

    public FixedArray(int size) {
        this.slots = new Object[size];
    }

    public int size() {
        return this.slots.length;
    }

    public Object get(int index) {
        return this.slots[index];
    }

    public void set(int index, Object value) {
        this.slots[index] = value;
    }

    /** Records flag and episode as the history's current line and episode; nulls are skipped. */
    public static void updateHistory(History history, Flag flag, Episode episode) {
        if (history == null) return;
        // Each part is written on its own, so a null flag keeps the history's old line while a new
        // episode is still recorded.
        if (flag != null) history.setVodFlag(flag.getFlag());
        if (episode != null) {
            history.setVodRemarks(episode.getName());
            history.setEpisodeUrl(episode.getUrl());
        }
    }

    /** A vod id of a link pushed from another device ("push://..."). */
    public static boolean isPush(String vodId) {
        return vodId != null && vodId.startsWith("push://");
    }
}
