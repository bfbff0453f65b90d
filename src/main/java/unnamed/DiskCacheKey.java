/*
 * Contract for cache keys: update writes the key's identity into a MessageDigest, and equals and
 * hashCode must agree with it.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Keys feed their identity into a digest and define equals and hashCode.
 */
public interface DiskCacheKey {

    /**
     * Shared charset for encoding text keys.
     */
    static final Charset UTF8 = Charset.forName ("UTF-8");

    void update (MessageDigest messageDigest);

    @Override
    boolean equals (Object obj);

    @Override
    int hashCode();
}
