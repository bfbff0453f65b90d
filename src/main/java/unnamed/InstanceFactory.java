/*
 * A single-method source of objects, called anew for each instance wanted.
 */
package unnamed;

/** Gives an instance each time it is asked. */
public interface InstanceFactory {
    Object get();
}
