/*
 * The hash is just the stored length: for example, a 1048576-byte entry hashes to 1048576.
 */
package unnamed;

/**
 * Hashes of cache metadata as the version 0 and 1 index files stored them: only the content
 * length ("exo_len", -1 when unknown) took part.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static long hash(CacheValue value) {
        return value.get("exo_len", -1L);
    }
}
