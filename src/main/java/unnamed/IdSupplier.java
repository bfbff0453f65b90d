/*
 * Produces random session ids from a SecureRandom created once for each supplier.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

/** Makes session ids: kind 2 gives 12 random bytes in URL-safe Base64. */
public final class IdSupplier implements ValueSupplier {
    public final int kind;
    private final SecureRandom random = new SecureRandom();

    public IdSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Twelve bytes are a multiple of three, so the Base64 text is always 16 characters with no
        // padding.
        byte[] bytes = new byte[12];
        this.random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
