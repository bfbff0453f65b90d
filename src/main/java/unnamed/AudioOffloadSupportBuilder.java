/*
 * Holds mutable flags that build copies into a new AudioOffloadSupport; later changes leave values
 * already built untouched.
 */
package unnamed;

/** Builds AudioOffloadSupport; every flag starts off. */
public final class AudioOffloadSupportBuilder {
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;

    public AudioOffloadSupport build() {
        return new AudioOffloadSupport(this);
    }
}
