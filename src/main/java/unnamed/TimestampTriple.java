/*
 * Holds three microsecond values. Ordering uses timeUs alone while equality and hashing use all
 * three fields, so two triples can compare as 0 yet be unequal, which matters for sorted sets and
 * maps.
 */
package unnamed;

import java.util.Objects;

public final class TimestampTriple implements Comparable
{
    public final long durationUs;
    public final long offsetUs;
    public final long timeUs;
    
    public TimestampTriple(final long timeUs, final long durationUs, final long offsetUs) {
        this.timeUs = timeUs;
        this.durationUs = durationUs;
        this.offsetUs = offsetUs;
    }
    
    @Override
    public final int compareTo(final Object o) {
        // The argument is cast, so comparing with any other type throws ClassCastException.
        return Long.compare(this.timeUs, ((TimestampTriple)o).timeUs);
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampTriple)) {
            return false;
        }
        final TimestampTriple timestampTriple = (TimestampTriple)obj;
        return this.timeUs == timestampTriple.timeUs && this.durationUs == timestampTriple.durationUs && this.offsetUs == timestampTriple.offsetUs;
    }
    
    @Override
    public final int hashCode() {
        // Hashes all three fields, the same ones equals compares, so equal triples share a hash
        // code.
        return Objects.hash(new Object[] { this.timeUs, this.durationUs, this.offsetUs });
    }
}
