/*
 * Supplies an Object on each create call; implementations decide what it is.
 */
package unnamed;

public interface ObjectFactory {
    Object create();
}
