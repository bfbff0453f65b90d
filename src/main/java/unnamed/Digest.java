package unnamed;

/**
 * Interface that a Digest conforms to.
 */
public interface Digest
{
    /**
     * Returns the digest to its initial state, dropping input so far.
     */
    void reset();

    /**
     * Return the size in bytes of the digest produced by this message digest.
     */
    int getDigestSize();

    void update(byte in);

    /**
     * Adds len bytes of in, starting at inOff.
     */
    void update(byte[] in, int inOff, int len);

    /**
     * Close the digest, producing the final digest value.
     *
     * @param out          the array the digest is to be copied into.
     * @param outOff offset into the out array the digest is to start at.
     */
    int doFinal(byte[] out, int outOff);
}
