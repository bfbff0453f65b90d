/*
 * Holds a video's cached key, value, position, site and picture, fixed once built.
 */
package unnamed;

// A video's entry in VodCache.
public final class CacheEntry {

    public final String key;
    public final String value;
    public final int index;
    public final String siteKey;
    public final String pic;

    public CacheEntry(String key, String value, int index, String siteKey, String pic) {
        this.key = key;
        this.value = value;
        this.index = index;
        this.siteKey = siteKey;
        this.pic = pic;
    }
}
