/*
 * A bare holder with one public mutable field and no behavior.
 */
package unnamed;

/**
 * Holds the object whose duration scale follows the system's animator duration scale.
 */
public class AnimatorHolder {
    public Object b;
}
