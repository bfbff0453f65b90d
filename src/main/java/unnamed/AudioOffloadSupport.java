/*
 * An immutable value copied from AudioOffloadSupportBuilder and compared only by its three flags.
 */
package unnamed;

/**
 * Whether a format can be played with audio offload, in the shape of media3's AudioOffloadSupport:
 * firstFlag, secondFlag and thirdFlag stand where its isFormatSupported, isGaplessSupported and
 * isSpeedChangeSupported are (hashCode packs them in that order). DEFAULT has all three off.
 */
public final class AudioOffloadSupport {
    /**
     * Because DEFAULT comes from a fresh builder, its hashCode is 0.
     */
    public static final AudioOffloadSupport DEFAULT = new AudioOffloadSupportBuilder().build();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public AudioOffloadSupport(AudioOffloadSupportBuilder builder) {
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && AudioOffloadSupport.class == obj.getClass()) {
            AudioOffloadSupport other = (AudioOffloadSupport) obj;
            return this.firstFlag == other.firstFlag
                && this.secondFlag == other.secondFlag
                && this.thirdFlag == other.thirdFlag;
        } else {
            return false;
        }
    }

    /**
     * With firstFlag and thirdFlag set and secondFlag clear, the hash is 4 + 0 + 1 = 5.
     */
    @Override
    public final int hashCode() {
        // Packs the three flags into bits 2, 1 and 0, giving eight distinct values from 0 to 7
        // that match equals exactly.
        return ((this.firstFlag ? 1 : 0) << 2)
            + ((this.secondFlag ? 1 : 0) << 1)
            + (this.thirdFlag ? 1 : 0);
    }
}
