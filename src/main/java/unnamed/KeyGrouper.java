/*
 * Keys are cached by object identity, not equality, so two equal but distinct Keep objects each
 * get their own entry. keyOf returns a cached key, or computes one on each call without storing
 * it.
 */
package unnamed;

import com.tornerix.android.tv.bean.Keep;

import java.util.IdentityHashMap;
import java.util.List;

/**
 * Gives each kept record the VodKey that groups it with the same title kept from other sites. The
 * keys of the records passed in are computed once up front; other records are keyed on demand.
 */
public final class KeyGrouper {
    public final IdentityHashMap<Keep, VodKey> keys = new IdentityHashMap<>();

    public KeyGrouper(List keeps) {
        for (Object keep : keeps) {
            // Every element must be a Keep or the cast throws; the same object listed twice simply
            // overwrites its entry.
            this.keys.put((Keep) keep, create((Keep) keep));
        }
    }

    public static VodKey create(Keep keep) {
        // Both looked-up fields come from the title: its TMDB id and its poster id; the third is
        // the title without bracketed parts.
        return VodKey.create(keep.getVodName(), keep.getVodName());
    }

    public VodKey keyOf(Keep keep) {
        VodKey key = this.keys.get(keep);
        return key != null ? key : create(keep);
    }
}
