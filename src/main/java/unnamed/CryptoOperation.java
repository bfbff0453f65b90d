package unnamed;

/**
 * Kinds of cryptographic operation that a key may be used for; ANY permits all of them.
 */
public enum CryptoOperation {
    /**
     * Perform a key agreement operation.
     */
    AGREEMENT,

    /**
     * Perform encryption operation.
     */
    ENCRYPTION,

    /**
     * Perform decryption operation.
     */
    DECRYPTION,

    /**
     * Perform key generation operation.
     */
    KEYGEN,

    /**
     * Perform sign operation.
     */
    SIGNING,

    /**
     * Perform verify operation.
     */
    VERIFYING,

    /**
     * Perform authentication operation.
     */
    AUTHENTICATION,

    /**
     * Perform verification operation.
     */
    VERIFICATION,

    /**
     * Perform a key derivation operation (pseudo-random function).
     */
    PRF,

    /**
     * Any operation is allowed.
     */
    ANY,
}
