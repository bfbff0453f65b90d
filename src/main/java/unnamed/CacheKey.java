/*
 * Immutable key of two ints and four strings, with value equality and a matching hash so it can
 * serve as a key in hash maps and sets.
 */
package unnamed;

import android.text.TextUtils;

public final class CacheKey {

    public final int major;
    public final int minor;
    public final String name;
    public final String group;
    public final String region;
    public final String variant;

    public CacheKey(int major, int minor, String name, String group, String region, String variant) {
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.group = group;
        this.region = region;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheKey cacheKey = (CacheKey) o;
        return major == cacheKey.major &&
               minor == cacheKey.minor &&
               TextUtils.equals(name, cacheKey.name) &&
               TextUtils.equals(group, cacheKey.group) &&
               TextUtils.equals(region, cacheKey.region) &&
               TextUtils.equals(variant, cacheKey.variant);
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash with null strings counted as 0, which keeps it consistent with
        // equals; major 1, minor 2 and all strings null give 33 × 31^4 = 30476193.
        int result = major;
        result = 31 * result + minor;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (variant != null ? variant.hashCode() : 0);
        return result;
    }
}
