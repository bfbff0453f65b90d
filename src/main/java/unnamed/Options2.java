package unnamed;

public final class Options2 {
    public static final Options2 DEFAULT = new Options2Builder().build();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public Options2(Options2Builder builder) {
        this.firstFlag = builder.firstFlag;
        this.secondFlag = builder.secondFlag;
        this.thirdFlag = builder.thirdFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && Options2.class == obj.getClass()) {
            Options2 other = (Options2) obj;
            return this.firstFlag == other.firstFlag
                && this.secondFlag == other.secondFlag
                && this.thirdFlag == other.thirdFlag;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Packs the three flags into bits 2, 1 and 0, giving eight distinct values from 0 to 7
        // that match equals exactly.
        return ((this.firstFlag ? 1 : 0) << 2)
            + ((this.secondFlag ? 1 : 0) << 1)
            + (this.thirdFlag ? 1 : 0);
    }
}
