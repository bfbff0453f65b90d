/*
 * Wraps a byte array as a resource whose size is its length in bytes.
 */
package unnamed;

/** A loaded resource that is a byte array. */
public final class ByteArrayHolder implements ResourceHandle {
    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        // A null array is rejected at construction, so get and getSize never meet null.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return this.bytes;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    /**
     * There is nothing to give back, so recycle does nothing.
     */
    @Override
    public void recycle() {
    }
}
