/*
 * Holds a byte array with a name, stored as passed, not copied.
 */
package unnamed;

public final class NamedBytes {
    public final byte[] data;
    public final String name;

    public NamedBytes(byte[] data, String name) {
        this.data = data;
        this.name = name;
    }
}
