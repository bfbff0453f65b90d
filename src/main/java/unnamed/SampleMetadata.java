/*
 * An immutable tuple of a type code, a byte array and an offset and length within it. Equality and
 * hashing use the array's contents, so two instances holding different arrays with the same bytes
 * are equal.
 */
package unnamed;

import java.util.Arrays;

public final class SampleMetadata {

    public final int type;
    /**
     * The array is stored by reference, so changing its bytes later changes equals and hashCode
     * results.
     */
    public final byte[] data;
    public final int offset;
    public final int length;

    public SampleMetadata (int type, byte[] data, int offset, int length) {
        this.type = type;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean equals (Object obj) {
        if (this == obj)
            return true;
        if ( (obj == null) || (getClass() != obj.getClass() ) )
            return false;
        SampleMetadata sampleData = (SampleMetadata) obj;
        return (this.type == sampleData.type) && (this.offset == sampleData.offset) && (this.length == sampleData.length) && Arrays.equals (this.data, sampleData.data);
    }

    @Override
    public final int hashCode() {
        return ( (31 * ( (31 * ( (31 * this.type) + Arrays.hashCode (this.data) ) ) + this.offset) ) + this.length);
    }
}
