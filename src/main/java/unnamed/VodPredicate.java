/*
 * The three checks run in order and all must pass: a name, no info under the key resolveKey gives
 * for it, and the raw name absent from TmdbCache.pending.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.Vod;

import java.util.function.Predicate;

/**
 * A filter over videos, by kind: 29 keeps the ones that still need a TMDB lookup, i.e. that have a
 * name, no cached TMDB data under it and no lookup already running.
 */
public final class VodPredicate implements Predicate<Vod> {

    public final int kind;

    public VodPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Vod vod) {
        // A null vod or an empty name is never kept.
        if (vod == null || TextUtils.isEmpty(vod.getName())) return false;
        String name = vod.getName();
        return !TmdbCache.hasInfo(TmdbCache.resolveKey(name)) && !TmdbCache.pending.contains(name);
    }
}
