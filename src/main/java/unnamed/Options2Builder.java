package unnamed;

/** Builds Options2; every flag starts off. */
public final class Options2Builder {
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;

    public Options2 build() {
        return new Options2(this);
    }
}
