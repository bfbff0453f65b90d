/*
 * A one-method interface, so a lambda can serve; 2f doubles the speed.
 */
package unnamed;

/**
 * Takes a new playback speed (scale) factor.
 */
public interface ScaleSetter {
    void setScale(float scale);
}
