/*
 * Pairs a byte array with a name; the array reference is stored as given, not copied.
 */
package unnamed;

public final class NamedBytes2
{
    public final byte[] data;
    public final String name;
    
    public NamedBytes2(final byte[] data, final String name) {
        this.data = data;
        this.name = name;
    }
}
