/*
 * Builds a three-part key from a site key and a vod id using the TmdbCache and TmdbApi
 * normalizers. Two keys match when any part is non-empty on this key and equal to the same part of
 * the other key.
 */
package unnamed;

import android.text.TextUtils;

/** 用于匹配的键信息，任一字段相同即视为匹配。 */
public final class VodKey {
    public final String siteKey;
    public final String vodId;
    public final String vodIdHash;

    public VodKey(String siteKey, String vodId, String vodIdHash) {
        this.siteKey = siteKey;
        this.vodId = vodId;
        this.vodIdHash = vodIdHash;
    }

    public static VodKey create(String siteKey, String vodId) {
        String normalizedSiteKey = TmdbCache.getKeepId(siteKey);
        String normalizedVodId = TmdbCache.getPosterId(vodId);
        // An empty or null vodId gives an empty hash, so that part can never cause a match.
        String rawVodIdHash = TextUtils.isEmpty(vodId) ? "" : TmdbApi.removeBracketedText(vodId);
        return new VodKey(normalizedSiteKey, normalizedVodId, rawVodIdHash);
    }

    /**
     * Emptiness is checked only on this key, but equality already requires the other key's part to
     * be the same non-empty text.
     */
    public final boolean matches(VodKey other) {
        return (!TextUtils.isEmpty(siteKey) && TextUtils.equals(siteKey, other.siteKey))
                || (!TextUtils.isEmpty(vodId) && TextUtils.equals(vodId, other.vodId))
                || (!TextUtils.isEmpty(vodIdHash) && TextUtils.equals(vodIdHash, other.vodIdHash));
    }
}
